/*
 * Defines the TRAVEL category: one INSTANCE, its group and a fixed list of emoji entries built by
 * the shared EmojiData factory from comma-separated hexadecimal code-point strings. The list's
 * factory calls read the group back through INSTANCE.getGroup(), which works only because INSTANCE
 * and group are declared, and therefore initialized, above the list. No entry uses
 * createWithSkinTones, so none carries tone variants. Everything is built at once during class
 * initialization, which the first read of INSTANCE or spanCount triggers.
 */
package app.emoji;

import static java.util.Arrays.asList;
import static emoji.EmojiData.factory;

import emoji.EmojiData;

import java.util.List;

/**
 * Final, with no public constructor. The one usable object is INSTANCE, and its data lives in
 * static fields shared by every access.
 */
public final class TravelCategory {
    /**
     * First in text order, so it is non-null by the time the list initializer calls getGroup() on
     * it. If it were moved below the list, those calls would throw NullPointerException during
     * class initialization.
     */
    public static final TravelCategory INSTANCE = new TravelCategory();

    /**
     * Private and empty, so only the INSTANCE initializer creates an object of this class.
     */
    private TravelCategory() {}

    /**
     * Must precede the list. Static fields are assigned in text order, so if this came after the
     * list, each factory call would receive a null group.
     */
    private static final EmojiData.Category group = EmojiData.Category.TRAVEL;

    /**
     * Returns the static field, so every caller gets TRAVEL once class initialization has passed
     * the group field.
     */
    public EmojiData.Category getGroup() {
        return group;
    }

    /**
     * getEmojis returns the entries in this order. Each entry is either a single code point
     * ("1f30d") or a point followed by fe0f ("1f5fa,fe0f"), and none is a longer sequence. The
     * clock entries interleave two runs, starting 1f55b, 1f567, then 1f550, 1f55c, and so on up to
     * 1f55a, 1f566. The moon entries run 1f311 to 1f31c, with 1f321 and 2600 placed before 1f31d
     * and 1f31e. An insertion in those runs breaks that pattern.
     */
    private static final List<EmojiData> emojis = asList(
            factory.create("1f30d", INSTANCE.getGroup()),
            factory.create("1f30e", INSTANCE.getGroup()),
            factory.create("1f30f", INSTANCE.getGroup()),
            factory.create("1f310", INSTANCE.getGroup()),
            factory.create("1f5fa,fe0f", INSTANCE.getGroup()),
            factory.create("1f5fe", INSTANCE.getGroup()),
            factory.create("1f9ed", INSTANCE.getGroup()),
            factory.create("1f3d4,fe0f", INSTANCE.getGroup()),
            factory.create("26f0,fe0f", INSTANCE.getGroup()),
            factory.create("1f30b", INSTANCE.getGroup()),
            factory.create("1f5fb", INSTANCE.getGroup()),
            factory.create("1f3d5,fe0f", INSTANCE.getGroup()),
            factory.create("1f3d6,fe0f", INSTANCE.getGroup()),
            factory.create("1f3dc,fe0f", INSTANCE.getGroup()),
            factory.create("1f3dd,fe0f", INSTANCE.getGroup()),
            factory.create("1f3de,fe0f", INSTANCE.getGroup()),
            factory.create("1f3df,fe0f", INSTANCE.getGroup()),
            factory.create("1f3db,fe0f", INSTANCE.getGroup()),
            factory.create("1f3d7,fe0f", INSTANCE.getGroup()),
            factory.create("1f9f1", INSTANCE.getGroup()),
            factory.create("1f3d8,fe0f", INSTANCE.getGroup()),
            factory.create("1f3da,fe0f", INSTANCE.getGroup()),
            factory.create("1f3e0", INSTANCE.getGroup()),
            factory.create("1f3e1", INSTANCE.getGroup()),
            factory.create("1f3e2", INSTANCE.getGroup()),
            factory.create("1f3e3", INSTANCE.getGroup()),
            factory.create("1f3e4", INSTANCE.getGroup()),
            factory.create("1f3e5", INSTANCE.getGroup()),
            factory.create("1f3e6", INSTANCE.getGroup()),
            factory.create("1f3e8", INSTANCE.getGroup()),
            factory.create("1f3e9", INSTANCE.getGroup()),
            factory.create("1f3ea", INSTANCE.getGroup()),
            factory.create("1f3eb", INSTANCE.getGroup()),
            factory.create("1f3ec", INSTANCE.getGroup()),
            factory.create("1f3ed", INSTANCE.getGroup()),
            factory.create("1f3ef", INSTANCE.getGroup()),
            factory.create("1f3f0", INSTANCE.getGroup()),
            factory.create("1f492", INSTANCE.getGroup()),
            factory.create("1f5fc", INSTANCE.getGroup()),
            factory.create("1f5fd", INSTANCE.getGroup()),
            factory.create("1f6d5", INSTANCE.getGroup()),
            factory.create("26ea", INSTANCE.getGroup()),
            factory.create("1f54c", INSTANCE.getGroup()),
            factory.create("1f54d", INSTANCE.getGroup()),
            factory.create("26e9,fe0f", INSTANCE.getGroup()),
            factory.create("1f54b", INSTANCE.getGroup()),
            factory.create("26f2", INSTANCE.getGroup()),
            factory.create("26fa", INSTANCE.getGroup()),
            factory.create("1f301", INSTANCE.getGroup()),
            factory.create("1f303", INSTANCE.getGroup()),
            factory.create("1f3d9,fe0f", INSTANCE.getGroup()),
            factory.create("1f304", INSTANCE.getGroup()),
            factory.create("1f305", INSTANCE.getGroup()),
            factory.create("1f306", INSTANCE.getGroup()),
            factory.create("1f307", INSTANCE.getGroup()),
            factory.create("1f309", INSTANCE.getGroup()),
            factory.create("2668,fe0f", INSTANCE.getGroup()),
            factory.create("1f30c", INSTANCE.getGroup()),
            factory.create("1f3a0", INSTANCE.getGroup()),
            factory.create("1f3a1", INSTANCE.getGroup()),
            factory.create("1f3a2", INSTANCE.getGroup()),
            factory.create("1f488", INSTANCE.getGroup()),
            factory.create("1f3aa", INSTANCE.getGroup()),
            factory.create("1f682", INSTANCE.getGroup()),
            factory.create("1f683", INSTANCE.getGroup()),
            factory.create("1f684", INSTANCE.getGroup()),
            factory.create("1f685", INSTANCE.getGroup()),
            factory.create("1f686", INSTANCE.getGroup()),
            factory.create("1f687", INSTANCE.getGroup()),
            factory.create("1f688", INSTANCE.getGroup()),
            factory.create("1f689", INSTANCE.getGroup()),
            factory.create("1f68a", INSTANCE.getGroup()),
            factory.create("1f69d", INSTANCE.getGroup()),
            factory.create("1f69e", INSTANCE.getGroup()),
            factory.create("1f68b", INSTANCE.getGroup()),
            factory.create("1f68c", INSTANCE.getGroup()),
            factory.create("1f68d", INSTANCE.getGroup()),
            factory.create("1f68e", INSTANCE.getGroup()),
            factory.create("1f690", INSTANCE.getGroup()),
            factory.create("1f691", INSTANCE.getGroup()),
            factory.create("1f692", INSTANCE.getGroup()),
            factory.create("1f693", INSTANCE.getGroup()),
            factory.create("1f694", INSTANCE.getGroup()),
            factory.create("1f695", INSTANCE.getGroup()),
            factory.create("1f696", INSTANCE.getGroup()),
            factory.create("1f697", INSTANCE.getGroup()),
            factory.create("1f698", INSTANCE.getGroup()),
            factory.create("1f699", INSTANCE.getGroup()),
            factory.create("1f69a", INSTANCE.getGroup()),
            factory.create("1f69b", INSTANCE.getGroup()),
            factory.create("1f69c", INSTANCE.getGroup()),
            factory.create("1f3ce,fe0f", INSTANCE.getGroup()),
            factory.create("1f3cd,fe0f", INSTANCE.getGroup()),
            factory.create("1f6f5", INSTANCE.getGroup()),
            factory.create("1f6b2", INSTANCE.getGroup()),
            factory.create("1f6f4", INSTANCE.getGroup()),
            factory.create("1f6f9", INSTANCE.getGroup()),
            factory.create("1f68f", INSTANCE.getGroup()),
            factory.create("1f6e3,fe0f", INSTANCE.getGroup()),
            factory.create("1f6e4,fe0f", INSTANCE.getGroup()),
            factory.create("1f6e2,fe0f", INSTANCE.getGroup()),
            factory.create("26fd", INSTANCE.getGroup()),
            factory.create("1f6a8", INSTANCE.getGroup()),
            factory.create("1f6a5", INSTANCE.getGroup()),
            factory.create("1f6a6", INSTANCE.getGroup()),
            factory.create("1f6d1", INSTANCE.getGroup()),
            factory.create("1f6a7", INSTANCE.getGroup()),
            factory.create("2693", INSTANCE.getGroup()),
            factory.create("26f5", INSTANCE.getGroup()),
            factory.create("1f6f6", INSTANCE.getGroup()),
            factory.create("1f6a4", INSTANCE.getGroup()),
            factory.create("1f6f3,fe0f", INSTANCE.getGroup()),
            factory.create("26f4,fe0f", INSTANCE.getGroup()),
            factory.create("1f6e5,fe0f", INSTANCE.getGroup()),
            factory.create("1f6a2", INSTANCE.getGroup()),
            factory.create("2708,fe0f", INSTANCE.getGroup()),
            factory.create("1f6e9,fe0f", INSTANCE.getGroup()),
            factory.create("1f6eb", INSTANCE.getGroup()),
            factory.create("1f6ec", INSTANCE.getGroup()),
            factory.create("1f4ba", INSTANCE.getGroup()),
            factory.create("1f681", INSTANCE.getGroup()),
            factory.create("1f69f", INSTANCE.getGroup()),
            factory.create("1f6a0", INSTANCE.getGroup()),
            factory.create("1f6a1", INSTANCE.getGroup()),
            factory.create("1f6f0,fe0f", INSTANCE.getGroup()),
            factory.create("1f680", INSTANCE.getGroup()),
            factory.create("1f6f8", INSTANCE.getGroup()),
            factory.create("1f6ce,fe0f", INSTANCE.getGroup()),
            factory.create("1f9f3", INSTANCE.getGroup()),
            factory.create("1f6fa", INSTANCE.getGroup()),
            factory.create("1f9bd", INSTANCE.getGroup()),
            factory.create("1f9bc", INSTANCE.getGroup()),
            factory.create("1fa82", INSTANCE.getGroup()),
            factory.create("1f6fb", INSTANCE.getGroup()),
            factory.create("1f6fc", INSTANCE.getGroup()),
            factory.create("231b", INSTANCE.getGroup()),
            factory.create("23f3", INSTANCE.getGroup()),
            factory.create("231a", INSTANCE.getGroup()),
            factory.create("23f0", INSTANCE.getGroup()),
            factory.create("23f1,fe0f", INSTANCE.getGroup()),
            factory.create("23f2,fe0f", INSTANCE.getGroup()),
            factory.create("1f570,fe0f", INSTANCE.getGroup()),
            factory.create("1f55b", INSTANCE.getGroup()), // clock12
            factory.create("1f567", INSTANCE.getGroup()), // clock1230
            factory.create("1f550", INSTANCE.getGroup()), // clock1
            factory.create("1f55c", INSTANCE.getGroup()), // clock130
            factory.create("1f551", INSTANCE.getGroup()), // clock2
            factory.create("1f55d", INSTANCE.getGroup()), // clock230
            factory.create("1f552", INSTANCE.getGroup()), // clock3
            factory.create("1f55e", INSTANCE.getGroup()), // clock330
            factory.create("1f553", INSTANCE.getGroup()), // clock4
            factory.create("1f55f", INSTANCE.getGroup()), // clock430
            factory.create("1f554", INSTANCE.getGroup()), // clock5
            factory.create("1f560", INSTANCE.getGroup()), // clock530
            factory.create("1f555", INSTANCE.getGroup()), // clock6
            factory.create("1f561", INSTANCE.getGroup()), // clock630
            factory.create("1f556", INSTANCE.getGroup()), // clock7
            factory.create("1f562", INSTANCE.getGroup()), // clock730
            factory.create("1f557", INSTANCE.getGroup()), // clock8
            factory.create("1f563", INSTANCE.getGroup()), // clock830
            factory.create("1f558", INSTANCE.getGroup()), // clock9
            factory.create("1f564", INSTANCE.getGroup()), // clock930
            factory.create("1f559", INSTANCE.getGroup()), // clock10
            factory.create("1f565", INSTANCE.getGroup()), // clock1030
            factory.create("1f55a", INSTANCE.getGroup()), // clock11
            factory.create("1f566", INSTANCE.getGroup()), // clock1130
            factory.create("1f311", INSTANCE.getGroup()), // new_moon
            factory.create("1f312", INSTANCE.getGroup()), // waxing_crescent_moon
            factory.create("1f313", INSTANCE.getGroup()), // first_quarter_moon
            factory.create("1f314", INSTANCE.getGroup()), // moon
            factory.create("1f315", INSTANCE.getGroup()), // full_moon
            factory.create("1f316", INSTANCE.getGroup()), // waning_gibbous_moon
            factory.create("1f317", INSTANCE.getGroup()), // last_quarter_moon
            factory.create("1f318", INSTANCE.getGroup()), // waning_crescent_moon
            factory.create("1f319", INSTANCE.getGroup()), // crescent_moon
            factory.create("1f31a", INSTANCE.getGroup()), // new_moon_with_face
            factory.create("1f31b", INSTANCE.getGroup()), // first_quarter_moon_with_face
            factory.create("1f31c", INSTANCE.getGroup()), // last_quarter_moon_with_face
            factory.create("1f321,fe0f", INSTANCE.getGroup()),
            factory.create("2600,fe0f", INSTANCE.getGroup()),
            factory.create("1f31d", INSTANCE.getGroup()), // full_moon_with_face
            factory.create("1f31e", INSTANCE.getGroup()), // sun_with_face
            factory.create("2b50", INSTANCE.getGroup()),
            factory.create("1f31f", INSTANCE.getGroup()),
            factory.create("1f320", INSTANCE.getGroup()),
            factory.create("2601,fe0f", INSTANCE.getGroup()),
            factory.create("26c5", INSTANCE.getGroup()),
            factory.create("26c8,fe0f", INSTANCE.getGroup()),
            factory.create("1f324,fe0f", INSTANCE.getGroup()),
            factory.create("1f325,fe0f", INSTANCE.getGroup()),
            factory.create("1f326,fe0f", INSTANCE.getGroup()),
            factory.create("1f327,fe0f", INSTANCE.getGroup()),
            factory.create("1f328,fe0f", INSTANCE.getGroup()),
            factory.create("1f329,fe0f", INSTANCE.getGroup()),
            factory.create("1f32a,fe0f", INSTANCE.getGroup()),
            factory.create("1f32b,fe0f", INSTANCE.getGroup()),
            factory.create("1f32c,fe0f", INSTANCE.getGroup()),
            factory.create("1f300", INSTANCE.getGroup()),
            factory.create("1f308", INSTANCE.getGroup()),
            factory.create("1f302", INSTANCE.getGroup()),
            factory.create("2602,fe0f", INSTANCE.getGroup()),
            factory.create("2614", INSTANCE.getGroup()), // umbrella_with_rain_drops
            factory.create("26f1,fe0f", INSTANCE.getGroup()),
            factory.create("26a1", INSTANCE.getGroup()),
            factory.create("2744,fe0f", INSTANCE.getGroup()),
            factory.create("2603,fe0f", INSTANCE.getGroup()),
            factory.create("26c4", INSTANCE.getGroup()), // snowman_without_snow
            factory.create("2604,fe0f", INSTANCE.getGroup()),
            factory.create("1f525", INSTANCE.getGroup()),
            factory.create("1f4a7", INSTANCE.getGroup()),
            factory.create("1f30a", INSTANCE.getGroup()), // ocean
            factory.create("1f6d6", INSTANCE.getGroup()),
            factory.create("1fa90", INSTANCE.getGroup()),
            factory.create("1faa8", INSTANCE.getGroup()),
            factory.create("1fab5", INSTANCE.getGroup()),
            factory.create("1f6dd", INSTANCE.getGroup()),
            factory.create("1f6de", INSTANCE.getGroup()),
            factory.create("1f6df", INSTANCE.getGroup())
    );

    /**
     * Hands out the same fixed-size Arrays.asList list on every call. add and remove throw
     * UnsupportedOperationException, and set changes it for every caller.
     */
    public List<EmojiData> getEmojis() {
        return emojis;
    }

    /**
     * Not a compile-time constant because its value is assigned in the static block. Readers
     * therefore fetch it at run time, and the first fetch initializes the class and builds the
     * full list.
     */
    public static final int spanCount;

    static {
        // Runs after every field initializer above, the list included, since static initialization
        // follows text order. This is also the value SmileysCategory and SymbolsCategory assign.
        spanCount = 8;
    }
}
