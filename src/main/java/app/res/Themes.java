/*
 * Holds numeric ids under type byte 0x14, each named with its value in hexadecimal, and five named
 * constants that read R.raw, so each holds a raw resource id.
 */
package app.res;

public final class Themes {
    /**
     * 2132017152 is 0x7F140000: 2130706432 for the 0x7F byte plus 20 × 65536 for type byte 0x14.
     * The entries here run from 0 to 0x35 (53).
     */
    public static int theme7f140000 = 2132017152;
    public static int theme7f140001 = 2132017153;
    public static int theme7f140006 = 2132017158;
    public static int theme7f14000b = 2132017163;
    public static int theme7f14000d = 2132017165;
    public static int theme7f14000e = 2132017166;
    public static int theme7f140015 = 2132017173;
    public static int theme7f140016 = 2132017174;
    public static int theme7f140018 = 2132017176;
    public static int theme7f140019 = 2132017177;
    public static int theme7f14001b = 2132017179;
    public static int theme7f14001c = 2132017180;
    public static int theme7f14001d = 2132017181;
    public static int theme7f14001e = 2132017182;
    public static int theme7f14001f = 2132017183;
    public static int theme7f140020 = 2132017184;
    public static int theme7f140023 = 2132017187;
    public static int theme7f140024 = 2132017188;
    public static int theme7f140026 = 2132017190;
    public static int theme7f140027 = 2132017191;
    public static int theme7f140034 = 2132017204;
    public static int theme7f140035 = 2132017205;

    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int keyHighlight = R.raw.keyHighlight;
    /**
     * The keyHighlight ids vary in two ways, wide or not and for home or not, which gives four
     * ids. loadingAnimation is separate from them.
     */
    public static final int keyHighlightForHome = R.raw.keyHighlightForHome;
    public static final int keyHighlightWide = R.raw.keyHighlightWide;
    public static final int keyHighlightWideForHome = R.raw.keyHighlightWideForHome;
    public static final int loadingAnimation = R.raw.loadingAnimation;
}
