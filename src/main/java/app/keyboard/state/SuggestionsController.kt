/*
 * Runs word-suggestion lookups for the keyboard and sends the results to a single listener. Each
 * suggest call cancels any pending work and may start a sampled performance trace. It then takes
 * one of three paths: a next-word search from the committed text, a SuggestTask for the typed
 * word, or an empty result for words that are not eligible. All results pass through
 * listenerProxy, which stops the trace on the final batch before forwarding. Feature flags live in
 * companion fields that refreshConfig writes, so every instance and the static helpers share them.
 */
package app.keyboard.state

import app.common.StringUtils
import app.util.FallbackBlockingValue
import app.core.AppServices
import app.engine.SuggestionEngine
import app.perf.Experiments
import app.feature.FeatureFlagSet
import app.online.OnlineSuggestionsTask
import app.overrides.CustomOverrideManager
import app.zalvozo.AnalyticsParams
import app.settings.KeyboardSettings
import app.spelling.SpellCorrectionManager
import app.tasks.WordSuggestionsTask
import nextword.ContextTokenizer
import suggestions.user.UserSelectedPredictionManager
import app.suggestions2.Prediction
import app.suggestions2.SuggestedWords
import com.ixtebex.suggestions.nativesuggestions.nativepredictor.NativePredictor
import com.ixtebex.suggestions.nativesuggestions.smartpredictor.SmartPredictor
import com.ixtebex.suggestions.nativesuggestions.transliteration.Transliteration
import java.util.Locale

class SuggestionsController(
    private val onlineSuggestionsTask: OnlineSuggestionsTask,
    _listener: SuggestionResultListener,
    private val smartPredictor: SmartPredictor,
    private val transliteration: Transliteration,
    private val remoteConfigClient: FeatureFlagSet,
    private val userSelectedPredictionManager: UserSelectedPredictionManager,
    private val spellCorrectionManager: SpellCorrectionManager,
    private val customOverrideSuggestionsManager: CustomOverrideManager,
    private val nativePredictor: NativePredictor,
) {
    /**
     * Re-declares the three SuggestionResultListener callbacks; listenerProxy implements it so the
     * controller can intercept results before the external listener sees them.
     */
    interface SuggestionListener : SuggestionResultListener {
        override fun onSuggestions(suggestedWords: SuggestedWords, fromCache: Boolean, hasRewind: Boolean)

        override fun onNoSuggestions()

        override fun onSearchStarted()
    }

    /**
     * These flags are process-wide and stay false until refreshConfig runs, which happens in every
     * constructor; the most recent refresh wins for all instances.
     */
    companion object {
        private var nativeEnabled = false
        private var suggestionsEnabled = false
        private var spellCorrectionEnabled = false
        private var customOverrideEnabled = false
        private var smartPredictionEnabled = false
        private var transliterationEnabled = false

        /**
         * Builds a suggestion whose text and the sixth argument both come from
         * prediction.prediction; the Prediction itself and its learnability travel with it.
         */
        fun toSuggestedWord(prediction: Prediction): SuggestedWords.SuggestedWord =
            SuggestedWords.SuggestedWord(
                prediction.prediction,
                Int.MAX_VALUE,
                0,
                SuggestedWords.SuggestedWord.toDictionaryType(prediction.type),
                prediction,
                prediction.prediction,
                prediction.isLearnable(),
            )

        @JvmStatic
        fun isSmartPredictionEnabled(): Boolean = smartPredictionEnabled

        @JvmStatic
        fun isNativeLayoutEnabled(): Boolean = nativeEnabled

        /**
         * Checks run in order. For example, a non-empty composing word such as "he" returns false
         * whatever the context. Only an empty composing word, with both flags on, reaches
         * ContextTokenizer.
         */
        @JvmStatic
        fun canSuggestNative(
            composingWord: String,
            committedTextBeforeCursor: String,
        ): Boolean =
            when {
                suggestionsEnabled.not() -> false
                KeyboardSettings.getInstance().isNextWordSuggestionsOn().not() -> false
                composingWord.isNotEmpty() -> false
                else -> ContextTokenizer.isPredictable(committedTextBeforeCursor)
            }
    }

    private var listener: SuggestionResultListener = _listener
    /**
     * Holds a trace only for lookups chosen by Experiments.isSampled(); otherwise it is null and
     * every timer call is a no-op.
     */
    private var activeTimer: AnalyticsParams? = null
    private var onlineTask: WordSuggestionsTask? = null
    private var nativeTask: SuggestTask? = null

    private val listenerProxy =
        object : SuggestionListener {
            override fun onSuggestions(
                suggestedWords: SuggestedWords,
                fromCache: Boolean,
                hasRewind: Boolean,
            ) {
                // The lookup trace ends with the final batch of suggestions
                if (hasRewind) {
                    // Clearing the field after stopping means a later batch with hasRewind cannot
                    // stop the same trace twice.
                    activeTimer?.stop()
                    activeTimer = null
                }
                this@SuggestionsController.listener.onSuggestions(
                    suggestedWords,
                    fromCache,
                    hasRewind,
                )
            }

            override fun onNoSuggestions() {
                this@SuggestionsController.listener.onNoSuggestions()
            }

            override fun onSearchStarted() {
                this@SuggestionsController.listener.onSearchStarted()
            }
        }

    /**
     * The timer is nulled before the empty rewind batch is sent, so the proxy does not stop the
     * trace; it is dropped unrecorded.
     */
    private fun clearSuggestions() {
        activeTimer = null
        listenerProxy.onSuggestions(SuggestedWords.empty(), fromCache = false, hasRewind = true)
    }

    /**
     * Runs after listenerProxy and the other property initializers above it, so the flags are set
     * and the models requested before any suggest call.
     */
    init {
        refreshConfig()
    }

    /**
     * Cancels both task kinds and the online fetch. The trace is discarded without being stopped.
     */
    fun cancelPending() {
        nativeTask?.cancel(true)
        onlineTask?.cancel(true)
        onlineSuggestionsTask.cancel()
        activeTimer = null
    }

    fun suggest(
        typedWord: String,
        committedTextBeforeCursor: String,
        responseTask: FallbackBlockingValue<SuggestedWords>?,
        nativeSuggestParams: InputEventFlags,
    ) {
        // Cancels the previous lookup before starting a new one, so at most one task is tracked
        // per field.
        cancelPending()
        activeTimer =
            if (Experiments.isSampled()) {
                AppServices.getPerfTracker().newTrace("native_suggestions_lookup")
            } else {
                null
            }
        activeTimer?.start()
        // True only when the smart predictor is ready, suggestions and next-word settings are on,
        // nothing is being composed, the context is predictable and correction is allowed.
        val canUseNative =
            canUseNative(typedWord, committedTextBeforeCursor) &&
                nativeSuggestParams.isCorrectionAllowed

        if (canUseNative) {
            startOnlineSearch(committedTextBeforeCursor)
            return
        }

        // Example: "abc1" contains a digit, so suggestions are cleared; onNoSuggestions follows
        // only when the word is already completed.
        if (!isEligibleWord(typedWord)) {
            clearSuggestions()
            if (nativeSuggestParams.isWordCompleted) {
                listenerProxy.onNoSuggestions()
            }
            return
        }
        listenerProxy.onSearchStarted()

        // The spell-correction and custom-override flags are passed by value, so a later
        // refreshConfig does not change a task already created.
        nativeTask =
            SuggestTask(
                spellCorrectionEnabled,
                customOverrideEnabled,
                typedWord,
                committedTextBeforeCursor,
                responseTask,
                userSelectedPredictionManager,
                smartPredictor,
                spellCorrectionManager,
                transliteration,
                onlineSuggestionsTask,
                customOverrideSuggestionsManager,
                nativePredictor,
                listenerProxy,
                nativeSuggestParams.isSuggestionAllowed,
                nativeSuggestParams.isWordCompleted,
                nativeSuggestParams.isNativeLayout,
            )
        nativeTask!!.execute()
    }

    /**
     * Reads every flag first, then adjusts models. Outside native-only mode the smart predictor is
     * released, and the native predictor is unloaded in native-only mode or when transliteration
     * is off. All three models are then requested again.
     */
    fun refreshConfig() {
        nativeEnabled = remoteConfigClient.isNativeInputOn()
        suggestionsEnabled = remoteConfigClient.isPredictionEnabled()
        spellCorrectionEnabled = remoteConfigClient.isSpellCorrectionOn()
        smartPredictionEnabled = remoteConfigClient.isSmartPredictionOn()
        customOverrideEnabled = remoteConfigClient.isCustomOverrideOn()
        transliterationEnabled = remoteConfigClient.isTransliterationFlagOn()
        val nativeOnlyMode = remoteConfigClient.isNativeOnlyMode()

        if (nativeOnlyMode.not()) {
            smartPredictor.releaseModelAsync()
        }
        if ((nativeOnlyMode || transliterationEnabled.not())) {
            nativePredictor.unloadModelAsync()
        }
        transliteration.loadModelAsync()
        smartPredictor.loadModelAsync()
        nativePredictor.loadModelAsync()
        userSelectedPredictionManager.refreshReorderingFlag()
        SuggestionEngine.reset()
    }

    fun requestUrl(url: String) {
        onlineSuggestionsTask.fetch(url)
    }

    private fun startOnlineSearch(committedTextBeforeCursor: String) {
        listenerProxy.onSearchStarted()
        onlineTask = WordSuggestionsTask(committedTextBeforeCursor, smartPredictor, listenerProxy)
        onlineTask!!.execute()
    }

    /**
     * matches() must cover the whole string, so the surrounding .* lets a digit anywhere count, as
     * in "a1b".
     */
    private fun hasDigit(word: String): Boolean = word.matches(".*\\d.*".toRegex())

    /**
     * \W is any character outside letters, digits and underscore, so "don't" or "e-mail" counts as
     * having a symbol.
     */
    private fun hasSymbol(word: String): Boolean = word.matches(".*\\W.*".toRegex())

    /**
     * Returns true if the word looks like an e-mail address or a URL, or contains a symbol.
     */
    private fun isUrlOrEmail(word: String): Boolean =
        word.contains("@") ||
            word.lowercase(Locale.ENGLISH).startsWith("http") ||
            android.util.Patterns.WEB_URL.matcher(word).matches() ||
            hasSymbol(word)

    /**
     * Rejects empty words, words with digits, and anything caught by isUrlOrEmail.
     */
    private fun isEligibleWord(word: String): Boolean = !(word.isEmpty() || hasDigit(word) || isUrlOrEmail(word))

    private fun canUseNative(
        composingWord: String,
        committedTextBeforeCursor: String,
    ): Boolean {
        // The readiness check comes before the static rules, so next-word search is skipped until
        // the smart predictor reports ready.
        if (smartPredictor.isReady().not()) {
            return false
        }
        return canSuggestNative(composingWord, committedTextBeforeCursor)
    }
}
