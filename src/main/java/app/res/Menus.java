/*
 * Holds numeric ids under type byte 0x0C, each named with its value in hexadecimal, and four named
 * constants read from R.integer while the class initializes.
 */
package app.res;

public final class Menus {
    /**
     * 2131492864 is 0x7F0C0000, entry 0. The numeric fields are not final, so an assignment
     * anywhere changes what later reads see.
     */
    public static int menu7f0c0000 = 2131492864;
    public static int menu7f0c0004 = 2131492868;
    public static int menu7f0c0005 = 2131492869;
    public static int menu7f0c0009 = 2131492873;
    public static int menu7f0c000a = 2131492874;
    public static int menu7f0c000b = 2131492875;
    public static int menu7f0c000c = 2131492876;
    public static int menu7f0c000d = 2131492877;
    public static int menu7f0c001d = 2131492893;
    public static int menu7f0c001e = 2131492894;
    public static int menu7f0c001f = 2131492895;
    public static int menu7f0c0020 = 2131492896;
    public static int menu7f0c0023 = 2131492899;
    public static int menu7f0c0024 = 2131492900;
    public static int menu7f0c0025 = 2131492901;
    public static int menu7f0c0026 = 2131492902;
    public static int menu7f0c0028 = 2131492904;
    public static int menu7f0c0034 = 2131492916;
    public static int menu7f0c0036 = 2131492918;
    /**
     * Entries jump here from 0x036 (54) to 0x073 (115), and 2131492864 + 115 = 2131492979.
     */
    public static int menu7f0c0073 = 2131492979;
    public static int menu7f0c0075 = 2131492981;
    public static int menu7f0c0078 = 2131492984;
    public static int menu7f0c0079 = 2131492985;
    public static int menu7f0c007a = 2131492986;
    public static int menu7f0c007b = 2131492987;

    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int long_press_timeout_default = R.integer.long_press_timeout_default;
    /**
     * The long-press timeout group is four integer ids: default, max, min and step. Any ordering
     * among their values is not checked in this class.
     */
    public static final int long_press_timeout_max = R.integer.long_press_timeout_max;
    public static final int long_press_timeout_min = R.integer.long_press_timeout_min;
    public static final int long_press_timeout_step = R.integer.long_press_timeout_step;
}
