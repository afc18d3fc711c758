package keyboard.cache;

import android.content.res.TypedArray;

/**
 * One row being laid out: its top, height and gaps, and the x where the next key goes. Keys are
 * placed one after another at the row's default key width.
 */
public class KeyMetrics {
    private final int keyY;
    private final int rowHeight;
    private final int verticalGap;
    private final float defaultKeyWidth;
    private final int defaultKeyType;
    private final int defaultLabelFlags;
    /**
     * This is the only changing field; getKeyX returns it until a caller moves it with
     * setCurrentX.
     */
    private float currentX;

    public KeyMetrics(int keyY, int rowHeight, int verticalGap, float defaultKeyWidth, float startX,
                      int defaultKeyType, int defaultLabelFlags) {
        this.keyY = keyY;
        this.rowHeight = rowHeight;
        this.verticalGap = verticalGap;
        this.defaultKeyWidth = defaultKeyWidth;
        this.currentX = startX;
        this.defaultKeyType = defaultKeyType;
        this.defaultLabelFlags = defaultLabelFlags;
    }

    public int getKeyY() {
        return keyY;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public int getVerticalGap() {
        return verticalGap;
    }

    /** Where the next key starts (the key attributes give no explicit position). */
    public float getKeyX(TypedArray keyAttr) {
        // keyAttr is not read, so the caller must move currentX past each key or keys will
        // overlap.
        return currentX;
    }

    /** The width of the next key (the default key width of the row). */
    public float getKeyWidth(TypedArray keyAttr, float keyXPos) {
        // Neither argument is read, so every key of the row gets the same width.
        return defaultKeyWidth;
    }

    public void setCurrentX(float x) {
        currentX = x;
    }

    public float getCurrentX() {
        return currentX;
    }

    public int getDefaultKeyType() {
        return defaultKeyType;
    }

    public int getDefaultLabelFlags() {
        return defaultLabelFlags;
    }
}
