package detector;

import com.ixtebex.keyboard.layout.mainkeyboard.Keyboard;

import keyboard.key.style.Key;

/**
 * Finds the key under a touch. Touch coordinates are shifted by the correction set with the
 * keyboard, so a touch on the view maps onto the keyboard's own coordinates.
 */
public class KeyDetector {
    private Keyboard keyboard;
    private int correctionX;
    private int correctionY;

    public void setKeyboard(Keyboard keyboard, float correctionX, float correctionY) {
        if (keyboard == null) {
            // A null keyboard is refused, so the null check in findNearestKey matters only before
            // the first call here.
            throw new NullPointerException();
        }
        this.keyboard = keyboard;
        // Corrections are truncated toward zero to whole pixels: 2.7 becomes 2 and -2.7 becomes
        // -2.
        this.correctionX = (int) correctionX;
        this.correctionY = (int) correctionY;
    }

    public Keyboard getKeyboard() {
        return keyboard;
    }

    public int getTouchX(int x) {
        return x + correctionX;
    }

    public int getTouchY(int y) {
        return y + correctionY;
    }

    public boolean usesNearestKey() {
        return false;
    }

    /** The key whose area contains the touch, or null. */
    public Key findNearestKey(int x, int y) {
        if (keyboard == null) {
            return null;
        }
        int touchX = getTouchX(x);
        int touchY = getTouchY(y);
        // Only the first key reported at the point is taken; when there is none, the method
        // returns null.
        for (Key key : keyboard.getKeysAt(touchX, touchY)) {
            return key;
        }
        return null;
    }
}
