/*
 * Defines three voice-input language modes and maps each one to its analytics parameter and event,
 * a one-letter session code, a display title and an on-screen prompt for each voice screen state.
 * Numeric ids convert back to modes through fromId, which falls back to NATIVE. isSelected
 * compares a mode with the voice mode held by the KeyboardSettings singleton. Prompts and titles
 * take a Context because they are loaded from string resources; the English title is the one
 * exception.
 */
package app.voice.input

import android.content.Context
import analytics.AnalyticsEvent
import app.common.LanguageFlavor
import app.res.StringRes
import app.settings.KeyboardSettings

/**
 * id is the numeric form that fromId reverses; for example, 2 maps back to ROMANIZED.
 */
enum class VoiceLanguage(val id: Int) {
    NATIVE(0),
    ENGLISH(1),
    ROMANIZED(2);

    /**
     * Lowercase mode name, used as an analytics parameter value alongside eventName.
     */
    fun eventParameter(): String = when (this) {
        NATIVE -> "native"
        ENGLISH -> "english"
        ROMANIZED -> "romanized"
    }

    val eventName: AnalyticsEvent
        get() = when (this) {
            NATIVE -> AnalyticsEvent.VOICE_NATIVE
            ENGLISH -> AnalyticsEvent.VOICE_EN
            ROMANIZED -> AnalyticsEvent.VOICE_ROMANIZED
        }

    /**
     * Chooses the prompt first by mode, then by screen state. Each inner when is used as a value
     * and so must cover every VoiceState. Adding a state or a mode fails to compile until a string
     * is chosen here.
     */
    fun getInstructionMessage(context: Context, state: VoiceInputScreen.VoiceState): String? {
        return when (this) {
            NATIVE -> when (state) {
                VoiceInputScreen.VoiceState.PREPARING -> context.getString(StringRes.voice_native_preparing)
                VoiceInputScreen.VoiceState.LISTENING -> context.getString(StringRes.voice_native_listening)
                VoiceInputScreen.VoiceState.FETCHING -> context.getString(StringRes.voice_native_fetching)
                VoiceInputScreen.VoiceState.READY_FOR_SPEECH -> context.getString(StringRes.voice_native_ready_for_speech)
                VoiceInputScreen.VoiceState.TAP_TO_SPEAK -> context.getString(StringRes.voice_native_tap_to_speak)
                VoiceInputScreen.VoiceState.DIDNT_RECOGNIZE -> context.getString(StringRes.voice_native_didnt_recognize)
            }

            ENGLISH -> when (state) {
                VoiceInputScreen.VoiceState.PREPARING -> context.getString(StringRes.voice_english_preparing)
                VoiceInputScreen.VoiceState.LISTENING -> context.getString(StringRes.voice_english_listening)
                VoiceInputScreen.VoiceState.FETCHING -> context.getString(StringRes.voice_english_fetching)
                VoiceInputScreen.VoiceState.READY_FOR_SPEECH -> context.getString(StringRes.voice_english_ready_for_speech)
                VoiceInputScreen.VoiceState.TAP_TO_SPEAK -> context.getString(StringRes.voice_english_tap_to_speak)
                VoiceInputScreen.VoiceState.DIDNT_RECOGNIZE -> context.getString(StringRes.voice_english_didnt_recognize)
            }

            ROMANIZED -> when (state) {
                VoiceInputScreen.VoiceState.PREPARING -> context.getString(StringRes.voice_romanized_preparing)
                VoiceInputScreen.VoiceState.LISTENING -> context.getString(StringRes.voice_romanized_listening)
                VoiceInputScreen.VoiceState.FETCHING -> context.getString(StringRes.voice_romanized_fetching)
                VoiceInputScreen.VoiceState.READY_FOR_SPEECH -> context.getString(StringRes.voice_romanized_ready_for_speech)
                VoiceInputScreen.VoiceState.TAP_TO_SPEAK -> context.getString(StringRes.voice_romanized_tap_to_speak)
                VoiceInputScreen.VoiceState.DIDNT_RECOGNIZE -> context.getString(StringRes.voice_romanized_didnt_recognize)
            }
        }
    }

    fun getTitle(context: Context): String = when (this) {
        NATIVE -> context.getString(StringRes.voice_native_title)
        // A fixed literal rather than a string resource, so this title is the same in every
        // locale.
        ENGLISH -> "English"
        ROMANIZED -> context.getString(StringRes.voice_romanized_title)
    }

    /**
     * Instance is currently selected one.
     */
    fun isSelected(): Boolean {
        // True only for the mode that equals the voice mode currently stored in KeyboardSettings.
        return this == KeyboardSettings.getInstance().voiceMode
    }

    /**
     * One-letter code of this mode.
     */
    fun keyboardSessionIdentifier(): String = when (this) {
        NATIVE -> "n"
        ENGLISH -> "e"
        ROMANIZED -> "r"
    }

    companion object {
        /**
         * Linear search over all modes; an unknown id, such as 5 or -1, yields NATIVE rather than
         * throwing.
         */
        @JvmStatic
        fun fromId(i: Int): VoiceLanguage =
            VoiceLanguage.values().find { it.id == i } ?: VoiceLanguage.NATIVE

        /** True if the current language has romanized speech recognition (only Hindi). */
        @JvmStatic
        fun hasRomanizedASRForCurrentLanguage(): Boolean = isHindiLanguage()

        /** True if current keyboard language is Hindi. */
        fun isHindiLanguage(): Boolean =
            LanguageFlavor.current() == LanguageFlavor.HINDI
    }
}
