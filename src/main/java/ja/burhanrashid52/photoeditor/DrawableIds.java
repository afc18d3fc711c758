/*
 * Drawable resource ids; setViewSelected applies the selected one to a sticker's border frame.
 */
package ja.burhanrashid52.photoeditor;

public final class DrawableIds {
    public static int unselectedBorderDrawable = 2131230927;
    public static int selectedBorderDrawable = 2131231501;
}
