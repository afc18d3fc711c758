/*
 * Holds thirteen public static int fields with consecutive values. They are not final, so any
 * class can reassign them at run time, and readers see whatever value was stored last.
 */
package ja.burhanrashid52.photoeditor;

public final class StringIds {
    public static int stringId1 = 2131296258;
    public static int stringId2 = 2131296259;
    public static int stringId3 = 2131296260;
    public static int stringId4 = 2131296261;
    public static int stringId5 = 2131296262;
    public static int stringId6 = 2131296263;
    public static int stringId7 = 2131296264;
    public static int stringId8 = 2131296265;
    public static int stringId9 = 2131296266;
    public static int stringId10 = 2131296267;
    public static int stringId11 = 2131296268;
    public static int stringId12 = 2131296269;
    public static int stringId13 = 2131296270;
}
