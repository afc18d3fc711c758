/*
 * Layout resources PhotoEditor inflates: one for image stickers, and one shared by text and emoji
 * stickers.
 */
package ja.burhanrashid52.photoeditor;

public final class LayoutIds {
    public static int imageLayoutId = 2131624364;
    public static int textLayoutId = 2131624365;
}
