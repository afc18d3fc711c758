package ja.burhanrashid52.photoeditor;

import java.io.Serializable;

/**
 * The two colours of a sticker text: {@link #b()} the letters, {@link #a()} their outline or
 * background (see StickerEditText). Kept with the text settings, so it is serializable.
 */
public class d_2 implements Serializable {
    /**
     * The constructor takes the letter colour first, but a() returns the background colour and b()
     * the letter colour.
     */
    private final int textColor;
    private final int backgroundColor;

    public d_2(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    /** The outline or background colour. */
    public int a() {
        return backgroundColor;
    }

    /** The colour of the letters. */
    public int b() {
        return textColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof d_2)) return false;
        d_2 other = (d_2) o;
        return textColor == other.textColor && backgroundColor == other.backgroundColor;
    }

    @Override
    public int hashCode() {
        // Equal pairs give equal hashes, so pairs can serve as map keys. An int overflow in the
        // sum simply wraps.
        return 31 * textColor + backgroundColor;
    }
}
