/*
 * Holds a fixed, ordered list of flag-category EmojiData entries behind one shared instance. Class
 * initialization runs top to bottom: it creates the singleton, stores the FLAGS category, then
 * builds every entry by passing a comma-separated hex string and the category, read back through
 * the singleton, to EmojiData.factory.create. That read-back only works because instance and
 * category are assigned before the list in textual order. Callers reach the data through
 * instance.getCategory() and instance.getEmojis(), which hand back the same static objects on
 * every call, while order is a separate constant that can be read without building anything.
 */
package app.emoji;

import kotlin.collections.CollectionsKt;
import emoji.EmojiData;

import java.util.List;

/**
 * Emojis of the flags category.
 */
public final class FlagEmojis {

    /**
     * The single instance of the class, and it must stay the first static field: the list
     * initializer below dereferences it, so if it were declared after emojis it would still be
     * null at that point and the first create call would throw NullPointerException. Touching this
     * field triggers class initialization, which builds the whole list at once. An exception from
     * that step, including one from EmojiData.factory.create, surfaces as
     * ExceptionInInitializerError, and any later use of the class then fails with
     * NoClassDefFoundError.
     */
    public static final FlagEmojis instance = new FlagEmojis();

    /**
     * Must be declared above emojis. EmojiData.Category.FLAGS is an object reference, not a
     * primitive or String constant, so Java does not inline it. The field is assigned only when
     * initialization reaches this line. If it were moved below the list, getCategory() would still
     * return null while the list is built, and every create call would receive null instead of
     * FLAGS, with no compile error to warn of it.
     */
    private static final EmojiData.Category category = EmojiData.Category.FLAGS;

    /**
     * Entries appear in the order getEmojis returns them; listOf neither sorts nor removes
     * duplicates. The strings are comma-separated hex tokens, and the list has three runs. It
     * opens with a handful of mixed single-token and multi-token entries. Next comes a long run of
     * two-token entries, all starting with a token from "1f1e6" to "1f1ff" and ordered by first
     * token and then second, so "1f1e6,1f1e8" precedes "1f1e6,1f1e9", and all "1f1e6,…" entries
     * precede "1f1e7,…". It ends with three seven-token entries that start with "1f3f4" and end
     * with "e007f". A new two-token entry should go in its sorted slot to keep that run ordered.
     */
    private static final List<EmojiData> emojis = CollectionsKt.listOf(
            EmojiData.factory.create("1f3c1", instance.getCategory()),
            EmojiData.factory.create("1f6a9", instance.getCategory()),
            EmojiData.factory.create("1f38c", instance.getCategory()),
            EmojiData.factory.create("1f3f4", instance.getCategory()),
            EmojiData.factory.create("1f3f3,fe0f", instance.getCategory()),
            EmojiData.factory.create("1f3f3,fe0f,200d,1f308", instance.getCategory()),
            EmojiData.factory.create("1f3f3,fe0f,200d,26a7,fe0f", instance.getCategory()),
            EmojiData.factory.create("1f3f4,200d,2620,fe0f", instance.getCategory()),
            EmojiData.factory.create("1f1e6,1f1e8", instance.getCategory()),
            EmojiData.factory.create("1f1e6,1f1e9", instance.getCategory()),
            EmojiData.factory.create("1f1e6,1f1ea", instance.getCategory()),
            EmojiData.factory.create("1f1e6,1f1eb", instance.getCategory()),
            EmojiData.factory.create("1f1e6,1f1ec", instance.getCategory()),
            EmojiData.factory.create("1f1e6,1f1ee", instance.getCategory()),
            EmojiData.factory.create("1f1e6,1f1f1", instance.getCategory()),
            EmojiData.factory.create("1f1e6,1f1f2", instance.getCategory()),
            EmojiData.factory.create("1f1e6,1f1f4", instance.getCategory()),
            EmojiData.factory.create("1f1e6,1f1f6", instance.getCategory()),
            EmojiData.factory.create("1f1e6,1f1f7", instance.getCategory()),
            EmojiData.factory.create("1f1e6,1f1f8", instance.getCategory()),
            EmojiData.factory.create("1f1e6,1f1f9", instance.getCategory()),
            EmojiData.factory.create("1f1e6,1f1fa", instance.getCategory()),
            EmojiData.factory.create("1f1e6,1f1fc", instance.getCategory()),
            EmojiData.factory.create("1f1e6,1f1fd", instance.getCategory()),
            EmojiData.factory.create("1f1e6,1f1ff", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1e6", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1e7", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1e9", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1ea", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1eb", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1ec", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1ed", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1ee", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1ef", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1f1", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1f2", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1f3", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1f4", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1f6", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1f7", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1f8", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1f9", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1fb", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1fc", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1fe", instance.getCategory()),
            EmojiData.factory.create("1f1e7,1f1ff", instance.getCategory()),
            EmojiData.factory.create("1f1e8,1f1e6", instance.getCategory()),
            EmojiData.factory.create("1f1e8,1f1e8", instance.getCategory()),
            EmojiData.factory.create("1f1e8,1f1e9", instance.getCategory()),
            EmojiData.factory.create("1f1e8,1f1eb", instance.getCategory()),
            EmojiData.factory.create("1f1e8,1f1ec", instance.getCategory()),
            EmojiData.factory.create("1f1e8,1f1ed", instance.getCategory()),
            EmojiData.factory.create("1f1e8,1f1ee", instance.getCategory()),
            EmojiData.factory.create("1f1e8,1f1f0", instance.getCategory()),
            EmojiData.factory.create("1f1e8,1f1f1", instance.getCategory()),
            EmojiData.factory.create("1f1e8,1f1f2", instance.getCategory()),
            EmojiData.factory.create("1f1e8,1f1f3", instance.getCategory()),
            EmojiData.factory.create("1f1e8,1f1f4", instance.getCategory()),
            EmojiData.factory.create("1f1e8,1f1f5", instance.getCategory()),
            EmojiData.factory.create("1f1e8,1f1f7", instance.getCategory()),
            EmojiData.factory.create("1f1e8,1f1fa", instance.getCategory()),
            EmojiData.factory.create("1f1e8,1f1fb", instance.getCategory()),
            EmojiData.factory.create("1f1e8,1f1fc", instance.getCategory()),
            EmojiData.factory.create("1f1e8,1f1fd", instance.getCategory()),
            EmojiData.factory.create("1f1e8,1f1fe", instance.getCategory()),
            EmojiData.factory.create("1f1e8,1f1ff", instance.getCategory()),
            EmojiData.factory.create("1f1e9,1f1ea", instance.getCategory()),
            EmojiData.factory.create("1f1e9,1f1ec", instance.getCategory()),
            EmojiData.factory.create("1f1e9,1f1ef", instance.getCategory()),
            EmojiData.factory.create("1f1e9,1f1f0", instance.getCategory()),
            EmojiData.factory.create("1f1e9,1f1f2", instance.getCategory()),
            EmojiData.factory.create("1f1e9,1f1f4", instance.getCategory()),
            EmojiData.factory.create("1f1e9,1f1ff", instance.getCategory()),
            EmojiData.factory.create("1f1ea,1f1e6", instance.getCategory()),
            EmojiData.factory.create("1f1ea,1f1e8", instance.getCategory()),
            EmojiData.factory.create("1f1ea,1f1ea", instance.getCategory()),
            EmojiData.factory.create("1f1ea,1f1ec", instance.getCategory()),
            EmojiData.factory.create("1f1ea,1f1ed", instance.getCategory()),
            EmojiData.factory.create("1f1ea,1f1f7", instance.getCategory()),
            EmojiData.factory.create("1f1ea,1f1f8", instance.getCategory()),
            EmojiData.factory.create("1f1ea,1f1f9", instance.getCategory()),
            EmojiData.factory.create("1f1ea,1f1fa", instance.getCategory()),
            EmojiData.factory.create("1f1eb,1f1ee", instance.getCategory()),
            EmojiData.factory.create("1f1eb,1f1ef", instance.getCategory()),
            EmojiData.factory.create("1f1eb,1f1f0", instance.getCategory()),
            EmojiData.factory.create("1f1eb,1f1f2", instance.getCategory()),
            EmojiData.factory.create("1f1eb,1f1f4", instance.getCategory()),
            EmojiData.factory.create("1f1eb,1f1f7", instance.getCategory()),
            EmojiData.factory.create("1f1ec,1f1e6", instance.getCategory()),
            EmojiData.factory.create("1f1ec,1f1e7", instance.getCategory()),
            EmojiData.factory.create("1f1ec,1f1e9", instance.getCategory()),
            EmojiData.factory.create("1f1ec,1f1ea", instance.getCategory()),
            EmojiData.factory.create("1f1ec,1f1eb", instance.getCategory()),
            EmojiData.factory.create("1f1ec,1f1ec", instance.getCategory()),
            EmojiData.factory.create("1f1ec,1f1ed", instance.getCategory()),
            EmojiData.factory.create("1f1ec,1f1ee", instance.getCategory()),
            EmojiData.factory.create("1f1ec,1f1f1", instance.getCategory()),
            EmojiData.factory.create("1f1ec,1f1f2", instance.getCategory()),
            EmojiData.factory.create("1f1ec,1f1f3", instance.getCategory()),
            EmojiData.factory.create("1f1ec,1f1f5", instance.getCategory()),
            EmojiData.factory.create("1f1ec,1f1f6", instance.getCategory()),
            EmojiData.factory.create("1f1ec,1f1f7", instance.getCategory()),
            EmojiData.factory.create("1f1ec,1f1f8", instance.getCategory()),
            EmojiData.factory.create("1f1ec,1f1f9", instance.getCategory()),
            EmojiData.factory.create("1f1ec,1f1fa", instance.getCategory()),
            EmojiData.factory.create("1f1ec,1f1fc", instance.getCategory()),
            EmojiData.factory.create("1f1ec,1f1fe", instance.getCategory()),
            EmojiData.factory.create("1f1ed,1f1f0", instance.getCategory()),
            EmojiData.factory.create("1f1ed,1f1f2", instance.getCategory()),
            EmojiData.factory.create("1f1ed,1f1f3", instance.getCategory()),
            EmojiData.factory.create("1f1ed,1f1f7", instance.getCategory()),
            EmojiData.factory.create("1f1ed,1f1f9", instance.getCategory()),
            EmojiData.factory.create("1f1ed,1f1fa", instance.getCategory()),
            EmojiData.factory.create("1f1ee,1f1e8", instance.getCategory()),
            EmojiData.factory.create("1f1ee,1f1e9", instance.getCategory()),
            EmojiData.factory.create("1f1ee,1f1ea", instance.getCategory()),
            EmojiData.factory.create("1f1ee,1f1f1", instance.getCategory()),
            EmojiData.factory.create("1f1ee,1f1f2", instance.getCategory()),
            EmojiData.factory.create("1f1ee,1f1f3", instance.getCategory()),
            EmojiData.factory.create("1f1ee,1f1f4", instance.getCategory()),
            EmojiData.factory.create("1f1ee,1f1f6", instance.getCategory()),
            EmojiData.factory.create("1f1ee,1f1f7", instance.getCategory()),
            EmojiData.factory.create("1f1ee,1f1f8", instance.getCategory()),
            EmojiData.factory.create("1f1ee,1f1f9", instance.getCategory()),
            EmojiData.factory.create("1f1ef,1f1ea", instance.getCategory()),
            EmojiData.factory.create("1f1ef,1f1f2", instance.getCategory()),
            EmojiData.factory.create("1f1ef,1f1f4", instance.getCategory()),
            EmojiData.factory.create("1f1ef,1f1f5", instance.getCategory()),
            EmojiData.factory.create("1f1f0,1f1ea", instance.getCategory()),
            EmojiData.factory.create("1f1f0,1f1ec", instance.getCategory()),
            EmojiData.factory.create("1f1f0,1f1ed", instance.getCategory()),
            EmojiData.factory.create("1f1f0,1f1ee", instance.getCategory()),
            EmojiData.factory.create("1f1f0,1f1f2", instance.getCategory()),
            EmojiData.factory.create("1f1f0,1f1f3", instance.getCategory()),
            EmojiData.factory.create("1f1f0,1f1f5", instance.getCategory()),
            EmojiData.factory.create("1f1f0,1f1f7", instance.getCategory()),
            EmojiData.factory.create("1f1f0,1f1fc", instance.getCategory()),
            EmojiData.factory.create("1f1f0,1f1fe", instance.getCategory()),
            EmojiData.factory.create("1f1f0,1f1ff", instance.getCategory()),
            EmojiData.factory.create("1f1f1,1f1e6", instance.getCategory()),
            EmojiData.factory.create("1f1f1,1f1e7", instance.getCategory()),
            EmojiData.factory.create("1f1f1,1f1e8", instance.getCategory()),
            EmojiData.factory.create("1f1f1,1f1ee", instance.getCategory()),
            EmojiData.factory.create("1f1f1,1f1f0", instance.getCategory()),
            EmojiData.factory.create("1f1f1,1f1f7", instance.getCategory()),
            EmojiData.factory.create("1f1f1,1f1f8", instance.getCategory()),
            EmojiData.factory.create("1f1f1,1f1f9", instance.getCategory()),
            EmojiData.factory.create("1f1f1,1f1fa", instance.getCategory()),
            EmojiData.factory.create("1f1f1,1f1fb", instance.getCategory()),
            EmojiData.factory.create("1f1f1,1f1fe", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1e6", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1e8", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1e9", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1ea", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1eb", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1ec", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1ed", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1f0", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1f1", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1f2", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1f3", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1f4", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1f5", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1f6", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1f7", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1f8", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1f9", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1fa", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1fb", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1fc", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1fd", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1fe", instance.getCategory()),
            EmojiData.factory.create("1f1f2,1f1ff", instance.getCategory()),
            EmojiData.factory.create("1f1f3,1f1e6", instance.getCategory()),
            EmojiData.factory.create("1f1f3,1f1e8", instance.getCategory()),
            EmojiData.factory.create("1f1f3,1f1ea", instance.getCategory()),
            EmojiData.factory.create("1f1f3,1f1eb", instance.getCategory()),
            EmojiData.factory.create("1f1f3,1f1ec", instance.getCategory()),
            EmojiData.factory.create("1f1f3,1f1ee", instance.getCategory()),
            EmojiData.factory.create("1f1f3,1f1f1", instance.getCategory()),
            EmojiData.factory.create("1f1f3,1f1f4", instance.getCategory()),
            EmojiData.factory.create("1f1f3,1f1f5", instance.getCategory()),
            EmojiData.factory.create("1f1f3,1f1f7", instance.getCategory()),
            EmojiData.factory.create("1f1f3,1f1fa", instance.getCategory()),
            EmojiData.factory.create("1f1f3,1f1ff", instance.getCategory()),
            EmojiData.factory.create("1f1f4,1f1f2", instance.getCategory()),
            EmojiData.factory.create("1f1f5,1f1e6", instance.getCategory()),
            EmojiData.factory.create("1f1f5,1f1ea", instance.getCategory()),
            EmojiData.factory.create("1f1f5,1f1eb", instance.getCategory()),
            EmojiData.factory.create("1f1f5,1f1ec", instance.getCategory()),
            EmojiData.factory.create("1f1f5,1f1ed", instance.getCategory()),
            EmojiData.factory.create("1f1f5,1f1f0", instance.getCategory()),
            EmojiData.factory.create("1f1f5,1f1f1", instance.getCategory()),
            EmojiData.factory.create("1f1f5,1f1f2", instance.getCategory()),
            EmojiData.factory.create("1f1f5,1f1f3", instance.getCategory()),
            EmojiData.factory.create("1f1f5,1f1f7", instance.getCategory()),
            EmojiData.factory.create("1f1f5,1f1f8", instance.getCategory()),
            EmojiData.factory.create("1f1f5,1f1f9", instance.getCategory()),
            EmojiData.factory.create("1f1f5,1f1fc", instance.getCategory()),
            EmojiData.factory.create("1f1f5,1f1fe", instance.getCategory()),
            EmojiData.factory.create("1f1f6,1f1e6", instance.getCategory()),
            EmojiData.factory.create("1f1f7,1f1ea", instance.getCategory()),
            EmojiData.factory.create("1f1f7,1f1f4", instance.getCategory()),
            EmojiData.factory.create("1f1f7,1f1f8", instance.getCategory()),
            EmojiData.factory.create("1f1f7,1f1fa", instance.getCategory()),
            EmojiData.factory.create("1f1f7,1f1fc", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1e6", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1e7", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1e8", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1e9", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1ea", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1ec", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1ed", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1ee", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1ef", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1f0", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1f1", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1f2", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1f3", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1f4", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1f7", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1f8", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1f9", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1fb", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1fd", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1fe", instance.getCategory()),
            EmojiData.factory.create("1f1f8,1f1ff", instance.getCategory()),
            EmojiData.factory.create("1f1f9,1f1e6", instance.getCategory()),
            EmojiData.factory.create("1f1f9,1f1e8", instance.getCategory()),
            EmojiData.factory.create("1f1f9,1f1e9", instance.getCategory()),
            EmojiData.factory.create("1f1f9,1f1eb", instance.getCategory()),
            EmojiData.factory.create("1f1f9,1f1ec", instance.getCategory()),
            EmojiData.factory.create("1f1f9,1f1ed", instance.getCategory()),
            EmojiData.factory.create("1f1f9,1f1ef", instance.getCategory()),
            EmojiData.factory.create("1f1f9,1f1f0", instance.getCategory()),
            EmojiData.factory.create("1f1f9,1f1f1", instance.getCategory()),
            EmojiData.factory.create("1f1f9,1f1f2", instance.getCategory()),
            EmojiData.factory.create("1f1f9,1f1f3", instance.getCategory()),
            EmojiData.factory.create("1f1f9,1f1f4", instance.getCategory()),
            EmojiData.factory.create("1f1f9,1f1f7", instance.getCategory()),
            EmojiData.factory.create("1f1f9,1f1f9", instance.getCategory()),
            EmojiData.factory.create("1f1f9,1f1fb", instance.getCategory()),
            EmojiData.factory.create("1f1f9,1f1fc", instance.getCategory()),
            EmojiData.factory.create("1f1f9,1f1ff", instance.getCategory()),
            EmojiData.factory.create("1f1fa,1f1e6", instance.getCategory()),
            EmojiData.factory.create("1f1fa,1f1ec", instance.getCategory()),
            EmojiData.factory.create("1f1fa,1f1f2", instance.getCategory()),
            EmojiData.factory.create("1f1fa,1f1f3", instance.getCategory()),
            EmojiData.factory.create("1f1fa,1f1f8", instance.getCategory()),
            EmojiData.factory.create("1f1fa,1f1fe", instance.getCategory()),
            EmojiData.factory.create("1f1fa,1f1ff", instance.getCategory()),
            EmojiData.factory.create("1f1fb,1f1e6", instance.getCategory()),
            EmojiData.factory.create("1f1fb,1f1e8", instance.getCategory()),
            EmojiData.factory.create("1f1fb,1f1ea", instance.getCategory()),
            EmojiData.factory.create("1f1fb,1f1ec", instance.getCategory()),
            EmojiData.factory.create("1f1fb,1f1ee", instance.getCategory()),
            EmojiData.factory.create("1f1fb,1f1f3", instance.getCategory()),
            EmojiData.factory.create("1f1fb,1f1fa", instance.getCategory()),
            EmojiData.factory.create("1f1fc,1f1eb", instance.getCategory()),
            EmojiData.factory.create("1f1fc,1f1f8", instance.getCategory()),
            EmojiData.factory.create("1f1fd,1f1f0", instance.getCategory()),
            EmojiData.factory.create("1f1fe,1f1ea", instance.getCategory()),
            EmojiData.factory.create("1f1fe,1f1f9", instance.getCategory()),
            EmojiData.factory.create("1f1ff,1f1e6", instance.getCategory()),
            EmojiData.factory.create("1f1ff,1f1f2", instance.getCategory()),
            EmojiData.factory.create("1f1ff,1f1fc", instance.getCategory()),
            EmojiData.factory.create("1f3f4,e0067,e0062,e0065,e006e,e0067,e007f", instance.getCategory()),
            EmojiData.factory.create("1f3f4,e0067,e0062,e0073,e0063,e0074,e007f", instance.getCategory()),
            EmojiData.factory.create("1f3f4,e0067,e0062,e0077,e006c,e0073,e007f", instance.getCategory())

    );

    /**
     * A primitive static final with a constant initializer, so it is a compile-time constant.
     * Reading FlagEmojis.order from elsewhere does not initialize the class and so never builds
     * the list. Classes compiled against it embed the value 8 directly, so changing it here has no
     * effect on them until they are recompiled too.
     */
    public static final int order = 8;

    /**
     * Private, so the instance field is the only object of this class. The constructor runs during
     * static initialization, before category and emojis are assigned. Any code added here that
     * reads either field would see null.
     */
    private FlagEmojis() {
    }

    /**
     * An instance method returning static state, so it gives the same answer whichever reference
     * it is called on. The list initializer relies on it, calling it once per entry through
     * instance.
     */
    public EmojiData.Category getCategory() {
        // Returns whatever the static field holds at the moment of the call. Once class
        // initialization has finished, that is FLAGS. During initialization it is FLAGS only
        // because the field is declared above the list, as explained at its declaration.
        return category;
    }

    /**
     * Gives callers the data built during class initialization. Since instance is only reachable
     * after that initialization has completed, a caller never sees a partly built list through
     * this method.
     */
    public List<EmojiData> getEmojis() {
        // Hands back the stored list itself, not a copy, so every caller shares one object. If the
        // list allows changes, a change made through one reference would be seen by all other
        // callers.
        return emojis;
    }
}
