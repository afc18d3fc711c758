package wordstats

import android.content.SharedPreferences
import app.settings.KeyboardSettings

/**
 * Running totals of the words entered by voice, per voice mode, kept in the keyboard settings so
 * they survive restarts.
 */
class WordStats private constructor() {

    /**
     * Looked up through the settings on every use rather than held.
     */
    private val prefs: SharedPreferences
        get() = KeyboardSettings.getInstance().prefs

    fun addEnglishVoiceWords(count: Int) = add(KEY_ENGLISH, count)

    fun addRomanizedVoiceWords(count: Int) = add(KEY_ROMANIZED, count)

    fun addNativeVoiceWords(count: Int) = add(KEY_NATIVE, count)

    private fun add(key: String, count: Int) {
        // Zero and negative counts are ignored, so a total never falls.
        if (count <= 0) return
        // Stored as Long; for example, 40 stored plus 3 becomes 43.
        prefs.edit().putLong(key, prefs.getLong(key, 0L) + count).apply()
    }

    companion object {
        private const val KEY_ENGLISH = "voice_words_english"
        private const val KEY_ROMANIZED = "voice_words_romanized"
        private const val KEY_NATIVE = "voice_words_native"

        /**
         * One instance, created on the first getInstance under Kotlin lazy's default
         * synchronisation.
         */
        private val lazyInstance by lazy { WordStats() }

        @JvmStatic
        fun getInstance(): WordStats = lazyInstance
    }
}
