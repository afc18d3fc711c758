/*
 * Holds array resource ids as plain, non-final ints whose names repeat the value in hexadecimal;
 * for example 2131951616 is 0x7F130000, which is entry index 0 under type byte 0x13.
 */
package app.res;

public final class Arrays2 {
    public static int array7f130000 = 2131951616;
    public static int array7f130001 = 2131951617;
    public static int array7f130002 = 2131951618;
    public static int array7f130003 = 2131951619;
    public static int array7f130006 = 2131951622;
    public static int array7f130008 = 2131951624;
    public static int array7f130009 = 2131951625;
    public static int array7f13000a = 2131951626;
    public static int array7f13000b = 2131951627;
    public static int array7f13000c = 2131951628;
    public static int array7f13000d = 2131951629;
}
