package app.res;

/**
 * Type byte 0x04. For example, 0x7f040240 = 2130706432 + 0x040000 + 0x240 = 2130969152.
 */
public final class Layouts {
    public static int layout7f040240 = 2130969152;
    public static int layout7f0403da = 2130969562;
    public static int layout7f0403dc = 2130969564;
    public static int layout7f0404dc = 2130969820;

    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int cricketScoreBanner = R.layout.cricketScoreBanner;
    public static final int emojiPaletteStyle = R.attr.emojiPaletteStyle;
    public static final int keyboardThemeStyle = R.attr.keyboardThemeStyle;
}
