/*
 * Pairs a list of EmojiData entries with an integer index. The list reference is stored and
 * returned as given, without copying.
 */
package emoji.category2;

import emoji.EmojiData;

import java.util.List;

public class EmojiCategoryGroup {

    private final List<EmojiData> categories;

    private final int index;

    public EmojiCategoryGroup(List<EmojiData> categories, int index) {
        this.categories = categories;
        this.index = index;
    }

    public List<EmojiData> getCategories() {
        return categories;
    }

    public int getIndex() {
        return index;
    }
}
