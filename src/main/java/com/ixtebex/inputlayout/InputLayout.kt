package com.ixtebex.inputlayout

import app.locale2.AccountType
import app.locale2.LanguageHelper
import app.settings.KeyboardSettings
import app.feature.FeatureFlags

/**
 * 'Base' input layouts
 */
enum class InputLayout(val value: Int)
{
    LATIN(value = 0),           // "LATIN" = latin alphabet (English) OR Transliteration mode
    HANDWRITING(value = 1),     // Handwriting layout
    NATIVE_LAYOUT(value = 2);   // Native alphabet layout

    companion object
    {
        @JvmStatic
        fun fromValue(v: Int): InputLayout
        {
            // Any value other than 0, 1 or 2 falls back to LATIN, so an unknown stored value never
            // throws.
            return when (v)
            {
                0 -> LATIN
                1 -> HANDWRITING
                2 -> NATIVE_LAYOUT
                else -> LATIN
            }
        }

        /**
         * Default input layout for the current language: the native layout where the
         * language helper asks for it, otherwise LATIN.
         */
        @JvmStatic
        fun getDefault(): InputLayout = if(LanguageHelper.isRussian()) NATIVE_LAYOUT else LATIN
    }

    val rowCount: Int
    get()
    {
        return when(this)
        {
            LATIN -> 4
            // Native layout row count depends on which native layout variant is selected in
            // settings; the when must cover every AccountType.
            NATIVE_LAYOUT -> when(KeyboardSettings.getInstance().getNativeLayoutType())
            {
                AccountType.PRIMARY -> LanguageHelper.getPadding()
                AccountType.ALT_1 -> LanguageHelper.getSpacing()
            }
            HANDWRITING -> 5
        }
    }

    fun hasSuggestions(): Boolean
    {
        return when(this)
        {
            LATIN -> true
            // Native layout suggestions follow the prediction flag; the other layouts always
            // report suggestions.
            NATIVE_LAYOUT -> FeatureFlags.getOrCreate().isPredictionEnabled()
            HANDWRITING -> true
        }
    }
}
