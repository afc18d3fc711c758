package wordcounts

import app.settings.KeyboardSettings

/**
 * How many words the user has typed so far with each input way, as counted in KeyboardSettings;
 * the unified counts add up the native (or English) words of every way.
 */
object WordCounts {

    data class Stats(
        val latinEnglish: Int,
        val transliterationNative: Int,
        val nativeLayout: Int,
        val voiceNative: Int,
        val voiceEnglish: Int,
        val handwritingNative: Int,
        val handwritingEnglish: Int,
        val unifiedNative: Int,
        val unifiedEnglish: Int,
        val unifiedRomanizedCount: Int,
    )

    /** Read fresh from the settings on every access. */
    @JvmStatic
    val stats: Stats
        get() {
            // Nothing is cached, so every access reads the eight settings again.
            val settings = KeyboardSettings.getInstance()
            val latinEnglish = settings.englishWordTypedCount
            // transliterationNative is taken from typedPhraseCount.
            val transliterationNative = settings.typedPhraseCount
            val nativeLayout = settings.nativeLayoutWordCount
            val voiceNative = settings.voiceNativeWordCount
            val voiceEnglish = settings.voiceEnglishWordCount
            val handwritingNative = settings.handwritingNativeWordCount
            val handwritingEnglish = settings.handwritingEnglishWordCount
            val voiceRomanized = settings.voiceRomanizedWordCount
            return Stats(
                latinEnglish = latinEnglish,
                transliterationNative = transliterationNative,
                nativeLayout = nativeLayout,
                voiceNative = voiceNative,
                voiceEnglish = voiceEnglish,
                handwritingNative = handwritingNative,
                handwritingEnglish = handwritingEnglish,
                unifiedNative = transliterationNative + nativeLayout + voiceNative + handwritingNative,
                unifiedEnglish = latinEnglish + voiceEnglish + handwritingEnglish,
                unifiedRomanizedCount = voiceRomanized,
            )
        }
}
