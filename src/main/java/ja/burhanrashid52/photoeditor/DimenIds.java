/*
 * Four public static int fields that are not final, so any code may reassign them at run time.
 */
package ja.burhanrashid52.photoeditor;

public final class DimenIds {
    public static int dimenId1 = 2131165360;
    public static int dimenId2 = 2131165475;
    public static int dimenId3 = 2131165502;
    public static int dimenId4 = 2131166422;
}
