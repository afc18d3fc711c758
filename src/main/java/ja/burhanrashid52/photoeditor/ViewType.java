package ja.burhanrashid52.photoeditor;

/** The kinds of views the photo editor adds over the picture. */
public enum ViewType {
    /**
     * Set as the tag of an added view. MultiTouchListener reads it back and reports null for views
     * without it.
     */
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
