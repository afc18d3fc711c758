/*
 * Models a translation language and builds the language lists that the translation screen offers.
 * The native language is read from string resources on every call, so each list is rebuilt each
 * time, while English is one shared instance. Selectable lists put the native language first, then
 * the supported languages that are not equal to it.
 */
package com.ixtebex.translation

import android.content.Context
import app.res.StringRes
import talrerel.TalreRel

class Language(val code: String, val name: String, val voiceLocale: String,  val isVoiceSupported: Boolean = true) {


    /**
     * Equality and hashing use only the code, so entries with the same code but different names or
     * voice settings match in sets and filters.
     */
    override fun equals(other: Any?) = other is Language && code == other.code
    override fun hashCode(): Int = code.hashCode()
    override fun toString(): String {
        return "TranslationLanguage(code=$code, name=$name, voiceLocale=$voiceLocale, isVoiceSupported=$isVoiceSupported)"
    }

    companion object {

        private val ENGLISH = Language("en", "English", "en-US")

        /**
         * Returns the static English fallback language.
         */
        fun getEnglish(): Language = ENGLISH

        fun getDefaultLanguages(context: Context): List<Language> =
            listOf(
                getNativeLanguage(context),
                ENGLISH
            )

        fun findLanguage(context: Context, code: String, default:String) : Language {
            val allLanguages = getSelectableLanguages(context)
            // Falls back to the entry whose code is default; if neither code is selectable, first
            // throws NoSuchElementException.
            return allLanguages.firstOrNull { it.code == code }
                ?: allLanguages.first { it.code == default }
        }

        fun getNativeLanguage(context: Context): Language {
            val code = context.resources.getString(StringRes.native_language_code)
            val name = context.resources.getString(StringRes.native_language_name)
            // The voice locale is fixed here whatever the resource code is, and voice support
            // follows the native voice typing feature flag.
            return Language(
                code,
                name,
                "ru-RU",
                TalreRel.isAvailable(TalreRel.Feature.NATIVE_VOICE_TYPING)

            )

        }

        /**
         * Computes the list of languages that should appear in selectable lists.
         * The native language comes first, followed by the other supported languages.
         */
        fun getSelectableLanguages(context: Context): List<Language> {
            val native = getNativeLanguage(context)
            val supported = SupportedLanguages.getLanguages()
                .filter { it != native }
            return listOf(native) + supported
        }
    }
}
