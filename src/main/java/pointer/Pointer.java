package pointer;

import keyboard.key.style.Key;

/**
 * One finger on the keyboard: which key it is on, where it last was and when it went down. The
 * key previews and the more-keys panel are drawn for a pointer.
 */
public class Pointer {
    public final int pointerId;
    private Key currentKey;
    private int lastX;
    private int lastY;
    private int startX;
    private int startY;
    private long downTime;
    private boolean inSlidingKeyInput;

    public Pointer(int pointerId) {
        this.pointerId = pointerId;
    }

    public void onDown(Key key, int x, int y, long eventTime) {
        currentKey = key;
        lastX = startX = x;
        lastY = startY = y;
        downTime = eventTime;
        inSlidingKeyInput = false;
    }

    public void onMove(Key key, int x, int y) {
        if (key != currentKey) {
            inSlidingKeyInput = true;
        }
        currentKey = key;
        lastX = x;
        lastY = y;
    }

    public void onUp() {
        currentKey = null;
        inSlidingKeyInput = false;
    }

    public Key getKey() {
        return currentKey;
    }

    public int getLastX() {
        return lastX;
    }

    public int getLastY() {
        return lastY;
    }

    public long getDownTime() {
        return downTime;
    }

    public boolean isInSlidingKeyInput() {
        return inSlidingKeyInput;
    }

    /** Where the finger went down, as an x, y pair. */
    public void copyStartCoordinates(int[] dst) {
        dst[0] = startX;
        dst[1] = startY;
    }

    /** Where the finger is now, as an x, y pair. */
    public void copyEndCoordinates(int[] dst) {
        dst[0] = lastX;
        dst[1] = lastY;
    }
}
