package common;

import emoji.category2.EmojiCategory;

/**
 * Every child adapter of the emoji page names the palette category its rows belong to.
 */
public interface EmojiCategoryProvider {
    /**
     * Lets the page find the palette category of any child adapter without knowing its type.
     */
    EmojiCategory getEmojiCategory();
}
