/*
 * Wraps a Locale and bases equality, hashing and text on LocaleUtils' tag, so different Locale
 * objects with the same tag compare equal.
 */
package app.locale3

import java.util.Locale

class LanguageTag(val locale: Locale) {
    
    constructor(tag: String) : this(LocaleRegistry.getInstance().getLocale(tag))

    val languageTag: String
        get() = LocaleUtils.getLanguageTag(locale)

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other is LanguageTag) {
            return if (this === other) {
                true
            } else languageTag == other.languageTag
        }
        return false
    }
    
    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }

    companion object {
        /**
         * Takes index 0 of the registry's tags, so it relies on the registry holding at least one.
         */
        fun getDefault(): LanguageTag {
            return LocaleRegistry.getInstance().getLanguageTags()[0]
        }
    }
}
