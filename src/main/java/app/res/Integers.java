/*
 * Holds numeric ids under type byte 0x0A, such as 2131361819 = 0x7F0A001B (entry 27), and five
 * named constants that read R.fraction, so each holds the id of a fraction resource.
 */
package app.res;

public final class Integers {
    public static int integer7f0a0007 = 2131361799;
    public static int integer7f0a0010 = 2131361808;
    public static int integer7f0a0016 = 2131361814;
    public static int integer7f0a001a = 2131361818;
    public static int integer7f0a001b = 2131361819;

    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int key_horizontal_gap = R.fraction.key_horizontal_gap;
    public static final int key_width = R.fraction.key_width;
    public static final int keyboard_left_padding = R.fraction.keyboard_left_padding;
    public static final int keyboard_right_padding = R.fraction.keyboard_right_padding;
    public static final int keyboard_side_gap = R.fraction.keyboard_side_gap;
}
