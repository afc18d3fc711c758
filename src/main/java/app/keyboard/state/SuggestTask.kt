/*
 * Works out keyboard suggestions for the typed word on an AsyncTask, in two phases. The background
 * pass gathers the learned selection, the custom override, the spell correction and the smart or
 * native predictions, keeps at most three, and publishes them as a partial strip through
 * publishProgress. It then runs FST transliteration and returns a Result. onPostExecute merges
 * those FST results, or online results when none came back, into the final list. Every step checks
 * isCancelled, and the addedWords set is shared across steps so that a word claimed as the inline
 * transliteration is not added again.
 */
package app.keyboard.state

import android.os.AsyncTask
import app.common.TraceLogger
import app.flags.RemoteConfig
import app.logging.AppLogger
import app.res.ResourceMarker
import app.settings.KeyboardSettings
import app.util.FallbackBlockingValue
import com.ixtebex.suggestions.nativesuggestions.nativepredictor.NativePredictor
import com.ixtebex.suggestions.nativesuggestions.smartpredictor.SmartPredictor
import com.ixtebex.suggestions.nativesuggestions.transliteration.Transliteration
import suggestions.user.UserSelectedPredictionManager
import app.online.OnlineSuggestionsTask
import app.overrides.CustomOverrideManager
import app.spelling.SpellCorrectionManager
import app.suggestions2.Prediction
import app.suggestions2.Prediction.PredictionType
import app.suggestions2.SuggestedWords
import app.suggestions2.SuggestedWords.SuggestedWord

// Fully async suggestion tasks.

internal class SuggestTask(
    private val useSmartPredictor: Boolean,
    private val spellCorrectionEnabled: Boolean,
    private val typedWord: String,
    private val committedTextBeforeCursor: String,
    private val callback: FallbackBlockingValue<SuggestedWords>?,
    private val userSelectedPredictionManager: UserSelectedPredictionManager,
    private val smartPredictor: SmartPredictor,
    private val spellCorrectionManager: SpellCorrectionManager,
    private val transliteration: Transliteration,
    private val onlineSuggestionsTask: OnlineSuggestionsTask,
    private val customOverrideSuggestionsManager: CustomOverrideManager,
    private val nativePredictor: NativePredictor,
    private var listener: SuggestionsController.SuggestionListener,
    private val skipPrefixSearch: Boolean,
    private val shouldComputeInplace: Boolean,
    private val isNativeLayoutMode: Boolean,
) : AsyncTask<Unit, SuggestedWords, SuggestTask.Result>() {

    private val committedPlusTyped = committedTextBeforeCursor + typedWord
    /**
     * Built when the task is constructed, on the constructing thread, and null when spell
     * correction is off; the same request is later handed to smartCorrection or nativeCorrection.
     */
    private val spellCorrection =
        if (spellCorrectionEnabled) spellCorrectionManager.newRequest() else null
    /**
     * Case-insensitive blocklist read by insertUnique and filled only by removeDuplicates, so a
     * word taken as the inline transliteration stays out of every later insert in this task.
     */
    private val addedWords = mutableSetOf<String>()

    override fun doInBackground(vararg params: Unit): Result {
        val start = System.currentTimeMillis()
        val result = computeSuggestions()
        val end = System.currentTimeMillis()
        AppLogger.logVerbose("Time : ${end - start} ms")
        AppLogger.logVerbose("Prefix search fetch done $typedWord")
        return result
    }

    /**
     * Runs on the main thread; publishProgress is only called with one value, so only values[0] is
     * read. setFallback lets a caller waiting on the callback get the partial strip, and the third
     * listener argument marks it as not final.
     */
    override fun onProgressUpdate(vararg values: SuggestedWords) {
        super.onProgressUpdate(*values)
        val list = values[0]
        if (isCancelled) return
        callback?.setFallback(list)
        listener.onSuggestions(list, false, false)
    }

    override fun onPostExecute(result: Result) {
        super.onPostExecute(result)
        // Disable FST transliteration
        if (RemoteConfig.getBoolean("disable_transliteration")) {
            deliverResult(
                result.copy(hasFstSuggestions = false, fstSuggestions = emptyList()),
                emptyList()
            )
            return
        }
        // Result.empty() and layoutPredictions also report hasFstSuggestions true with an empty
        // list, so they take this path and skip the online fetch.
        if (result.hasFstSuggestions) {
            deliverResult(result, result.fstSuggestions)
            return
        }
        // A search indicator is only needed when no partial strip has already been shown.
        if (!result.hasShownPartialResults) listener.onSearchStarted()
        onlineSuggestionsTask.fetchSuggestions(typedWord, PREDICTION_LIMIT) { fst ->
            deliverResult(result, fst)
        }
    }

    /**
     * Merge order: the inline transliteration (if still unknown), then the typed-word swap, then
     * every FST word, then prefix-search words up to 13 entries. For example, with partial [a, b],
     * FST [x, y] and prefix [p, q], the result is [a, b, x, y, p, q], minus any case-insensitive
     * repeats.
     */
    private fun deliverResult(result: Result, fst: List<Prediction>) {
        val suggested = result.partialSuggestions.toMutableList()
        val prefixSearch = result.prefixSearchSuggestions
        var inplace = result.inplaceTransliteration
        // If inline transliteration has not run before, run it.
        if (inplace == null && shouldComputeInplace) {
            val first = firstAcceptable(fst)
            removeDuplicates(first?.prediction, suggested)
            inplace = first?.let { localSuggestion(it) }
        }
        insertTypedWord(suggested, fst)
        // No cap, so every FST word not already present is appended.
        appendUntil(suggested, fst, Int.MAX_VALUE)
        // Prefix-search words only fill the list up to 13 entries; if FST words already reached
        // 13, none are added.
        appendUntil(suggested, prefixSearch, 13)
        val suggestedWords =
            buildResult(
                typedWord,
                ArrayList(suggested),
                inplace,
                isCommitPending = false
            )
        // The final value replaces the fallback set in onProgressUpdate, and the listener is told
        // that this list is final.
        callback?.setValue(suggestedWords)
        listener.onSuggestions(suggestedWords, result.showAddNewWordButton, true)
    }

    private fun insertTypedWord(suggestedWords: MutableList<SuggestedWord>, fst: List<Prediction>) {
        // When the top suggestion is not learned and just repeats the typed word,
        // put the first FST result in front of it.
        val first = suggestedWords.firstOrNull()
        // The swap only applies when the top entry is an unlearned echo of the typed word and
        // prefix search is not skipped.
        if (first == null ||
            first.isLearned ||
            skipPrefixSearch ||
            !first.manglishPrediction.prediction.equals(typedWord, ignoreCase = true)
        )
            return
        val firstFst = fst.firstOrNull()
        // The FST word goes to index 0, ahead of the typed word, unless insertUnique finds it
        // already listed or blocked.
        if (firstFst != null) insertSuggestion(suggestedWords, localSuggestion(firstFst), 0)
    }

    private fun computeSuggestions(): Result {
        // Test hooks: simulate slower suggestion work when configured via RemoteConfig.
        val delay = RemoteConfig.getLong("suggest_test_extra_delay_ms")
        if (delay > 0L) {
            Thread.sleep(delay)
        }

        // In native layout mode, only return layout predictions and exit early
        if (isNativeLayoutMode) {
            // Layout mode skips every other source; cancellation is not checked on this path.
            return layoutPredictions()
        }

        val partialSuggestions = ArrayList<SuggestedWord>()
        if (isCancelled) return Result.empty()

        // Each source is followed by a cancellation check, so a cancelled task stops before the
        // next, possibly slow, lookup.
        val fromLearnedSelections = userSelectedPredictionManager.getSuggestion(typedWord)
        if (isCancelled) return Result.empty()

        val smartOrNativeSuggestions = smartOrNativePredictions()
        if (isCancelled) return Result.empty()

        val customSuggestion = customOverrideSuggestion()
        if (isCancelled) return Result.empty()

        val spellCorrectionSuggestion = spellCorrectionSuggestion()
        if (isCancelled) return Result.empty()

        // Learned selection, custom override and spell correction come first.
        insertSuggestion(partialSuggestions, fromLearnedSelections)
        insertSuggestion(partialSuggestions, customSuggestion)
        insertSuggestion(partialSuggestions, spellCorrectionSuggestion)

        // Smart or native predictions only fill the list up to three entries.
        appendUntil(partialSuggestions, smartOrNativeSuggestions, 3)
        // The typed word is placed second (first when prefix search is skipped) and marked to
        // learn. For example, [L, C, S] becomes [L, T, C, S] and the trim then drops S; on an
        // empty list, index 1 is clamped to 0.
        insertSuggestion(
            partialSuggestions,
            createLocal(typedWord, true),
            if (skipPrefixSearch) 0 else 1,
        )
        val limitedSuggestions = partialSuggestions.take(3)
        partialSuggestions.clear()
        partialSuggestions.addAll(limitedSuggestions)
        var inplaceTransliteration: SuggestedWord? = null
        if (shouldComputeInplace && !isCancelled) {
            // The inline word is removed from the list and blocked, because buildResult inserts it
            // at the front separately.
            inplaceTransliteration = firstAcceptableInline(partialSuggestions)
            removeDuplicates(inplaceTransliteration?.word, partialSuggestions)
        }
        // The strip is not shown when it holds at most one entry and has no inline word, or holds
        // nothing at all. For example, [T] alone gives false, [T] plus an inline word gives true,
        // and two entries give true.
        val hasValidSuggestions = !(partialSuggestions.size <= 1 &&
            (inplaceTransliteration == null || partialSuggestions.isEmpty()))
        if (hasValidSuggestions) {
            val result =
                buildResult(
                    typedWord,
                    ArrayList(partialSuggestions),
                    inplaceTransliteration,
                    true
                )
            publishProgress(result)
        }
        if (isCancelled) return Result.empty()
        // FST runs only after the partial strip is published, so its latency does not hold back
        // the first suggestions.
        val fstSuggestions = fstPredictions()
        // The smart or native list is kept as prefixSearchSuggestions so deliverResult can top up
        // the final list with it.
        return Result(
            hasShownPartialResults = hasValidSuggestions,
            showAddNewWordButton = true,
            partialSuggestions = ArrayList(partialSuggestions),
            prefixSearchSuggestions = smartOrNativeSuggestions,
            hasFstSuggestions = fstSuggestions.first,
            fstSuggestions = fstSuggestions.second,
            inplaceTransliteration = inplaceTransliteration
        )
    }

    /**
     * Native layout search is capped at 13. When it returns anything, the typed word itself is
     * listed first, and the words go into prefixSearchSuggestions, where deliverResult caps them
     * at 13 entries.
     */
    private fun layoutPredictions(): Result {
        if (!nativePredictor.isReady()) return Result.empty()
        TraceLogger.startTraceDefault(false, ResourceMarker() as common.StringSupplier<String>)
        val layoutResult = nativePredictor.layoutPrefixSearch(typedWord, 13)
        val list = ArrayList<Prediction>()
        if (layoutResult.isNotEmpty()) {
            insertPrediction(
                list,
                Prediction(
                    PredictionType.NATIVE_LAYOUT_PREDICTIONS,
                    typedWord,
                    typedWord
                )
            )
        }
        layoutResult.forEach {
            insertPrediction(
                list,
                Prediction(
                    PredictionType.NATIVE_LAYOUT_PREDICTIONS,
                    typedWord,
                    it
                )
            )
        }
        return Result(
            false,
            false,
            emptyList(),
            list,
            true,
            emptyList(),
            null,
        )
    }

    private fun insertPrediction(
        result: MutableList<Prediction>,
        item: Prediction?,
        index: Int = result.size
    ) {
        insertUnique(result, item, ::wordOfPrediction, index)
    }

    private fun insertSuggestion(
        result: MutableList<SuggestedWord>,
        item: SuggestedWord?,
        index: Int = result.size
    ) {
        insertUnique(result, item, ::wordOf, index)
    }

    /**
     * Skips a null item, a word in addedWords, or a word already in result, all compared without
     * case; an index past the end is clamped to the end. An item whose word is null passes both
     * checks and is always inserted.
     */
    private fun <T> insertUnique(
        result: MutableList<T>,
        item: T?,
        wordOf: (T) -> String?,
        index: Int = result.size,
    ) {
        if (item == null) return
        val word = wordOf(item)
        if (addedWords.any { it.equals(word, ignoreCase = true) }) return
        if (result.any { wordOf(it)?.equals(word, ignoreCase = true) == true }) return
        val actualIndex = if (index > result.size) result.size else index
        result.add(actualIndex, item)
    }

    /**
     * Blocks the word for every later insert and removes all current entries that match it,
     * ignoring case.
     */
    private fun removeDuplicates(word: String?, result: MutableList<SuggestedWord>) {
        if (word == null) return
        addedWords.add(word)
        result.removeAll {
            it.manglishPrediction.prediction.equals(word, ignoreCase = true)
        }
    }

    /**
     * Size is checked before each insert, so a rejected duplicate does not use up capacity.
     */
    private fun appendUntil(
        suggestedWords: MutableList<SuggestedWord>,
        predictions: List<Prediction>,
        maxCapacity: Int,
    ) {
        for (prediction in predictions) {
            if (suggestedWords.size >= maxCapacity) break
            insertSuggestion(suggestedWords, localSuggestion(prediction))
        }
    }

    private fun spellCorrectionSuggestion(): SuggestedWord? {
        if (!spellCorrectionEnabled) return null
        // The engine follows useSmartPredictor; a null correction yields no suggestion.
        val correction =
            if (useSmartPredictor) spellCorrectionManager.smartCorrection(spellCorrection)
            else spellCorrectionManager.nativeCorrection(spellCorrection)
        if (correction == null) return null
        return localSuggestion(spellCorrectionPrediction(correction))
    }

    private fun spellCorrectionPrediction(spellCorrectionResult: SpellCorrectionManager.SpellCorrection) =
        Prediction(
            PredictionType.SPELL_CORRECTION,
            spellCorrectionResult.misspelled,
            spellCorrectionResult.corrected
        )

    private fun fstPredictions(): Pair<Boolean, List<Prediction>> {
        // When transliteration is not ready this reports false, which sends onPostExecute to the
        // online fetch; once ready it reports true even with no words.
        if (!transliteration.isReady()) return Pair<Boolean, List<Prediction>>(
            false,
            emptyList()
        )
        val transliterations =
            transliteration.transliterate(typedWord, PREDICTION_LIMIT)
        val fst = ArrayList<Prediction>()
        for (transliteration in transliterations) {
            // Null and blank outputs are skipped, and the rest are trimmed.
            if (transliteration != null && !transliteration.isBlank()) {
                val prediction = Prediction(
                    PredictionType.FST,
                    typedWord,
                    transliteration.trim()
                )
                fst.add(prediction)
            }
        }

        return Pair<Boolean, List<Prediction>>(true, fst)
    }

    private fun smartOrNativePredictions(): List<Prediction> {
        // All smart and native predictions are gated on the isDoubleSpacePeriodOn setting, and an
        // empty list is returned when it is off.
        if (!KeyboardSettings.getInstance().isDoubleSpacePeriodOn) return emptyList()

        if (useSmartPredictor) {
            if (!smartPredictor.isReady()) return emptyList()
            return smartPredictor
                .predictNextWords(committedTextBeforeCursor, typedWord, PREDICTION_LIMIT).predictions
        } else {
            if (!nativePredictor.isReady()) return emptyList()

            val result = nativePredictor.transliterationSearch(typedWord, PREDICTION_LIMIT)
            // Only the prediction list, the first part of the pair, is used.
            return result.first
        }
    }

    private fun customOverrideSuggestion(): SuggestedWord? {
        // Looked up by the committed text plus the typed word, so an override can span the text
        // before the cursor; the displayed form comes from the override's displayWord.
        val customOverride = customOverrideSuggestionsManager.find(committedPlusTyped) ?: return null
        val prediction = Prediction(
            PredictionType.CUSTOM_OVERRIDE,
            typedWord,
            customOverride.word,
        )
        val suggestion = localSuggestion(prediction)
        suggestion.displayWord = customOverride.displayWord
        return suggestion
    }

    /**
     * Mutates the list it is given, which is why callers pass a fresh ArrayList copy; the typed
     * word is attached separately and marked not to learn.
     */
    private fun buildResult(
        typedWord: String,
        suggestions: ArrayList<SuggestedWord>,
        inplaceTransliteration: SuggestedWord?,
        isCommitPending: Boolean,
    ): SuggestedWords {
        // The word space commits leads the strip, so it is seen before it is committed.
        if (inplaceTransliteration != null) suggestions.add(0, inplaceTransliteration)
        val suggestedWords =
            SuggestedWords(
                suggestions,
                createLocal(typedWord, false),
                KeyboardSettings.getInstance().stateHolder.autoReplace,
                SuggestedWords.lookup
            )
        suggestedWords.setCommitPending(isCommitPending)
        suggestedWords.setGestureActive(
            shouldComputeInplace,
            inplaceTransliteration
        )
        return suggestedWords
    }

    private fun firstAcceptable(suggestions: List<Prediction>): Prediction? {
        return suggestions.firstOrNull { prediction -> isAcceptable(prediction, false) }
    }

    private fun firstAcceptableInline(suggestions: List<SuggestedWord>): SuggestedWord? {
        return suggestions.firstOrNull { suggestion ->
            suggestion.manglishPrediction?.let {
                isAcceptable(it, suggestion.isLearned)
            } ?: false
        }
    }

    /**
     * A LOCAL prediction is only accepted when learned, and a spell correction is always accepted.
     * Any other type needs wordEn to equal wordEnFull, ignoring case; firstAcceptable passes false
     * for learned.
     */
    private fun isAcceptable(prediction: Prediction, isLearned: Boolean): Boolean {
        if (prediction.type === PredictionType.LOCAL && !isLearned) return false
        if (prediction.type === PredictionType.SPELL_CORRECTION) return true
        return prediction.wordEn.equals(prediction.wordEnFull, ignoreCase = true)
    }

    companion object {

        private fun createLocal(typedWord: String, shouldLearnWord: Boolean): SuggestedWord {
            val localPrediction =
                PredictionType.LOCAL
            val suggestedWord =
                SuggestionsController
                    .toSuggestedWord(
                        Prediction(
                            localPrediction,
                            typedWord,
                            typedWord
                        )
                    )
            suggestedWord.setShouldLearn(shouldLearnWord)
            return suggestedWord
        }

        /**
         * Shared limit for the smart, native, FST and online requests.
         */
        private const val PREDICTION_LIMIT = 12

        /**
         * Exposes the non-learning typed-word suggestion to Java callers.
         */
        @JvmStatic
        fun localSuggestionOf(typedWord: String): SuggestedWord {
            return createLocal(typedWord, false)
        }

        private fun wordOf(it: SuggestedWord): String? {
            return it.manglishPrediction?.prediction
        }

        private fun wordOfPrediction(it: Prediction): String? {
            return it.prediction
        }
    }

    private fun localSuggestion(prediction: Prediction): SuggestedWord {
        return SuggestionsController.toSuggestedWord(prediction)
    }

    /**
     * Carries everything deliverResult needs from the background pass to the main thread.
     */
    data class Result(
        val hasShownPartialResults: Boolean,
        val showAddNewWordButton: Boolean,
        val partialSuggestions: List<SuggestedWord>,
        val prefixSearchSuggestions: List<Prediction>,
        val hasFstSuggestions: Boolean,
        val fstSuggestions: List<Prediction>,
        val inplaceTransliteration: SuggestedWord?,
    ) {
        companion object {
            /**
             * Shared by every caller. hasFstSuggestions is true, so if this Result is ever
             * delivered, it goes straight to deliverResult with nothing to add and no online
             * fetch.
             */
            private val EMPTY = Result(
                hasShownPartialResults = false,
                showAddNewWordButton = false,
                partialSuggestions = emptyList(),
                prefixSearchSuggestions = emptyList(),
                hasFstSuggestions = true,
                fstSuggestions = emptyList<Prediction>(),
                inplaceTransliteration = null,
            )

            @JvmStatic
            fun empty(): Result = EMPTY
        }
    }
}
