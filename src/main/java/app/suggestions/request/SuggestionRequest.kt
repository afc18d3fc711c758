/*
 * Snapshots keyboard, composer and preference state into a request for one suggestions lookup, and
 * routes its results back. createWithOptions reads the keyboard switcher, input state and prefs.
 * It returns null when there is no keyboard, when an unlocked keyboard is composing, or when the
 * dictionary manager is not ready. The code running the lookup invokes resultsCallback, which
 * posts to the main thread, stops any running trace, and forwards to the caller's callback unless
 * cancel was called first. finish sends an empty result down the same path.
 */
package app.suggestions.request

import app.common.Callback
import app.common.MainThreadHelper
import app.core.AppServices
import app.toggles.FeatureToggles
import app.keyboard.ImeService
import app.zalvozo.AnalyticsParams
import app.suggestions2.SuggestedWords
import com.android.inputmethod.keyboard.ProximityInfo
import com.ixtebex.keyboard.input.inputconnection.NgramContext
import com.ixtebex.keyboard.input.wordcomposer.WordComposer
import dictionary.DictionaryManagerProvider
import java.util.Locale
import keyboard.key.style.Key

/**
 * Holds the input state for one suggestions lookup and delivers its results on the main thread.
 */
class SuggestionRequest(
  private val _onResults: Callback<SuggestedWords>,
  @JvmField val currentLanguage: String,
  @JvmField val proximityInfo: ProximityInfo?,
  @JvmField val ngramContext: NgramContext,
  @JvmField val hasComposing: Boolean,
  @JvmField val isPrediction: Boolean,
  @JvmField val previousCodePoint: Int?,
  @JvmField val allowNextWord: Boolean,
  @JvmField val typedWord: String,
  @JvmField val sortedKeys: List<Key>,
  @JvmField val composedDataSnapshot: WordComposer,
  @JvmField val isFirstWord: Boolean,
  @JvmField val isFromPredictions: Boolean,
  @JvmField val isNextWordAvailable: Boolean,
  @JvmField val isSecondWord: Boolean,
) {
  /**
   * This is only ever set to true, and it is checked at delivery rather than at posting, so a
   * cancel made after results are posted still suppresses them.
   */
  private var cancelled = false

  /**
   * startTrace sets this, cancel and finish clear it, and delivery stops it if it is still
   * present.
   */
  private var searchTrace: AnalyticsParams? = null

  @JvmField val resultsCallback: Callback<SuggestedWords> = Callback { suggestions ->
    postResults(suggestions)
  }

  /** Disregard this request. */
  fun cancel() {
    cancelled = true
    // Once the trace is dropped, a later delivery has nothing to stop.
    searchTrace = null
  }

  /** Finishes this request with empty suggestions. */
  fun finish() {
    searchTrace = null
    // The empty result goes through resultsCallback, so it is also posted and still respects
    // cancelled. The trace is cleared beforehand, so it is not stopped.
    resultsCallback.invoke(SuggestedWords.empty())
  }

  fun startTrace(traceName: String) {
    val trace = AppServices.getPerfTracker().newTrace(traceName)
    searchTrace = trace
    // newTrace may return null, and in that case nothing is recorded.
    trace?.start()
  }

  private fun postResults(suggestions: SuggestedWords) {
    // Results can arrive on any thread, but the caller's callback always runs from the main-thread
    // post.
    MainThreadHelper.post { deliverResults(suggestions) }
  }

  private fun deliverResults(suggestions: SuggestedWords) {
    searchTrace?.stop()

    if (!cancelled) {
      _onResults.invoke(suggestions)
    }
  }

  companion object {
    const val MAX_NESTING = 8

    @JvmStatic
    /** Returns {@code null} if no request can be built for the current keyboard state. */
    fun create(
      deshSoftKeyboard: ImeService,
      onResults: Callback<SuggestedWords>,
    ): SuggestionRequest? {
      // withOptions keeps its default of false, so the composer data is used as is.
      return createWithOptions(deshSoftKeyboard, onResults = onResults)
    }

    fun createWithOptions(
      deshSoftKeyboard: ImeService,
      withOptions: Boolean = false,
      onResults: Callback<SuggestedWords>,
    ): SuggestionRequest? {
      val inputState = deshSoftKeyboard.inputState
      val mKeyboardSwitcher = deshSoftKeyboard.mKeyboardSwitcher
      val wordComposer = inputState.wordComposer
      val prefs = deshSoftKeyboard.prefs
      val prefState = prefs.stateHolder
      val keyboard = mKeyboardSwitcher.keyboard ?: return null
      // If the keyboard is not locked and a word is being composed, no request is built.
      if (!keyboard.id.isLocked && wordComposer.hasComposing()) {
        return null
      }
      if (!DictionaryManagerProvider.getInstance().isReady) {
        return null
      }
      val language = inputState.getCurrentLanguage()
      val proximityInfo = keyboard.proximityInfo
      val ngramContext =
        inputState.getNgramContextFromNthPreviousWordForSuggestion(
          prefState.ngramHistory,
          if (wordComposer.isPrecededByWord()) 2 else 1,
        )
      val hasComposing = wordComposer.hasComposing()
      val typedWord = wordComposer.typedWord
      val isPrediction = wordComposer.isPrediction()
      val sortedKeys = keyboard.sortedKeys
      val composedDataSnapshot: WordComposer =
        if (withOptions) {
          val composedData: WordComposer = wordComposer.composedData()
          WordComposer(
            composedData.mInputData,
            composedData.mPrimaryFlag,
            composedData.mSecondaryFlag,
            composedData.mTypedWord
              .lowercase(Locale.ENGLISH)
          )
        } else {
          wordComposer.composedData()
        }
      val isFirstWord = wordComposer.isFirstWord()
      val isFromPredictions = wordComposer.isFromPredictions()
      val isNextWordAvailable = wordComposer.isNextWordAvailable()
      val isSecondWord = wordComposer.isSecondWord()
      // This is the UTF-16 code of the last cached character before the cursor, or null when the
      // cache is empty.
      var prevCodePoint: Int? = inputState.connection.getTextBeforeCursorCache().lastOrNull()?.code
      val toggle = FeatureToggles.nextWordToggle
      // Next-word suggestions need both the feature toggle and the user preference to be on.
      val allowNextWord =
        toggle.supportsNextWord() && prefs.isNextWordSuggestionsOn()
      return SuggestionRequest(
        onResults,
        language,
        proximityInfo,
        ngramContext,
        hasComposing,
        isPrediction,
        prevCodePoint,
        allowNextWord,
        typedWord,
        sortedKeys,
        composedDataSnapshot,
        isFirstWord,
        isFromPredictions,
        isNextWordAvailable,
        isSecondWord,
      )
    }
  }
}
