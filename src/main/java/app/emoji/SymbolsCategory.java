/*
 * Holds the SYMBOLS category as a single INSTANCE with a fixed, ordered list of emoji entries,
 * each created by the shared EmojiData factory from a comma-separated string of hexadecimal code
 * points. Static fields initialize top to bottom: INSTANCE first, then group, then the list, whose
 * factory calls each read the group back through INSTANCE.getGroup(). Every entry is built with
 * factory.create rather than createWithSkinTones, so none here carries skin-tone variants. Callers
 * reach the data through INSTANCE.getEmojis() and INSTANCE.getGroup(), and read spanCount
 * statically without needing the instance.
 */
package app.emoji;

import static java.util.Arrays.asList;
import static emoji.EmojiData.factory;

import emoji.EmojiData;

import java.util.List;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated from outside.
 * It has the same shape as SmileysCategory and TravelCategory and differs only in its group and
 * list contents.
 */
public final class SymbolsCategory {
    /**
     * Must be the first static field, because the list initializer below calls
     * INSTANCE.getGroup(). If this field were declared after the list, it would still be null
     * there. The resulting NullPointerException would abort class initialization and reach the
     * first caller as ExceptionInInitializerError.
     */
    public static final SymbolsCategory INSTANCE = new SymbolsCategory();

    /**
     * Empty and private. The only instance is the one created for INSTANCE while the class
     * initializes.
     */
    private SymbolsCategory() {}

    /**
     * Declared ahead of the list so it already holds SYMBOLS when the factory calls run. If it
     * were moved below the list, every entry would be created with a null group even though
     * getGroup() later returns SYMBOLS.
     */
    private static final EmojiData.Category group = EmojiData.Category.SYMBOLS;

    /**
     * Reads the static field, so the result does not depend on which instance is asked. It is
     * SYMBOLS once class initialization has passed the group field.
     */
    public EmojiData.Category getGroup() {
        return group;
    }

    /**
     * getEmojis returns the entries in the order written here. Each string is one entry of hex
     * code points, for example a single point ("267f"), a point followed by fe0f, the Unicode
     * variation selector-16 ("2b06,fe0f"), a sequence joined by 200d, the zero-width joiner
     * ("2764,fe0f,200d,1f525"), or a keycap ending in 20e3 ("0023,fe0f,20e3"). "2764,fe0f" and
     * "1f48b" also appear in SmileysCategory's list. Here they are created with SYMBOLS instead of
     * TOP, through separate factory calls.
     */
    private static final List<EmojiData> emojis = asList(
            factory.create("2764,fe0f", INSTANCE.getGroup()),
            factory.create("1fa77", INSTANCE.getGroup()),
            factory.create("1f9e1", INSTANCE.getGroup()),
            factory.create("1f49b", INSTANCE.getGroup()),
            factory.create("1f49a", INSTANCE.getGroup()),
            factory.create("1f499", INSTANCE.getGroup()),
            factory.create("1fa75", INSTANCE.getGroup()),
            factory.create("1f49c", INSTANCE.getGroup()),
            factory.create("1f5a4", INSTANCE.getGroup()),
            factory.create("1fa76", INSTANCE.getGroup()),
            factory.create("1f90e", INSTANCE.getGroup()),
            factory.create("1f90d", INSTANCE.getGroup()),
            factory.create("1f49e", INSTANCE.getGroup()),
            factory.create("1f495", INSTANCE.getGroup()),
            factory.create("1f494", INSTANCE.getGroup()),
            factory.create("1f497", INSTANCE.getGroup()),
            factory.create("1f496", INSTANCE.getGroup()),
            factory.create("2764,fe0f,200d,1fa79", INSTANCE.getGroup()),
            factory.create("1f48b", INSTANCE.getGroup()),
            factory.create("1f48c", INSTANCE.getGroup()),
            factory.create("1f498", INSTANCE.getGroup()),
            factory.create("1f49d", INSTANCE.getGroup()),
            factory.create("1f493", INSTANCE.getGroup()),
            factory.create("1f49f", INSTANCE.getGroup()),
            factory.create("2763,fe0f", INSTANCE.getGroup()),
            factory.create("2764,fe0f,200d,1f525", INSTANCE.getGroup()),
            factory.create("1f4af", INSTANCE.getGroup()),
            factory.create("1f4a2", INSTANCE.getGroup()),
            factory.create("1f4a5", INSTANCE.getGroup()),
            factory.create("1f4ab", INSTANCE.getGroup()),
            factory.create("1f4a6", INSTANCE.getGroup()),
            factory.create("1f4a8", INSTANCE.getGroup()),
            factory.create("1f573,fe0f", INSTANCE.getGroup()),
            factory.create("1f4a3", INSTANCE.getGroup()),
            factory.create("1f4ac", INSTANCE.getGroup()),
            factory.create("1f441,fe0f,200d,1f5e8,fe0f", INSTANCE.getGroup()),
            factory.create("1f5e8,fe0f", INSTANCE.getGroup()),
            factory.create("1f5ef,fe0f", INSTANCE.getGroup()),
            factory.create("1f4ad", INSTANCE.getGroup()),
            factory.create("1f4a4", INSTANCE.getGroup()),
            factory.create("1f3e7", INSTANCE.getGroup()),
            factory.create("1f6ae", INSTANCE.getGroup()),
            factory.create("1f6b0", INSTANCE.getGroup()),
            factory.create("267f", INSTANCE.getGroup()),
            factory.create("1f6b9", INSTANCE.getGroup()),
            factory.create("1f6ba", INSTANCE.getGroup()),
            factory.create("1f6bb", INSTANCE.getGroup()),
            factory.create("1f6bc", INSTANCE.getGroup()),
            factory.create("1f6be", INSTANCE.getGroup()),
            factory.create("1f6c2", INSTANCE.getGroup()),
            factory.create("1f6c3", INSTANCE.getGroup()),
            factory.create("1f6c4", INSTANCE.getGroup()),
            factory.create("1f6c5", INSTANCE.getGroup()),
            factory.create("26a0,fe0f", INSTANCE.getGroup()),
            factory.create("1f6b8", INSTANCE.getGroup()),
            factory.create("26d4", INSTANCE.getGroup()),
            factory.create("1f6ab", INSTANCE.getGroup()),
            factory.create("1f6b3", INSTANCE.getGroup()),
            factory.create("1f6ad", INSTANCE.getGroup()),
            factory.create("1f6af", INSTANCE.getGroup()),
            factory.create("1f6b1", INSTANCE.getGroup()),
            factory.create("1f6b7", INSTANCE.getGroup()),
            factory.create("1f4f5", INSTANCE.getGroup()),
            factory.create("1f51e", INSTANCE.getGroup()),
            factory.create("2622,fe0f", INSTANCE.getGroup()),
            factory.create("2623,fe0f", INSTANCE.getGroup()),
            factory.create("2b06,fe0f", INSTANCE.getGroup()),
            factory.create("2197,fe0f", INSTANCE.getGroup()),
            factory.create("27a1,fe0f", INSTANCE.getGroup()),
            factory.create("2198,fe0f", INSTANCE.getGroup()),
            factory.create("2b07,fe0f", INSTANCE.getGroup()),
            factory.create("2199,fe0f", INSTANCE.getGroup()),
            factory.create("2b05,fe0f", INSTANCE.getGroup()),
            factory.create("2196,fe0f", INSTANCE.getGroup()),
            factory.create("2195,fe0f", INSTANCE.getGroup()),
            factory.create("2194,fe0f", INSTANCE.getGroup()),
            factory.create("21a9,fe0f", INSTANCE.getGroup()),
            factory.create("21aa,fe0f", INSTANCE.getGroup()),
            factory.create("2934,fe0f", INSTANCE.getGroup()),
            factory.create("2935,fe0f", INSTANCE.getGroup()),
            factory.create("1f503", INSTANCE.getGroup()),
            factory.create("1f504", INSTANCE.getGroup()),
            factory.create("1f519", INSTANCE.getGroup()),
            factory.create("1f51a", INSTANCE.getGroup()),
            factory.create("1f51b", INSTANCE.getGroup()),
            factory.create("1f51c", INSTANCE.getGroup()),
            factory.create("1f51d", INSTANCE.getGroup()),
            factory.create("1f6d0", INSTANCE.getGroup()),
            factory.create("269b,fe0f", INSTANCE.getGroup()),
            factory.create("1f549,fe0f", INSTANCE.getGroup()),
            factory.create("2721,fe0f", INSTANCE.getGroup()),
            factory.create("2638,fe0f", INSTANCE.getGroup()),
            factory.create("262f,fe0f", INSTANCE.getGroup()),
            factory.create("271d,fe0f", INSTANCE.getGroup()),
            factory.create("2626,fe0f", INSTANCE.getGroup()),
            factory.create("262a,fe0f", INSTANCE.getGroup()),
            factory.create("262e,fe0f", INSTANCE.getGroup()),
            factory.create("1f54e", INSTANCE.getGroup()),
            factory.create("1f52f", INSTANCE.getGroup()),
            factory.create("1faaf", INSTANCE.getGroup()),
            factory.create("2648", INSTANCE.getGroup()),
            factory.create("2649", INSTANCE.getGroup()),
            factory.create("264a", INSTANCE.getGroup()),
            factory.create("264b", INSTANCE.getGroup()),
            factory.create("264c", INSTANCE.getGroup()),
            factory.create("264d", INSTANCE.getGroup()),
            factory.create("264e", INSTANCE.getGroup()),
            factory.create("264f", INSTANCE.getGroup()),
            factory.create("2650", INSTANCE.getGroup()),
            factory.create("2651", INSTANCE.getGroup()),
            factory.create("2652", INSTANCE.getGroup()),
            factory.create("2653", INSTANCE.getGroup()),
            factory.create("26ce", INSTANCE.getGroup()),
            factory.create("1f500", INSTANCE.getGroup()),
            factory.create("1f501", INSTANCE.getGroup()),
            factory.create("1f502", INSTANCE.getGroup()),
            factory.create("25b6,fe0f", INSTANCE.getGroup()),
            factory.create("23e9", INSTANCE.getGroup()),
            factory.create("23ed,fe0f", INSTANCE.getGroup()),
            factory.create("23ef,fe0f", INSTANCE.getGroup()),
            factory.create("25c0,fe0f", INSTANCE.getGroup()),
            factory.create("23ea", INSTANCE.getGroup()),
            factory.create("23ee,fe0f", INSTANCE.getGroup()),
            factory.create("1f53c", INSTANCE.getGroup()),
            factory.create("23eb", INSTANCE.getGroup()),
            factory.create("1f53d", INSTANCE.getGroup()),
            factory.create("23ec", INSTANCE.getGroup()),
            factory.create("23f8,fe0f", INSTANCE.getGroup()),
            factory.create("23f9,fe0f", INSTANCE.getGroup()),
            factory.create("23fa,fe0f", INSTANCE.getGroup()),
            factory.create("23cf,fe0f", INSTANCE.getGroup()),
            factory.create("1f3a6", INSTANCE.getGroup()),
            factory.create("1f505", INSTANCE.getGroup()),
            factory.create("1f506", INSTANCE.getGroup()),
            factory.create("1f4f6", INSTANCE.getGroup()),
            factory.create("1f6dc", INSTANCE.getGroup()),
            factory.create("1f4f3", INSTANCE.getGroup()),
            factory.create("1f4f4", INSTANCE.getGroup()),
            factory.create("2640,fe0f", INSTANCE.getGroup()),
            factory.create("2642,fe0f", INSTANCE.getGroup()),
            factory.create("26A7,fe0f", INSTANCE.getGroup()),
            factory.create("2695,fe0f", INSTANCE.getGroup()),
            factory.create("267e,fe0f", INSTANCE.getGroup()),
            factory.create("267b,fe0f", INSTANCE.getGroup()),
            factory.create("269c,fe0f", INSTANCE.getGroup()),
            factory.create("1f531", INSTANCE.getGroup()),
            factory.create("1f4db", INSTANCE.getGroup()),
            factory.create("1f530", INSTANCE.getGroup()),
            factory.create("2b55", INSTANCE.getGroup()),
            factory.create("2705", INSTANCE.getGroup()),
            factory.create("2611,fe0f", INSTANCE.getGroup()),
            factory.create("2714,fe0f", INSTANCE.getGroup()),
            factory.create("2716,fe0f", INSTANCE.getGroup()),
            factory.create("274c", INSTANCE.getGroup()),
            factory.create("274e", INSTANCE.getGroup()),
            factory.create("2795", INSTANCE.getGroup()), // heavy_plus_sign
            factory.create("2796", INSTANCE.getGroup()), // heavy_minus_sign
            factory.create("2797", INSTANCE.getGroup()), // heavy_division_sign
            factory.create("1f7f0", INSTANCE.getGroup()),
            factory.create("27b0", INSTANCE.getGroup()), // curly_loop
            factory.create("27bf", INSTANCE.getGroup()), // double_curly_loop
            factory.create("303d,fe0f", INSTANCE.getGroup()),
            factory.create("2733,fe0f", INSTANCE.getGroup()),
            factory.create("2734,fe0f", INSTANCE.getGroup()),
            factory.create("2747,fe0f", INSTANCE.getGroup()),
            factory.create("203c,fe0f", INSTANCE.getGroup()),
            factory.create("2049,fe0f", INSTANCE.getGroup()),
            factory.create("2753", INSTANCE.getGroup()),
            factory.create("2754", INSTANCE.getGroup()),
            factory.create("2755", INSTANCE.getGroup()),
            factory.create("2757", INSTANCE.getGroup()),
            factory.create("3030,fe0f", INSTANCE.getGroup()),
            factory.create("00a9,fe0f", INSTANCE.getGroup()),
            factory.create("00ae,fe0f", INSTANCE.getGroup()),
            factory.create("2122,fe0f", INSTANCE.getGroup()),
            factory.create("0023,fe0f,20e3", INSTANCE.getGroup()),
            factory.create("002a,fe0f,20e3", INSTANCE.getGroup()),
            factory.create("0030,fe0f,20e3", INSTANCE.getGroup()),
            factory.create("0031,fe0f,20e3", INSTANCE.getGroup()),
            factory.create("0032,fe0f,20e3", INSTANCE.getGroup()),
            factory.create("0033,fe0f,20e3", INSTANCE.getGroup()),
            factory.create("0034,fe0f,20e3", INSTANCE.getGroup()),
            factory.create("0035,fe0f,20e3", INSTANCE.getGroup()),
            factory.create("0036,fe0f,20e3", INSTANCE.getGroup()),
            factory.create("0037,fe0f,20e3", INSTANCE.getGroup()),
            factory.create("0038,fe0f,20e3", INSTANCE.getGroup()),
            factory.create("0039,fe0f,20e3", INSTANCE.getGroup()),
            factory.create("1f51f", INSTANCE.getGroup()),
            factory.create("1f520", INSTANCE.getGroup()),
            factory.create("1f521", INSTANCE.getGroup()),
            factory.create("1f522", INSTANCE.getGroup()),
            factory.create("1f523", INSTANCE.getGroup()),
            factory.create("1f524", INSTANCE.getGroup()),
            factory.create("1f170,fe0f", INSTANCE.getGroup()),
            factory.create("1f18e", INSTANCE.getGroup()),
            factory.create("1f171,fe0f", INSTANCE.getGroup()),
            factory.create("1f191", INSTANCE.getGroup()),
            factory.create("1f192", INSTANCE.getGroup()),
            factory.create("1f193", INSTANCE.getGroup()),
            factory.create("2139,fe0f", INSTANCE.getGroup()),
            factory.create("1f194", INSTANCE.getGroup()),
            factory.create("24c2,fe0f", INSTANCE.getGroup()),
            factory.create("1f195", INSTANCE.getGroup()),
            factory.create("1f196", INSTANCE.getGroup()),
            factory.create("1f17e,fe0f", INSTANCE.getGroup()),
            factory.create("1f197", INSTANCE.getGroup()),
            factory.create("1f17f,fe0f", INSTANCE.getGroup()),
            factory.create("1f198", INSTANCE.getGroup()),
            factory.create("1f199", INSTANCE.getGroup()),
            factory.create("1f19a", INSTANCE.getGroup()),
            factory.create("1f201", INSTANCE.getGroup()),
            factory.create("1f202,fe0f", INSTANCE.getGroup()),
            factory.create("1f237,fe0f", INSTANCE.getGroup()),
            factory.create("1f236", INSTANCE.getGroup()),
            factory.create("1f22f", INSTANCE.getGroup()),
            factory.create("1f250", INSTANCE.getGroup()),
            factory.create("1f239", INSTANCE.getGroup()),
            factory.create("1f21a", INSTANCE.getGroup()),
            factory.create("1f232", INSTANCE.getGroup()),
            factory.create("1f251", INSTANCE.getGroup()),
            factory.create("1f238", INSTANCE.getGroup()),
            factory.create("1f234", INSTANCE.getGroup()),
            factory.create("1f233", INSTANCE.getGroup()),
            factory.create("3297,fe0f", INSTANCE.getGroup()),
            factory.create("3299,fe0f", INSTANCE.getGroup()),
            factory.create("1f23a", INSTANCE.getGroup()),
            factory.create("1f235", INSTANCE.getGroup()),
            factory.create("1f534", INSTANCE.getGroup()),
            factory.create("1f7e5", INSTANCE.getGroup()),
            factory.create("1f535", INSTANCE.getGroup()),
            factory.create("1f7e6", INSTANCE.getGroup()),
            factory.create("1f7e4", INSTANCE.getGroup()),
            factory.create("1f7eb", INSTANCE.getGroup()),
            factory.create("1f7e2", INSTANCE.getGroup()),
            factory.create("1f7e9", INSTANCE.getGroup()),
            factory.create("1f7e0", INSTANCE.getGroup()),
            factory.create("1f7e7", INSTANCE.getGroup()),
            factory.create("1f7e3", INSTANCE.getGroup()),
            factory.create("1f7ea", INSTANCE.getGroup()),
            factory.create("1f7e1", INSTANCE.getGroup()),
            factory.create("1f7e8", INSTANCE.getGroup()),
            factory.create("26aa", INSTANCE.getGroup()),
            factory.create("2b1c", INSTANCE.getGroup()),
            factory.create("26ab", INSTANCE.getGroup()),
            factory.create("2b1b", INSTANCE.getGroup()),
            factory.create("25fb,fe0f", INSTANCE.getGroup()),
            factory.create("25fc,fe0f", INSTANCE.getGroup()),
            factory.create("25fd", INSTANCE.getGroup()),
            factory.create("25fe", INSTANCE.getGroup()),
            factory.create("25ab,fe0f", INSTANCE.getGroup()),
            factory.create("25aa,fe0f", INSTANCE.getGroup()),
            factory.create("1f536", INSTANCE.getGroup()),
            factory.create("1f537", INSTANCE.getGroup()),
            factory.create("1f538", INSTANCE.getGroup()),
            factory.create("1f539", INSTANCE.getGroup()),
            factory.create("1f53a", INSTANCE.getGroup()),
            factory.create("1f53b", INSTANCE.getGroup()),
            factory.create("1f4a0", INSTANCE.getGroup()),
            factory.create("1f518", INSTANCE.getGroup()),
            factory.create("1f532", INSTANCE.getGroup()),
            factory.create("1f533", INSTANCE.getGroup())
    );

    /**
     * Returns the list built once during class initialization, the same object on every call.
     * Because Arrays.asList is fixed-size, add and remove throw UnsupportedOperationException,
     * while set changes the list every caller sees.
     */
    public List<EmojiData> getEmojis() {
        return emojis;
    }

    /**
     * A blank final assigned in the static block, so it is not a constant variable and the
     * compiler does not copy 8 into reading classes. Each read goes to this field, and the first
     * one triggers class initialization, which builds the whole emoji list.
     */
    public static final int spanCount;

    static {
        // Static initializers and field initializers run in text order, so this block runs after
        // the list is built. Any reader that sees 8 can rely on the list already existing.
        spanCount = 8;
    }
}
