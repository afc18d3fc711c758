package app.insets;

/**
 * Receives window insets, in pixels, for a view that lays itself out around them.
 */
public interface InsetsConsumer {
    /**
     * Called with all four sides at once, each in pixels.
     */
    void onInsets(int left, int top, int right, int bottom);
}
