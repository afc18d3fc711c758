/*
 * Decides when the keyboard's writing assistant is offered, and runs a sentence check from the
 * request to the result shown. On each text change, onTextChanged takes the last words before the
 * cursor, or the selection, and a background coroutine looks them up through a bounded word cache.
 * The result is stored as a FieldSentenceState, which getTopViewButtonState later turns into icon
 * states and an indicator highlight. When a check is requested, the field text is classified, and
 * valid sentences go to WritingAssistantApi; each outcome becomes a WritingAssistantState, pushed
 * through updateState to the single registered callback. start must run before any fetch or
 * report, because it sets sessionId and resets the other per-session fields.
 */
package com.ixtebex.writingassistant

import app.menu.IconState
import app.analytics2.EventLogger
import app.common.Callback
import app.common.LanguageFlavor
import app.flags.RemoteConfig
import app.keyboard.ImeService
import app.keyboard.analytics.KeyboardSession
import app.keyboard.analytics.RawAnalytics
import app.res.Dimens
import app.settings.KeyboardSettings
import com.ixtebex.billing.SubscriptionManager
import com.ixtebex.common.ui.inflate.LazyView
import com.ixtebex.inputlayout.InputLayoutManager
import com.ixtebex.topview.IconMode
import com.ixtebex.topview.TopViewState
import dictionary.DictionaryManager.WordValidity
import dictionary.DictionaryManagerProvider
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import suggestions.Suggestion
import android.graphics.Rect
import android.view.inputmethod.CursorAnchorInfo

/**
 * Owns one WritingAssistantController2 for the on-screen indicator and passes cursor anchors,
 * bounds, visibility and highlight to it; all text and keyboard access goes through the given
 * ImeService.
 */
class WritingAssistantController(private val deshSoftKeyboard: ImeService) {

    private val indicatorController = WritingAssistantController2(deshSoftKeyboard)
    /**
     * The background analysis coroutine and stop() both use this map, so every read, write and
     * clear is wrapped in synchronized on the map itself.
     */
    private val wordValidityCache = WordValidityCache()

    // Keeps the dictionary lookups of the last 100 words.
    private class WordValidityCache :
        LinkedHashMap<String, WordValidity>() {
        // LinkedHashMap calls this after each insert; when an insert makes the size 101, the
        // earliest-inserted entry is dropped, so the size never exceeds 100.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, WordValidity>): Boolean {
            return size > 100
        }
    }

    /**
     * The pending analysis coroutine; each new text change, each gate that hides the top view, and
     * stop() cancel it, so at most one analysis is pending at a time.
     */
    private var job: Job? = null

    /**
     * Assigned only in start(); reading it earlier throws, which is why fetches, suggestion
     * reports and log flushing all rely on start having run.
     */
    private lateinit var sessionId: String
    /**
     * Set when a Success response arrives, including one with no suggestions; flushPendingLog
     * consumes it once.
     */
    private var hasPendingLog = false
    /**
     * Makes the ic_ai_fetch event fire at most once per session, however many checks are
     * requested.
     */
    private var fetchLogged = false
    /**
     * Cached result of isEnabled(), refreshed only in start(), so setting or remote flag changes
     * take effect at the next start.
     */
    private var enabled = isEnabled()

    private var stateChangeCallback: Callback<WritingAssistantState>? = null
    /**
     * Last value passed to updateState, replayed to any callback set later.
     */
    private var currentState: WritingAssistantState = WritingAssistantState.Onboarding.INSTANCE

    /**
     * Result of analyzing the latest words; hasMinEnglishWords stays true once reached, until the
     * state is reset to EMPTY in start or onSuggestionsUpdated, while isImprovableEnglishSentence
     * is recomputed on every analysis.
     */
    data class FieldSentenceState(
        val hasMinEnglishWords: Boolean,
        val isImprovableEnglishSentence: Boolean
    ) {
        companion object {
            val EMPTY = FieldSentenceState(false, false)
        }
    }

    private var fieldSentenceState = FieldSentenceState.EMPTY

    /**
     * Pixel height read in attachView; stays 0 until a view is attached.
     */
    private var keyboardHeightLimit: Int = 0

    /**
     * Closes the previous session and flushes its pending log while the old sessionId, packageName
     * and lastText are still set; only after that are they replaced, so this order must be kept.
     * It ends by analyzing the current field text right away.
     */
    fun start() {
        enabled = isEnabled()
        dismissSession()
        flushPendingLog()

        sessionId = UUID.randomUUID().toString()
        lastText = ""
        hasPendingLog = false
        packageName = deshSoftKeyboard.currentInputEditorInfo?.packageName.orEmpty()
        fetchLogged = false
        fieldSentenceState = FieldSentenceState.EMPTY

        indicatorController.show()

        onTextChanged()
    }

    private var lastText = ""

    private var packageName: String = ""

    /**
     * dismissSession(true) collapses a selection only if the switcher was actually open; pending
     * analysis is cancelled last.
     */
    fun stop() {
        synchronized(wordValidityCache) { wordValidityCache.clear() }
        flushPendingLog()
        dismissSession(true)
        indicatorController.reset()
        job?.cancel()
    }

    fun onSeeExamplesClicked() {
        EventLogger.logSimpleEvent(analytics.AnalyticsEvent.AI_SEE_EXAMPLES_CLICKED)
        updateState(WritingAssistantState.Examples.INSTANCE)
    }

    /**
     * lastText is read before the gates, so flushPendingLog sends the latest text even while the
     * feature is off. Each gate (disabled, not Latin-only, custom input active) cancels pending
     * analysis and hides the top view; refreshIndicator runs only when the feature is enabled.
     */
    fun onTextChanged() {
        lastText = deshSoftKeyboard.inputState.connection.getFullText()
        if (!enabled) {
            job?.cancel()
            deshSoftKeyboard.hideTopView()
            return
        }
        indicatorController.refreshIndicator()
        if (!InputLayoutManager.isLatinOnlyMode()) {
            job?.cancel()
            deshSoftKeyboard.hideTopView()
            return
        }
        if (deshSoftKeyboard.isCustomInputActive()) {
            job?.cancel()
            deshSoftKeyboard.hideTopView()
            return
        }

        // The selection is analyzed when there is one, otherwise the text before the cursor;
        // splitWords keeps at most the last 20 words.
        val text =
            if (deshSoftKeyboard.inputState.connection.hasSelection()) {
                deshSoftKeyboard.inputState.connection.getSelectedText(0)?.toString().orEmpty()
            } else {
                deshSoftKeyboard.inputState.connection.getTextBeforeCursor().toString()
            }
        val words = splitWords(text, 20)
        // With no words, only the improvable flag is cleared, and hasMinEnglishWords keeps its
        // value.
        if (words.isEmpty()) {
            job?.cancel()
            fieldSentenceState = fieldSentenceState.copy(isImprovableEnglishSentence = false)
            deshSoftKeyboard.hideTopView()
            return
        }

        // Taken once here, so both delays below are measured from the text change rather than from
        // when the coroutine starts.
        val startTime = System.currentTimeMillis()
        job?.cancel()
        // Analyzes the words in the background and publishes the result on the main thread,
        // no earlier than 500 ms after the text changed.
        job =
            CoroutineScope(Dispatchers.Default).launch {
                // Waits out the rest of 50 ms; if more has already passed, the non-positive delay
                // returns at once. A newer change cancels the job during this wait, so fast typing
                // does not reach the dictionary lookups.
                delay(50L - elapsedMillis(startTime))
                val newState =
                    analyzeWords(
                        words = words,
                    )
                // For example, if analysis ends 120 ms after the change, this waits another 380
                // ms; after 500 ms it does not wait.
                delay(500L - elapsedMillis(startTime))
                // fieldSentenceState is assigned on Dispatchers.Main, not on the background thread
                // that computed it.
                withContext(Dispatchers.Main) {
                    fieldSentenceState = newState
                    deshSoftKeyboard.hideTopView()
                }
            }
    }

    fun onCursorAnchorInfo(info: CursorAnchorInfo) {
        indicatorController.onCursorAnchorInfo(info)
    }

    /**
     * Hides the indicator and ends the open session, then finishes composing before reading
     * extracted text so the composing word counts as committed. The selection, or the whole field,
     * is then classified with 3 as the word limit; for example, "hi there" yields TooShortText.
     */
    fun onSentenceCheckRequested() {
        indicatorController.hideIndicator()
        deshSoftKeyboard.topView?.revertSuggestionStateIfNeeded()

        dismissSession()
        deshSoftKeyboard.inputState.finishComposing()

        val et = deshSoftKeyboard.inputState.connection.extractedText
        // A selection is detected by its two ends differing; with no selection the whole field
        // text becomes the sentence.
        val hasSelection = et.selectionEnd != et.selectionStart
        val sentence =
            if (hasSelection) {
                et.text?.subSequence(et.selectionStart, et.selectionEnd)?.toString().orEmpty()
            } else {
                et.text?.toString().orEmpty()
            }

        handleSentenceState(classify(sentence, hasSelection, 3))

        deshSoftKeyboard.sendKeyEvent(ImeService.createKeyEvent(-7, -1, -1, 0))

        RawAnalytics.onSessionEvent(
            KeyboardSession.UiEvent("ic_ai_page($hasSelection)")
        )
        // Uses the height read in attachView, which is 0 if no view was attached.
        deshSoftKeyboard.mKeyboardSwitcher.setKeyboardHeight(keyboardHeightLimit)
    }

    /**
     * Any selection is collapsed before settings are launched.
     */
    fun onTextSelectionSettled() {
        moveCursorToEnd()
        deshSoftKeyboard.launchSettings(2, 1)
    }

    fun attachView(lazyView: LazyView) {
        keyboardHeightLimit = lazyView.context.resources.getDimensionPixelSize(Dimens.writingAssistantKeyboardHeight)

        indicatorController.attach(lazyView)
    }

    fun detachView(lazyView: LazyView) {
        indicatorController.detach(lazyView)
    }

    /**
     * Only one callback is kept; a new one replaces the old and at once receives currentState, so
     * it starts in sync.
     */
    fun setStateChangeCallback(stateChangeCallback: Callback<WritingAssistantState>) {
        this.stateChangeCallback = stateChangeCallback
        stateChangeCallback.invoke(currentState)
    }

    /**
     * Logs both the generic and the kind-specific use events, replaces the text through
     * applySuggestion, and then reports the choice with the session id and the state the
     * suggestion came from.
     */
    fun onSuggestionUsed(
        suggestionsState: WritingAssistantState.Suggestions,
        writingSuggestion: Suggestion,
        finishComposing: Boolean,
    ) {
        EventLogger.logSimpleEvent(analytics.AnalyticsEvent.AI_SUGGESTION_USE_CLICKED)
        EventLogger.logSimpleEvent(writingSuggestion.kind.suggestionUsedEvent)
        RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("ic_ai_use_${writingSuggestion.kind.rawEventSuffix}"))
        indicatorController.onSuggestionUsed()
        applySuggestion(writingSuggestion.text, finishComposing)
        WritingAssistantApi.reportChosenSuggestion(
            packageName,
            writingSuggestion,
            sessionId,
            suggestionsState,
        )
    }

    fun getBounds(): Rect? {
        return indicatorController.getBounds()
    }

    /**
     * Computes the top-bar icon modes and also sets the indicator highlight as a side effect. A
     * disabled feature yields UNSUPPORTED everywhere; a field that forbids the assistant yields
     * DISABLED_FOR_FIELD but still shows the AI option in place of the translation icon.
     */
    fun getTopViewButtonState(
        hasUserUsedWritingAssistant: Boolean,
        page: TopViewState.IconsPage,
    ): IconMode.WritingAssistantMode {
        if (!enabled) {
            indicatorController.setHighlight(WritingAssistantController2.Highlight.NONE)
            return IconMode.WritingAssistantMode(
                iconState = IconState.UNSUPPORTED,
                typingIconState = IconState.UNSUPPORTED,
                showAiOptionInsteadOfTranslationIcon = false,
                showTypingAiOption = false,
            )
        }
        if (!KeyboardSettings.instance.stateHolder.inputAttributes.writingAssistantAllowed) {
            indicatorController.setHighlight(WritingAssistantController2.Highlight.NONE)
            return IconMode.WritingAssistantMode(
                iconState = IconState.DISABLED_FOR_FIELD,
                typingIconState = IconState.DISABLED_FOR_FIELD,
                showAiOptionInsteadOfTranslationIcon = true,
                showTypingAiOption = false,
            )
        }

        val newHighlight = indicatorController.getHighlight(fieldSentenceState = fieldSentenceState)

        indicatorController.setHighlight(newHighlight)

        // A red dot appears only when settings say the assistant is unused but the caller reports
        // it used; any highlight other than NONE marks the typing icon. The typing AI option needs
        // hasMinEnglishWords and a page other than the normal icons page.
        return IconMode.WritingAssistantMode(
            iconState =
                if (
                    KeyboardSettings.instance.isWritingAssistantUsed ||
                        !hasUserUsedWritingAssistant
                ) {
                    IconState.NORMAL
                } else {
                    IconState.RED_DOT_HIGHLIGHT
                },
            typingIconState =
                if (newHighlight != WritingAssistantController2.Highlight.NONE) {
                    IconState.ICON_HIGHLIGHT
                } else {
                    IconState.NORMAL
                },
            showAiOptionInsteadOfTranslationIcon = true,
            showTypingAiOption =
                fieldSentenceState.hasMinEnglishWords && !page.isNormalIconsPage,
        )
    }

    /**
     * Maps each classification to a state; only a valid sentence goes on to a network fetch.
     */
    private fun handleSentenceState(validity: SentenceValidity) {
        when (validity) {
            is SentenceValidity.BlankSentence -> {
                updateState(WritingAssistantState.Onboarding.INSTANCE)
            }
            is SentenceValidity.TooShortSentence -> {
                updateState(WritingAssistantState.TooShortText.INSTANCE)
            }
            is SentenceValidity.TooLongSentence -> {
                updateState(WritingAssistantState.TooLongText.INSTANCE)
            }
            is SentenceValidity.ValidSentence -> {
                handleValidSentence(validity)
            }
        }
    }

    /**
     * Free attempts are read before the call, so handleResponse can compare the count from before
     * the request with the count the response reports.
     */
    private fun handleValidSentence(validity: SentenceValidity.ValidSentence) {
        if (!fetchLogged) {
            RawAnalytics.onSessionEvent(
                KeyboardSession.UiEvent("ic_ai_fetch($sessionId)")
            )
            fetchLogged = true
        }
        updateState(WritingAssistantState.Loading.INSTANCE)

        val subscriptionStates = SubscriptionManager.INSTANCE.subscriptionStates.value
        val remainingAttempts = subscriptionStates.freeAiWritingAttemptsLeft
        WritingAssistantApi.INSTANCE.fetchSuggestions(
            packageName,
            WritingAssistantOption.defaultOptions(),
            validity.sentence,
            sessionId,
            subscriptionStates,
        ) { response ->
            handleResponse(response, validity, remainingAttempts)
        }
    }

    /**
     * A null response becomes Error, which keeps the sentence validity.
     */
    private fun handleResponse(
        response: WritingAssistantApiResponse?,
        validity: SentenceValidity.ValidSentence,
        remainingAttempts: Int,
    ) {
        if (response == null) {
            updateState(WritingAssistantState.Error(validity))
        } else {
            // Logs only on the change to zero: 1 before and 0 in the response logs; 0 before does
            // not log again.
            if (remainingAttempts > 0 && response.subscriptionState?.freeAiWritingAttemptsLeft == 0) {
                EventLogger.logSimpleEvent(analytics.AnalyticsEvent.AI_FREE_ATTEMPTS_OVER)
                RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("ai_attempts_over"))
            }
            when (response) {
                is WritingAssistantApiResponse.MessageToLink -> {
                    EventLogger.logSimpleEvent(analytics.AnalyticsEvent.AI_LINK_PROMPT_SHOWN)
                    RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("ic_ai_link_prompt_show"))
                    updateState(
                        WritingAssistantState.OpenLinkPrompt(
                            response.message,
                            response.buttonText,
                            response.url,
                            response.showAiIcon,
                        )
                    )
                }
                is WritingAssistantApiResponse.MessageToPremiumPage -> {
                    EventLogger.logSimpleEvent(analytics.AnalyticsEvent.AI_PREMIUM_PROMPT_SHOWN)
                    RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("ic_ai_premium_prompt_show"))
                    updateState(
                        WritingAssistantState.OpenSubscribePagePrompt(
                            response.message,
                            response.buttonText,
                            response.showAiIcon,
                        )
                    )
                }
                is WritingAssistantApiResponse.Success -> {
                    // Set before the empty check, so an empty result still gets a session log.
                    hasPendingLog = true
                    if (response.suggestions.isEmpty()) {
                        updateState(WritingAssistantState.CouldntUnderstand.INSTANCE)
                        return
                    }

                    // Without a selection, the sentence is the full field text, so selecting from
                    // 0 to its length covers the whole field.
                    if (!validity.isPreselected) {
                        deshSoftKeyboard.inputState.connection.setSelection(0, validity.sentence.length)
                    }

                    resizeKeyboardForSuggestions(response.suggestions)
                    updateState(
                        WritingAssistantState.Suggestions(
                            response.suggestions,
                            validity,
                        )
                    )
                }
            }
        }
    }

    /**
     * words is never empty here, because onTextChanged returns early when there are no words.
     */
    private fun validRatio(validWordsCount: Float, words: List<String>) =
        validWordsCount / words.size

    /**
     * For example, 7 valid words of 10 gives 0.7 and passes; 2 of 3 gives about 0.67 and fails.
     */
    private fun isMostlyEnglish(validWordsCount: Float, words: List<String>): Boolean {
        val validRatio = validRatio(validWordsCount, words)
        return validRatio >= 0.7
    }

    /**
     * Words arrive lowercased from splitWords, so they match the lowercase STOP_WORDS. An
     * improvable sentence needs a stop word, at least 3 VALID_ENGLISH words, and a valid ratio of
     * at least 0.7; for example, "the cat sat xq" passes if the dictionary marks three of its four
     * words valid (0.75). hasMinEnglishWords is ORed with the stored state, so once true it stays
     * true.
     */
    private fun analyzeWords(words: List<String>): FieldSentenceState {
        var validEnglishWords = 0f
        var hasCommonWords = false
        for (word in words) {
            if (STOP_WORDS.contains(word)) {
                hasCommonWords = true
            }
            when (getWordValidity(word)) {
                WordValidity.VALID_ENGLISH -> {
                    validEnglishWords++
                }
                else -> {}
            }
        }
        val hasMinEnglishWords =
            fieldSentenceState.hasMinEnglishWords ||
                validEnglishWords >= MIN_ENGLISH_WORD_COUNT

        return FieldSentenceState(
            hasMinEnglishWords = hasMinEnglishWords,
            isImprovableEnglishSentence =
                hasCommonWords &&
                    validEnglishWords >= MIN_ENGLISH_WORD_COUNT &&
                    isMostlyEnglish(validEnglishWords, words),
        )
    }

    /**
     * The lock is held only around the map access, not the dictionary lookup, so two threads may
     * look up the same word and the last write wins. A null result is stored as MISSING, so misses
     * are cached too and the method never returns null.
     */
    private fun getWordValidity(word: String): WordValidity? {
        var wordValidity = synchronized(wordValidityCache) { wordValidityCache[word] }
        if (wordValidity != null) {
            return wordValidity
        } else {
            wordValidity =
                DictionaryManagerProvider.getInstance().getWordValidity(word)
                    ?: WordValidity.MISSING
            synchronized(wordValidityCache) { wordValidityCache[word] = wordValidity }
        }
        return wordValidity
    }

    /**
     * currentState is updated even when no callback is set.
     */
    private fun updateState(newState: WritingAssistantState) {
        currentState = newState
        stateChangeCallback?.invoke(newState)
    }

    private fun elapsedMillis(startTime: Long): Long {
        return System.currentTimeMillis() - startTime
    }

    private fun moveCursorToEnd() {
        if (deshSoftKeyboard.inputState.connection.hasSelection()) {
            deshSoftKeyboard.inputState.connection.setSelection(
                deshSoftKeyboard.inputState.connection.getCursorPosition(),
                deshSoftKeyboard.inputState.connection.getCursorPosition(),
            )
        }
    }

    // Shrinks the keyboard when at least two suggestions are visible.
    private fun resizeKeyboardForSuggestions(suggestions: List<Suggestion>) {
        if (!KeyboardSettings.instance.stateHolder.isSuggestionsResizeEnabled) return

        var visibleSuggestions = 0
        for (option in suggestions) {
            if (option.isVisible()) {
                visibleSuggestions++
            }
        }
        if (visibleSuggestions < 2) return

        // For example, a limit of 600 px gives 690. The height is set only when the current main
        // view is taller, so this call never grows the keyboard; a missing main view counts as 0
        // and skips it.
        val newHeight = (keyboardHeightLimit * SUGGESTION_SCALE_FACTOR).toInt()

        val currentHeight = deshSoftKeyboard.mainView?.height ?: 0

        if (currentHeight <= newHeight) return

        deshSoftKeyboard.mKeyboardSwitcher.setKeyboardHeight(newHeight)
    }

    /**
     * Sends the session start with the last seen text at most once per pending Success.
     */
    private fun flushPendingLog() {
        if (!hasPendingLog) return

        WritingAssistantApi.startSession(packageName, lastText, sessionId)
        hasPendingLog = false
    }

    fun isIndicatorVisible(): Boolean {
        return indicatorController.isVisible()
    }

    fun refresh() {
        dismissSession()
    }

    /**
     * Drops the callback, so later states are not delivered until a new one is set. The cursor
     * moves only if asked and the switcher was actually open.
     */
    fun dismissSession(moveCursor: Boolean = false) {
        stateChangeCallback = null
        indicatorController.hide()
        WritingAssistantApi.INSTANCE.trackFetch()
        val closed = closeSwitcherIfOpen()
        if (moveCursor && closed) {
            moveCursorToEnd()
        }
    }

    /**
     * Closes the switcher by sending the next-key action and reports whether it was open.
     */
    private fun closeSwitcherIfOpen(): Boolean {
        if (deshSoftKeyboard.mKeyboardSwitcher.isSwitcherOpen) {
            deshSoftKeyboard.sendNextKey()
            return true
        }
        return false
    }

    /**
     * Composing is always finished first; with finishComposing, the cursor is also synced with the
     * text before the suggestion is committed.
     */
    fun applySuggestion(suggestion: String, finishComposing: Boolean) {
        deshSoftKeyboard.inputState.finishComposing()
        if (finishComposing) {
            deshSoftKeyboard.syncCursorWithText(true)
        }
        deshSoftKeyboard.inputState.connection.commitText(suggestion)
        finishSuggestion()
    }

    fun finishSuggestion() {
        closeSwitcherIfOpen()
        moveCursorToEnd()
    }

    fun onDismiss() {
        finishSuggestion()
    }

    /**
     * A null option is ignored. Otherwise the field state resets to EMPTY, which clears the sticky
     * hasMinEnglishWords.
     */
    fun onSuggestionsUpdated(option: WritingAssistantOption?) {
        if (option == null) {
            return
        }
        finishSuggestion()
        indicatorController.onSuggestionsDismissed()
        fieldSentenceState = FieldSentenceState.EMPTY
        deshSoftKeyboard.hideTopView()
    }

    /**
     * A sentence validated elsewhere goes straight to the fetch path, without reclassification.
     */
    fun onSentenceStateChanged(sentenceState: SentenceValidity.ValidSentence) {
        handleSentenceState(sentenceState)
    }

    companion object {
        /**
         * Lowercase on purpose, because they are compared against lowercased words.
         */
        private val STOP_WORDS =
            hashSetOf(
                "to",
                "i",
                "in",
                "the",
                "and",
                "is",
                "a",
                "of",
                "for",
                "me",
                "on",
                "with",
                "how",
                "will",
                "this",
                "it",
                "are",
                "or",
                "have",
                "that",
                "from",
                "can",
                "so",
                "be",
                "what",
            )

        /**
         * An unsupported language flavor always blocks the feature; otherwise either the remote
         * flag or an active subscription allows it.
         */
        fun isFeatureAllowed(): Boolean {
            if (!LanguageFlavor.isSupported()) return false

            return RemoteConfig.getBoolean("writing_assistant_enable") ||
                SubscriptionManager.isSubscribed()
        }

        fun isEnabled(): Boolean {
            return isFeatureAllowed() && KeyboardSettings.instance.isWritingAssistantIconOn
        }

        /**
         * Checks run in order: more than 1000 characters, then blank, then word count. Because
         * splitWords stops at maxSentenceWords, this only checks that there are at least that many
         * words; for example, "fix my text" with 3 is valid.
         */
        fun classify(
            currentSentence: String,
            isPreselected: Boolean,
            maxSentenceWords: Int,
        ): SentenceValidity {
            if (currentSentence.length > 1000) {
                return SentenceValidity.TooLongSentence.INSTANCE
            }

            // Zero-width characters do not count as content.
            var hasChar = false
            for (i in currentSentence.indices) {
                if (
                    !currentSentence[i].isWhitespace() &&
                        !(currentSentence[i] == '\u200C' ||
                            currentSentence[i] == '\u200D' ||
                            currentSentence[i] == '\u200B')
                ) {
                    hasChar = true
                    break
                }
            }
            if (!hasChar) {
                return SentenceValidity.BlankSentence.INSTANCE
            }

            val words = splitWords(currentSentence, maxSentenceWords)
            if (words.size < maxSentenceWords) {
                return SentenceValidity.TooShortSentence.INSTANCE
            }

            return SentenceValidity.ValidSentence(currentSentence, isPreselected)
        }

        // Returns up to the last `limit` lowercased words of the text, in their original order.
        private fun splitWords(text: String, limit: Int): MutableList<String> {
            val words: MutableList<String> = ArrayList()
            val current = StringBuilder()
            var hasText = false
            // Scans backward so it can stop after limit words; each word is collected reversed and
            // flipped when complete. Runs of separators add no empty words, because a word is
            // added only after a non-separator has been seen.
            for (i in text.length - 1 downTo 0) {
                val c = text[i]
                if (KeyboardSettings.instance.stateHolder.isSeparator(c.code)) {
                    if (hasText) {
                        words.add(current.reverse().toString())
                        current.clear()
                        if (words.size >= limit) break
                        hasText = false
                    }
                } else {
                    current.append(c.lowercaseChar())
                    hasText = true
                }
            }
            // The word at the start of the text has no separator before it, so it is added here,
            // but only if the limit is not reached.
            if (hasText && words.size < limit) {
                words.add(current.reverse().toString())
                current.clear()
            }
            // With space as a separator, "Big  World now" and limit 2 gives [world, now].
            words.reverse()
            return words
        }

        /**
         * Multiplier on keyboardHeightLimit for the height used when suggestions are shown.
         */
        private const val SUGGESTION_SCALE_FACTOR = 1.15

        /**
         * Valid English words needed both for hasMinEnglishWords and for an improvable sentence.
         */
        private const val MIN_ENGLISH_WORD_COUNT = 3
    }
}
