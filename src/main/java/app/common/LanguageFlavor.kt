/*
 * Lists the language flavors, each with a flavor string and an application package name, and holds
 * one mutable current flavor for the whole process. The current flavor starts as the entry whose
 * flavorString is "russian". setFlavor replaces it and resetFlavor restores that start value.
 * isTop10Language, isTop7Language and isSupported test whether the current flavor is in a fixed
 * set, while isDeshFlavor compares it with MALAYALAM.
 */
package app.common

enum class LanguageFlavor(val flavorString: String, val packageName: String) {

    MALAYALAM("malayalam", "com.clusterdev.malayalamkeyboard"),
    HINDI("hindi", "com.clusterdev.hindikeyboard"),
    AMHARIC("amharic", "com.amharic.keyboard.for.android"),
    BANGLA("bangla", "com.bangla.keyboard.for.android"),
    CHINESE("chinese", "com.chinese.keyboard.for.android"),
    GUJARATI("gujarati", "com.gujarati.keyboard.for.android"),
    JAPANESE("japanese", "com.japanese.keyboard.for.android"),
    KANNADA("kannada", "com.kannada.keyboard.for.android"),
    MARATHI("marathi", "com.marathi.keyboard.for.android"),
    NEPALI("nepali", "com.nepali.keyboard.for.android"),
    ODIA("odia", "com.odia.keyboard.for.android"),
    PUNJABI("punjabi", "com.punjabi.keyboard.for.android"),
    RUSSIAN("russian", "com.russian.keyboard.for.android"),
    SANSKRIT("sanskrit", "com.sanskrit.keyboard.for.android"),
    SINHALA("sinhala", "com.sinhala.keyboard.for.android"),
    TAMIL("tamil", "com.clusterdev.tamilkeyboard"),
    TELUGU("telugu", "com.telug.keyboard.for.android"),
    TIGRINYA("tigrinya", "com.tigrinya.keyboard.for.android"),
    URDU("urdu", "com.urdu.keyboard.for.android"),
    VIETNAMESE("vietnamese", "com.vietnamese.keyboard.for.android"),
    ARABIC("arabic", "com.arabic.keyboard.for.android");

    companion object {
        /**
         * Every member of TOP_7_LANGUAGES is also in TOP_10_LANGUAGES, so any flavor for which
         * isTop7Language is true also passes isTop10Language.
         */
        val TOP_7_LANGUAGES = setOf(
            MALAYALAM,
            BANGLA,
            HINDI,
            KANNADA,
            MARATHI,
            TAMIL,
            TELUGU
        )

        val TOP_10_LANGUAGES = setOf(
            MALAYALAM,
            BANGLA,
            HINDI,
            KANNADA,
            MARATHI,
            TAMIL,
            TELUGU,
            GUJARATI,
            PUNJABI,
            ODIA
        )

        /**
         * Built from entries, so it holds all 21 constants.
         */
        private val ALL_LANGUAGES = entries.toSet()

        @JvmStatic
        var CURRENT_FLAVOR: LanguageFlavor = getFlavor("russian") ?: error("No flavor set")
            private set

        @JvmStatic
        fun current(): LanguageFlavor = CURRENT_FLAVOR

        @JvmStatic
        fun resetFlavor() {
            CURRENT_FLAVOR = getFlavor("russian") ?: error("No flavor set")
        }

        @JvmStatic
        fun getFlavor(flavor: String): LanguageFlavor? {
            return entries.firstOrNull { lang -> lang.flavorString == flavor }
        }

        @JvmStatic
        fun isTop10Language(): Boolean {
            if (CURRENT_FLAVOR in TOP_10_LANGUAGES) {
                return true
            } else return false
        }

        @JvmStatic
        fun isTop7Language(): Boolean {
            if (CURRENT_FLAVOR in TOP_7_LANGUAGES) {
                return true
            } else return false
        }

        @JvmStatic
        fun isSupported(): Boolean {
            if (CURRENT_FLAVOR in ALL_LANGUAGES) {
                return true
            } else return false
        }

        @JvmStatic
        fun isDeshFlavor(): Boolean {
            // True for every flavor except MALAYALAM, including HINDI and TAMIL.
            return CURRENT_FLAVOR != MALAYALAM
        }

        @JvmStatic
        fun setFlavor(flavor: LanguageFlavor) {
            CURRENT_FLAVOR = flavor
        }
    }
}
