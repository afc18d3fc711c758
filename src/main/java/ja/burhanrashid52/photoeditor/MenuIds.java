/*
 * Holds one public static int that is not final, so it can be reassigned at run time.
 */
package ja.burhanrashid52.photoeditor;

public final class MenuIds {
    public static int resourceId = 2131099752;
}
