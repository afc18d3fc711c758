/*
 * Derives layout and script settings from the flavor that LanguageFlavor.current() reports. Each
 * public static getter reads the flavor at call time and either compares it directly or hands it
 * to a switch on the single INSTANCE, so nothing is cached and results follow the current flavor.
 */
package app.locale2;

import app.common.LanguageFlavor;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class LanguageHelper {
    public static final LanguageHelper INSTANCE;

    static {
        LanguageHelper languageHelper = new LanguageHelper();
        INSTANCE = languageHelper;
    }

    private LanguageHelper() {
    }

    /**
     * Codes are shared: ARABIC and URDU give 0, NEPALI, SANSKRIT, MARATHI and HINDI give 4, and
     * AMHARIC and TIGRINYA both give 18, so a code cannot be mapped back to one flavor; an
     * unlisted flavor throws, and a null argument fails at the switch.
     */
    public final int flavorCodeOf(LanguageFlavor currentFlavor) {
        switch (currentFlavor) {
        case ARABIC:
        case URDU:
            return 0;
        case BANGLA:
            return 2;
        case NEPALI:
        case SANSKRIT:
        case MARATHI:
        case HINDI:
            return 4;
        case RUSSIAN:
            return 3;
        case MALAYALAM:
            return 12;
        case KANNADA:
            return 8;
        case TAMIL:
            return 15;
        case TELUGU:
            return 16;
        case CHINESE:
            return 19;
        case JAPANESE:
            return 21;
        case GUJARATI:
            return 20;
        case PUNJABI:
            return 23;
        case ODIA:
            return 22;
        case SINHALA:
            return 14;
        case AMHARIC:
            return 18;
        case TIGRINYA:
            return 18;
        case VIETNAMESE:
            return 24;
        default:
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Throws rather than returning a fallback when the current flavor has no case in flavorCodeOf.
     */
    public static final int getCurrentFlavorCode() {
        return INSTANCE.flavorCodeOf(LanguageFlavor.current());
    }

    public static final boolean isRussian() {
        return LanguageFlavor.current() == LanguageFlavor.RUSSIAN;
    }

    public static final boolean isBangla() {
        return LanguageFlavor.current() == LanguageFlavor.BANGLA;
    }

    /**
     * SANSKRIT, CHINESE, JAPANESE, AMHARIC, TIGRINYA and VIETNAMESE are absent from this list, so
     * they give false.
     */
    public static final boolean isComplexScript() {
        LanguageFlavor cf = LanguageFlavor.current();
        return cf == LanguageFlavor.RUSSIAN || cf == LanguageFlavor.MALAYALAM || cf == LanguageFlavor.HINDI
            || cf == LanguageFlavor.BANGLA || cf == LanguageFlavor.GUJARATI || cf == LanguageFlavor.KANNADA
            || cf == LanguageFlavor.MARATHI || cf == LanguageFlavor.NEPALI || cf == LanguageFlavor.ODIA
            || cf == LanguageFlavor.PUNJABI || cf == LanguageFlavor.TAMIL || cf == LanguageFlavor.TELUGU
            || cf == LanguageFlavor.URDU || cf == LanguageFlavor.SINHALA || cf == LanguageFlavor.ARABIC;
    }

    /**
     * No flavor throws here; every flavor not named falls to 5.
     */
    private final int spacingFor(LanguageFlavor lf) {
        switch (lf) {
        case BANGLA:
        case ARABIC:
        case RUSSIAN:
            return 4;
        default:
            return 5;
        }
    }

    public static final int getSpacing() {
        return INSTANCE.spacingFor(LanguageFlavor.current());
    }

    /**
     * BANGLA falls to the default here, so for BANGLA spacing is 4 but padding is 5.
     */
    private final int paddingFor(LanguageFlavor lf) {
        switch (lf) {
        case RUSSIAN:
        case ARABIC:
            return 4;
        default:
            return 5;
        }
    }

    public static final int getPadding() {
        return INSTANCE.paddingFor(LanguageFlavor.current());
    }

    public static final boolean getIsBanglaFlavor() {
        return LanguageFlavor.current() == LanguageFlavor.BANGLA;
    }

    /**
     * RUSSIAN is both a complex script and not standard shaping.
     */
    public static final boolean getUsesStandardShaping() {
        LanguageFlavor cf = LanguageFlavor.current();
        return cf != LanguageFlavor.MALAYALAM && cf != LanguageFlavor.RUSSIAN;
    }

    public enum LayoutEngine {
        AOSP,
        NATIVE_LAYOUT_PREDICTOR,
        NONE;

        /**
         * Built once from values() when the enum loads, so getEntries returns the same entries in
         * declaration order.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<LayoutEngine> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * NATIVE_LAYOUT_PREDICTOR is never returned here.
     */
    public static final LayoutEngine getLayoutEngine() {
        return LanguageFlavor.current() == LanguageFlavor.RUSSIAN ? LayoutEngine.AOSP : LayoutEngine.NONE;
    }
}
