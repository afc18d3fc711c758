package app.styles;

/** Theme attributes that hold the keyboard's colors. */
public final class ColorAttrs {
    /** The touch highlight (ripple) color of the current theme. */
    public static final int RIPPLE_COLOR = android.R.attr.colorControlHighlight;

    private ColorAttrs() {
    }
}
