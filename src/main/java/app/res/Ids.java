/*
 * Holds numeric ids under type byte 0x05, such as 2131034114 = 0x7F050002, and three named
 * constants that read R.bool, so each holds a boolean resource id.
 */
package app.res;

public final class Ids {
    public static int id7f050002 = 2131034114;
    public static int id7f050003 = 2131034115;
    public static int id7f050007 = 2131034119;
    public static int id7f05000c = 2131034124;
    public static int id7f05000d = 2131034125;
    public static int id7f05000e = 2131034126;
    public static int id7f050011 = 2131034129;

    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int clipboard_dialog_supported = R.bool.clipboard_dialog_supported;
    public static final int clipboard_quickpaste_expansion_supported = R.bool.clipboard_quickpaste_expansion_supported;
    public static final int darkTheme = R.bool.darkTheme;
}
