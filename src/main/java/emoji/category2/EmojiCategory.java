/*
 * Reads the emoji palette's icon resource id for each category from styled attributes and pairs
 * each id with a fixed name string and an EmojiData category. The constructor is private, so
 * readCategories is the only way to build instances. It returns a fresh list in a fixed order on
 * every call. Equality rests on the category alone.
 */
package emoji.category2;

import app.res.Layouts;
import app.res.ResourceIds2;
import app.res.StringRes;
import app.res.StyleRes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import emoji.EmojiData;

import java.util.ArrayList;
import java.util.List;

public class EmojiCategory {

    /**
     * Resource id read from the palette style. It is 0 when the attribute is absent, because
     * getResourceId is given 0 as its default.
     */
    public final int iconResId;

    public final int nameResId;

    /**
     * The constructor always sets this to the same id as nameResId.
     */
    public final int labelResId;

    public final EmojiData.Category category;

    private EmojiCategory(int iconResId, int nameResId, EmojiData.Category category) {
        this.iconResId = iconResId;
        this.nameResId = nameResId;
        this.labelResId = nameResId;
        this.category = category;
    }

    /**
     * obtainStyledAttributes uses Layouts.emojiPaletteStyle as the default style attribute and
     * StyleRes.emojiPalette as the fallback style resource. Values from the caller's AttributeSet
     * therefore win over the theme, and the theme wins over the built-in style.
     */
    public static List<EmojiCategory> readCategories(Context context, AttributeSet attributeSet) {
        TypedArray typedArray =
                context.obtainStyledAttributes(
                        attributeSet,
                        ResourceIds2.emojiPalette,
                        Layouts.emojiPaletteStyle,
                        StyleRes.emojiPalette);
        int NatureIcon = typedArray.getResourceId(ResourceIds2.emojiIconNature, 0);
        int PeopleIcon = typedArray.getResourceId(ResourceIds2.emojiIconPeople, 0);
        int FoodIcon = typedArray.getResourceId(ResourceIds2.emojiIconFood, 0);
        int ActivityIcon = typedArray.getResourceId(ResourceIds2.emojiIconActivity, 0);
        int TravelIcon = typedArray.getResourceId(ResourceIds2.emojiIconTravel, 0);
        int ObjectsIcon = typedArray.getResourceId(ResourceIds2.emojiIconObjects, 0);
        int SymbolsIcon = typedArray.getResourceId(ResourceIds2.emojiIconSymbols, 0);
        int FlagsIcon = typedArray.getResourceId(ResourceIds2.emojiIconFlags, 0);
        int RecentIcon = typedArray.getResourceId(ResourceIds2.emojiIconRecent, 0);
        // All nine ids are read before recycle, since the TypedArray must not be touched after it
        // is returned.
        typedArray.recycle();
        List<EmojiCategory> emojiCategoryList = new ArrayList<>();
        // List order is Recent, People, Nature, Food, Activity, Travel, Objects, Symbols, Flags,
        // which differs from the order the ids were read in.
        emojiCategoryList.add(new EmojiCategory(RecentIcon, StringRes.emojiCategoryRecent, EmojiData.Category.RECENT));
        emojiCategoryList.add(new EmojiCategory(PeopleIcon, StringRes.emojiCategoryPeople, EmojiData.Category.PEOPLE));
        emojiCategoryList.add(new EmojiCategory(NatureIcon, StringRes.emojiCategoryNature, EmojiData.Category.NATURE));
        emojiCategoryList.add(new EmojiCategory(FoodIcon, StringRes.emojiCategoryFood, EmojiData.Category.FOOD));
        emojiCategoryList.add(new EmojiCategory(ActivityIcon, StringRes.emojiCategoryActivity, EmojiData.Category.ACTIVITY));
        emojiCategoryList.add(new EmojiCategory(TravelIcon, StringRes.emojiCategoryTravel, EmojiData.Category.TRAVEL));
        emojiCategoryList.add(new EmojiCategory(ObjectsIcon, StringRes.emojiCategoryObjects, EmojiData.Category.OBJECTS));
        emojiCategoryList.add(new EmojiCategory(SymbolsIcon, StringRes.emojiCategorySymbols, EmojiData.Category.SYMBOLS));
        emojiCategoryList.add(new EmojiCategory(FlagsIcon, StringRes.emojiCategoryFlags, EmojiData.Category.FLAGS));
        return emojiCategoryList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EmojiCategory that = (EmojiCategory) o;
        // Two entries with the same category but different icon or string ids compare equal.
        return category.equals(that.category);
    }

    @Override
    public String toString() {
        return "EmojiCategoryIcons{"
                + "id='"
                + category
                + '\''
                + '}';
    }
}
