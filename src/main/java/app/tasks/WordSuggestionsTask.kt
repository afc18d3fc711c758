package app.tasks

import android.os.AsyncTask
import app.keyboard.state.SuggestionsController
import app.suggestions2.SuggestedWords
import com.ixtebex.suggestions.nativesuggestions.smartpredictor.SmartPredictor

/**
 * Predicts the next word from the committed text (nothing is being typed) with the smart
 * predictor, off the main thread, and hands the words to the listener as a final result.
 */
@Suppress("DEPRECATION")
class WordSuggestionsTask(
    private val committedTextBeforeCursor: String,
    private val smartPredictor: SmartPredictor,
    private val listener: SuggestionsController.SuggestionListener,
) : AsyncTask<Unit, Unit, SuggestedWords>() {

    override fun doInBackground(vararg params: Unit): SuggestedWords {
        if (!smartPredictor.isReady() || isCancelled) return SuggestedWords.empty()
        val result = smartPredictor.predictNextWords(committedTextBeforeCursor, "", PREDICTION_LIMIT)
        val words = ArrayList<SuggestedWords.SuggestedWord>()
        for (prediction in result.predictions) {
            val word = SuggestionsController.toSuggestedWord(prediction)
            word.setNextWordSuggestion(true)
            words.add(word)
        }
        return SuggestedWords(words, null, false, SuggestedWords.lookup)
    }

    override fun onPostExecute(result: SuggestedWords) {
        if (isCancelled) return
        if (result.isEmpty) {
            listener.onNoSuggestions()
        } else {
            listener.onSuggestions(result, false, true)
        }
    }

    private companion object {
        const val PREDICTION_LIMIT = 12
    }
}
