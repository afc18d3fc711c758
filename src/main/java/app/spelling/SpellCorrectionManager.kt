package app.spelling

import android.content.Context
import app.keyboard.ImeService
import app.settings.KeyboardSettings
import com.ixtebex.suggestions.nativesuggestions.nativepredictor.NativePredictor
import com.ixtebex.suggestions.nativesuggestions.smartpredictor.SmartPredictor

/**
 * Corrects a misspelled Latin word to the word the models know best: the smart predictor's
 * transliteration lookup, or the native predictor's top exact match.
 */
class SpellCorrectionManager(
    private val context: Context,
    private val smartPredictor: SmartPredictor,
    private val nativePredictor: NativePredictor,
    private val prefs: KeyboardSettings,
) {
    /** The word a correction is looked up for. */
    class Request(val word: String)

    data class SpellCorrection(val misspelled: String, val corrected: String)

    /** A request for the word being typed now. */
    fun newRequest(): Request {
        val typed = (context as? ImeService)?.inputState?.getTypedWord().orEmpty()
        return Request(typed)
    }

    fun smartCorrection(request: Request?): SpellCorrection? {
        if (request == null || !smartPredictor.isReady()) return null
        return correctionOf(request.word, smartPredictor.lookupTransliteration(request.word))
    }

    fun nativeCorrection(request: Request?): SpellCorrection? {
        if (request == null || !nativePredictor.isReady()) return null
        return correctionOf(request.word, nativePredictor.topExactMatch(request.word))
    }

    private fun correctionOf(word: String, corrected: String?): SpellCorrection? {
        if (word.isBlank() || corrected.isNullOrBlank()) return null
        if (corrected.equals(word, ignoreCase = true)) return null
        return SpellCorrection(word, corrected.trim())
    }
}
