package ja.burhanrashid52.photoeditor;

/** How StickerEditText draws its letters with the two colours of its colour pair. */
public enum C_2 {
    /** Letters filled, no outline, with a soft shadow. */
    FILL,
    /** Outline in the background colour, letters in the text colour. */
    STROKE,
    /** Outline in the text colour, letters in the background colour. */
    INVERTED_STROKE,
    /** Two outlines, then the letters. */
    DOUBLE_STROKE,
    /** Outline with a drop shadow, then the letters. */
    SHADOW
}
