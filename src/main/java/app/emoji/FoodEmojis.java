/*
 * Holds a fixed, ordered list of food-category EmojiData entries behind one shared instance. The
 * pattern matches the flag list: static initialization creates the singleton, stores the FOOD
 * category, then builds each entry with EmojiData.factory.create from a hex string and the
 * category read back through instance. The declaration order of those three fields is what makes
 * the read-back return FOOD rather than null.
 */
package app.emoji;

import kotlin.collections.CollectionsKt;
import emoji.EmojiData;

import java.util.List;

/**
 * Emojis of the food and drink category.
 */
public final class FoodEmojis {

    /**
     * Must stay above emojis, because the list initializer calls getCategory() on it and would
     * otherwise hit a null reference. Its first use builds the whole list, and a create failure
     * then makes the class unusable through ExceptionInInitializerError.
     */
    public static final FoodEmojis instance = new FoodEmojis();

    /**
     * Assigned when initialization reaches this line, because an enum-style reference is not
     * inlined. Moving it below the list would hand null to every create call.
     */
    private static final EmojiData.Category category = EmojiData.Category.FOOD;

    /**
     * The entries are not in numeric order: for example "1f96d" sits between "1f34d" and "1f34e",
     * and "2615" appears among five-digit tokens. Re-sorting the list would therefore change what
     * getEmojis returns. Some entries add ",fe0f", and a few are three-token sequences with "200d"
     * in the middle.
     */
    private static final List<EmojiData> emojis = CollectionsKt.listOf(
            EmojiData.factory.create("1f347", instance.getCategory()),
            EmojiData.factory.create("1f348", instance.getCategory()),
            EmojiData.factory.create("1f349", instance.getCategory()),
            EmojiData.factory.create("1f34a", instance.getCategory()),
            EmojiData.factory.create("1f34b", instance.getCategory()),
            EmojiData.factory.create("1f34b,200d,1f7e9", instance.getCategory()),
            EmojiData.factory.create("1f34c", instance.getCategory()),
            EmojiData.factory.create("1f34d", instance.getCategory()),
            EmojiData.factory.create("1f96d", instance.getCategory()),
            EmojiData.factory.create("1f34e", instance.getCategory()),
            EmojiData.factory.create("1f34f", instance.getCategory()),
            EmojiData.factory.create("1f350", instance.getCategory()),
            EmojiData.factory.create("1f351", instance.getCategory()),
            EmojiData.factory.create("1f352", instance.getCategory()),
            EmojiData.factory.create("1f353", instance.getCategory()),
            EmojiData.factory.create("1f95d", instance.getCategory()),
            EmojiData.factory.create("1f345", instance.getCategory()),
            EmojiData.factory.create("1f965", instance.getCategory()),
            EmojiData.factory.create("1f951", instance.getCategory()),
            EmojiData.factory.create("1f346", instance.getCategory()),
            EmojiData.factory.create("1f954", instance.getCategory()),
            EmojiData.factory.create("1f955", instance.getCategory()),
            EmojiData.factory.create("1f33d", instance.getCategory()),
            EmojiData.factory.create("1f336,fe0f", instance.getCategory()),
            EmojiData.factory.create("1f952", instance.getCategory()),
            EmojiData.factory.create("1f96c", instance.getCategory()),
            EmojiData.factory.create("1f966", instance.getCategory()),
            EmojiData.factory.create("1f344", instance.getCategory()),
            EmojiData.factory.create("1f95c", instance.getCategory()),
            EmojiData.factory.create("1f330", instance.getCategory()),
            EmojiData.factory.create("1fada", instance.getCategory()),
            EmojiData.factory.create("1fadb", instance.getCategory()),
            EmojiData.factory.create("1f344,200d,1f7eb", instance.getCategory()),
            EmojiData.factory.create("1f35e", instance.getCategory()),
            EmojiData.factory.create("1f950", instance.getCategory()),
            EmojiData.factory.create("1f956", instance.getCategory()),
            EmojiData.factory.create("1f968", instance.getCategory()),
            EmojiData.factory.create("1f96f", instance.getCategory()),
            EmojiData.factory.create("1f95e", instance.getCategory()),
            EmojiData.factory.create("1f9c0", instance.getCategory()),
            EmojiData.factory.create("1f356", instance.getCategory()),
            EmojiData.factory.create("1f357", instance.getCategory()),
            EmojiData.factory.create("1f969", instance.getCategory()),
            EmojiData.factory.create("1f953", instance.getCategory()),
            EmojiData.factory.create("1f354", instance.getCategory()),
            EmojiData.factory.create("1f35f", instance.getCategory()),
            EmojiData.factory.create("1f355", instance.getCategory()),
            EmojiData.factory.create("1f32d", instance.getCategory()),
            EmojiData.factory.create("1f96a", instance.getCategory()),
            EmojiData.factory.create("1f32e", instance.getCategory()),
            EmojiData.factory.create("1f32f", instance.getCategory()),
            EmojiData.factory.create("1f959", instance.getCategory()),
            EmojiData.factory.create("1f95a", instance.getCategory()),
            EmojiData.factory.create("1f373", instance.getCategory()),
            EmojiData.factory.create("1f958", instance.getCategory()),
            EmojiData.factory.create("1f372", instance.getCategory()),
            EmojiData.factory.create("1f963", instance.getCategory()),
            EmojiData.factory.create("1f957", instance.getCategory()),
            EmojiData.factory.create("1f37f", instance.getCategory()),
            EmojiData.factory.create("1f9c2", instance.getCategory()),
            EmojiData.factory.create("1f96b", instance.getCategory()),
            EmojiData.factory.create("1f371", instance.getCategory()),
            EmojiData.factory.create("1f358", instance.getCategory()),
            EmojiData.factory.create("1f359", instance.getCategory()),
            EmojiData.factory.create("1f35a", instance.getCategory()),
            EmojiData.factory.create("1f35b", instance.getCategory()),
            EmojiData.factory.create("1f35c", instance.getCategory()),
            EmojiData.factory.create("1f35d", instance.getCategory()),
            EmojiData.factory.create("1f360", instance.getCategory()),
            EmojiData.factory.create("1f362", instance.getCategory()),
            EmojiData.factory.create("1f363", instance.getCategory()),
            EmojiData.factory.create("1f364", instance.getCategory()),
            EmojiData.factory.create("1f365", instance.getCategory()),
            EmojiData.factory.create("1f96e", instance.getCategory()),
            EmojiData.factory.create("1f361", instance.getCategory()),
            EmojiData.factory.create("1f95f", instance.getCategory()),
            EmojiData.factory.create("1f960", instance.getCategory()),
            EmojiData.factory.create("1f961", instance.getCategory()),
            EmojiData.factory.create("1f980", instance.getCategory()),
            EmojiData.factory.create("1f99e", instance.getCategory()),
            EmojiData.factory.create("1f990", instance.getCategory()),
            EmojiData.factory.create("1f991", instance.getCategory()),
            EmojiData.factory.create("1f366", instance.getCategory()),
            EmojiData.factory.create("1f367", instance.getCategory()),
            EmojiData.factory.create("1f368", instance.getCategory()),
            EmojiData.factory.create("1f369", instance.getCategory()),
            EmojiData.factory.create("1f36a", instance.getCategory()),
            EmojiData.factory.create("1f382", instance.getCategory()),
            EmojiData.factory.create("1f370", instance.getCategory()),
            EmojiData.factory.create("1f9c1", instance.getCategory()),
            EmojiData.factory.create("1f967", instance.getCategory()),
            EmojiData.factory.create("1f36b", instance.getCategory()),
            EmojiData.factory.create("1f36c", instance.getCategory()),
            EmojiData.factory.create("1f36d", instance.getCategory()),
            EmojiData.factory.create("1f36e", instance.getCategory()),
            EmojiData.factory.create("1f36f", instance.getCategory()),
            EmojiData.factory.create("1f37c", instance.getCategory()),
            EmojiData.factory.create("1f95b", instance.getCategory()),
            EmojiData.factory.create("2615", instance.getCategory()),
            EmojiData.factory.create("1f375", instance.getCategory()),
            EmojiData.factory.create("1f376", instance.getCategory()),
            EmojiData.factory.create("1f37e", instance.getCategory()),
            EmojiData.factory.create("1f377", instance.getCategory()),
            EmojiData.factory.create("1f378", instance.getCategory()),
            EmojiData.factory.create("1f379", instance.getCategory()),
            EmojiData.factory.create("1f37a", instance.getCategory()),
            EmojiData.factory.create("1f37b", instance.getCategory()),
            EmojiData.factory.create("1f942", instance.getCategory()),
            EmojiData.factory.create("1f943", instance.getCategory()),
            EmojiData.factory.create("1f964", instance.getCategory()),
            EmojiData.factory.create("1f962", instance.getCategory()),
            EmojiData.factory.create("1f37d,fe0f", instance.getCategory()),
            EmojiData.factory.create("1f374", instance.getCategory()),
            EmojiData.factory.create("1f944", instance.getCategory()),
            EmojiData.factory.create("1f52a", instance.getCategory()),
            EmojiData.factory.create("1f3fa", instance.getCategory()),
            EmojiData.factory.create("1fad1", instance.getCategory()),
            EmojiData.factory.create("1f9c3", instance.getCategory()),
            EmojiData.factory.create("1fad0", instance.getCategory()),
            EmojiData.factory.create("1f9cb", instance.getCategory()),
            EmojiData.factory.create("1f9c8", instance.getCategory()),
            EmojiData.factory.create("1f9c6", instance.getCategory()),
            EmojiData.factory.create("1fad3", instance.getCategory()),
            EmojiData.factory.create("1fad5", instance.getCategory()),
            EmojiData.factory.create("1f9c4", instance.getCategory()),
            EmojiData.factory.create("1f9ca", instance.getCategory()),
            EmojiData.factory.create("1f9c9", instance.getCategory()),
            EmojiData.factory.create("1fad2", instance.getCategory()),
            EmojiData.factory.create("1f9c5", instance.getCategory()),
            EmojiData.factory.create("1f9aa", instance.getCategory()),
            EmojiData.factory.create("1fad4", instance.getCategory()),
            EmojiData.factory.create("1fad6", instance.getCategory()),
            EmojiData.factory.create("1f9c7", instance.getCategory()),
            EmojiData.factory.create("1fad8", instance.getCategory()),
            EmojiData.factory.create("1fad7", instance.getCategory()),
            EmojiData.factory.create("1fad9", instance.getCategory())

    );

    /**
     * A compile-time constant, so reading it does not initialize the class, and callers that were
     * compiled against it keep the value 8 until they are recompiled.
     */
    public static final int order = 8;

    /**
     * The only constructor is private, leaving instance as the sole object. It runs before
     * category and emojis are set, so both fields are still null here.
     */
    private FoodEmojis() {
    }

    /**
     * Called once per entry while the list is built, through the singleton. It is correct at that
     * moment only because category is declared first.
     */
    public EmojiData.Category getCategory() {
        // Returns the static field, which is null before initialization passes its declaration and
        // FOOD after that.
        return category;
    }

    /**
     * Reachable only after class initialization has finished, so the list it returns is always
     * fully built.
     */
    public List<EmojiData> getEmojis() {
        // Returns the shared list, not a copy, so every caller sees the same object.
        return emojis;
    }
}
