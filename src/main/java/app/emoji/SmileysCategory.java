/*
 * Builds the TOP category: one INSTANCE, its group and a fixed list of emoji entries, each made by
 * the shared EmojiData factory from a comma-separated string of hexadecimal code points. Static
 * fields initialize in the order written. The list's factory calls read the group back through
 * INSTANCE.getGroup(), so INSTANCE and group must stay above the list. Three entries also carry
 * skin-tone variant maps.
 */
package app.emoji;

import static kotlin.TuplesKt.to;
import static java.util.Arrays.asList;
import static kotlin.collections.MapsKt.mapOf;
import static emoji.EmojiData.factory;

import emoji.EmojiData;

import emoji.popup.EmojiRepository.EmojiItem;

import java.util.List;

public final class SmileysCategory {
    /**
     * Must be the first static field. The list initializer dereferences it, and if it were still
     * null there, each call would throw NullPointerException during class initialization.
     */
    public static final SmileysCategory INSTANCE = new SmileysCategory();

    private SmileysCategory() {}

    /**
     * Kept above the list so getGroup() already returns TOP while the entries are built. If it
     * were declared below the list, every entry would receive a null group.
     */
    private static final EmojiData.Category group = EmojiData.Category.TOP;

    public EmojiData.Category getGroup() {
        return group;
    }

    /**
     * mapOf collects the to pairs into the variant map. Each
     * createWithSkinTones call pairs five tones with the base code plus one modifier; for example,
     * LIGHT for "1f64f" gives "1f64f,1f3fb".
     */
    private static final List<EmojiData> emojis = asList(factory.create("1f602", INSTANCE.getGroup()),
            factory.create("2764,fe0f", INSTANCE.getGroup()),
            factory.createWithSkinTones("1f64f", INSTANCE.getGroup(), mapOf(to(EmojiItem.MEDIUM_DARK, "1f64f,1f3fe"),
                                                                     to(EmojiItem.LIGHT, "1f64f,1f3fb"),
                                                                     to(EmojiItem.MEDIUM, "1f64f,1f3fd"),
                                                                     to(EmojiItem.DARK, "1f64f,1f3ff"),
                                                                     to(EmojiItem.LIGHT_MEDIUM, "1f64f,1f3fc"))),
            factory.create("1f970", INSTANCE.getGroup()),
            factory.create("1f923", INSTANCE.getGroup()),
            factory.createWithSkinTones("1f44d", INSTANCE.getGroup(), mapOf(to(EmojiItem.MEDIUM_DARK, "1f44d,1f3fe"),
                    to(EmojiItem.LIGHT, "1f44d,1f3fb"),
                    to(EmojiItem.MEDIUM, "1f44d,1f3fd"),
                    to(EmojiItem.DARK, "1f44d,1f3ff"),
                    to(EmojiItem.LIGHT_MEDIUM, "1f44d,1f3fc"))),
            factory.create("1f62d", INSTANCE.getGroup()),
            factory.create("1f601", INSTANCE.getGroup()),
            factory.create("1fac2", INSTANCE.getGroup()),
            factory.createWithSkinTones("1f44c", INSTANCE.getGroup(), mapOf(to(EmojiItem.MEDIUM_DARK, "1f44c,1f3fe"),
                    to(EmojiItem.LIGHT, "1f44c,1f3fb"),
                    to(EmojiItem.MEDIUM, "1f44c,1f3fd"),
                    to(EmojiItem.DARK, "1f44c,1f3ff"),
                    to(EmojiItem.LIGHT_MEDIUM, "1f44c,1f3fc"))),
            factory.create("1f339", INSTANCE.getGroup()),
            factory.create("1f604", INSTANCE.getGroup()),
            factory.create("1f60d", INSTANCE.getGroup()),
            factory.create("1f621", INSTANCE.getGroup()),
            factory.create("1f614", INSTANCE.getGroup()),
            factory.create("1f60c", INSTANCE.getGroup()),
            factory.create("1f60a", INSTANCE.getGroup()),
            factory.create("1f97a", INSTANCE.getGroup()),
            factory.create("1f642", INSTANCE.getGroup()),
            factory.create("1f644", INSTANCE.getGroup()),
            factory.create("1f92d", INSTANCE.getGroup()),
            factory.create("1f979", INSTANCE.getGroup()),
            factory.create("1f382", INSTANCE.getGroup()),
            factory.create("1f490", INSTANCE.getGroup()),
            factory.create("2665,fe0f", INSTANCE.getGroup()),
            factory.create("1f605", INSTANCE.getGroup()),
            factory.create("1f914", INSTANCE.getGroup()),
            factory.create("1f972", INSTANCE.getGroup()),
            factory.create("1f618", INSTANCE.getGroup()),
            factory.create("1f48b", INSTANCE.getGroup()));

    /**
     * Returns the same Arrays.asList list on every call. The list is fixed-size, so add or remove
     * throws UnsupportedOperationException, and set replaces an element for all callers.
     */
    public List<EmojiData> getEmojis() {
        return emojis;
    }

    /**
     * Assigned in the static block rather than at its declaration, so it is not a compile-time
     * constant. Other classes read it at run time, and the first read initializes this class, list
     * included.
     */
    public static final int spanCount;

    static {
        // Same value as in SymbolsCategory and TravelCategory.
        spanCount = 8;
    }
}
