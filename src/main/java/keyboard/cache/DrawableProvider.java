package keyboard.cache;

import android.graphics.drawable.Drawable;

/** Gives the icon drawn on a key for its action (icon) id; wordBreak selects the word-break variant. */
public interface DrawableProvider {
    /**
     * Action id 0 is used for keys without an icon, as in IconCache.
     */
    Drawable getIcon(int actionId, boolean wordBreak);
}
