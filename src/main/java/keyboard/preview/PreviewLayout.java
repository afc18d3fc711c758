package keyboard.preview;

import res.Styleables;

import android.content.res.TypedArray;

/**
 * Represents the layout configuration and dynamic state for the key preview:
 * the offset of the preview above the key and its current size.
 */
public final class PreviewLayout {

    /** Static position of the preview relative to the key. */
    public final int baseOffset;

    /** External width of the preview view. */
    private int width;

    /** External height of the preview view. */
    private int height;

    /** Whether the preview is currently enabled. */
    private boolean enabled = true;

    /**
     * Loads layout configuration from a TypedArray (usually from XML).
     */
    public PreviewLayout(TypedArray array) {
        // Defaults to 0 when the attribute is absent, so the preview then sits directly on the
        // key's top edge.
        baseOffset = array.getDimensionPixelOffset(Styleables.key_preview_offset, 0);
    }

    /**
     * Returns the current height of the preview view.
     */
    public int getHeight() {
        // Stays 0 until setSize is called; KeyPreviewManager sets it on every layout pass.
        return height;
    }

    /**
     * Returns the current width of the preview view.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Returns whether the preview is currently enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the current preview size.
     */
    public void setSize(int height, int width) {
        this.height = height;
        this.width = width;
    }

    /**
     * Enables or disables the preview.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
