package app.tracking

import app.settings.KeyboardSettings

/**
 * Counts the handwritten words the user kept: native-script words as accepted, Latin words as
 * rejected (written in the wrong script), in the keyboard settings.
 */
class WordUsageTracker private constructor() {

    fun recordAccepted() {
        val settings = KeyboardSettings.getInstance()
        settings.setHandwritingNativeWordCount(settings.getHandwritingNativeWordCount() + 1)
    }

    fun recordRejected() {
        val settings = KeyboardSettings.getInstance()
        settings.setHandwritingEnglishWordCount(settings.getHandwritingEnglishWordCount() + 1)
    }

    companion object {
        private val lazyInstance by lazy { WordUsageTracker() }

        @JvmStatic
        fun getInstance(): WordUsageTracker = lazyInstance
    }
}
