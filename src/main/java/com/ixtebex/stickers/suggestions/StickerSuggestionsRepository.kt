/*
 * Turns the text in the input field into sticker suggestions. The text is matched against cached
 * keywords on a background coroutine, and the outcome is posted to the main thread. There,
 * showSuggestionsFor fetches stickers over Volley for the matched keyword and reports Empty or
 * Success through the caller's callback. currentlyMatchedQuery connects the calls: it triggers a
 * lazy reload of config and keywords, and it blocks repeat fetches for the same keyword until
 * reset clears it. The remaining public methods record tray timestamps in KeyboardSettings, log
 * analytics with the config's endpoint, and send a chosen sticker through a single MediaSendTask.
 */
package com.ixtebex.stickers.suggestions

import analytics.AnalyticsEvent
import android.content.res.Configuration
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.ixtebex.common.ui.inflate.LazyView
import com.ixtebex.media.senders.MediaSendTask
import com.ixtebex.stickers.suggestions.StickerKeywordMatcher.StickerKeyword
import com.ixtebex.stickers.suggestions.StickerSuggestions.Sticker
import app.common.AppUtils
import app.common.GsonHolder
import app.core.AppServices
import app.analytics2.EventLogger
import app.keyboard.ImeService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.logging.DebugLog
import com.android.volley.toolbox.HttpHeaderParser
import app.network.volley.BaseJsonRequest
import app.network.volley.RequestManager
import app.network.volley.TimeoutRetryPolicy
import app.settings.KeyboardSettings
import app.sticker.network.StickerAnalytics
import app.stickers.config.StickerConfigNetworkModel
import app.stickers.config.StickerTabsPresenter
import java.nio.charset.Charset

internal class StickerSuggestionsRepository(
    private val deshSoftKeyboard: ImeService,
    private val stickerConfigManager: StickerTabsPresenter,
    private val stickerSuggestionsKeywordManager: StickerKeywordMatcher,
) {
    /**
     * Empty covers four cases: no keyword matched, no URL could be built, the request failed, or
     * the response had no stickers. Success is only created with a non-empty sticker list.
     */
    interface StickerSuggestionsResult {
        object Empty : StickerSuggestionsResult

        data class Success(val stickerSuggestions: StickerSuggestions) : StickerSuggestionsResult
    }

    /**
     * Match results are posted here so that showSuggestionsFor and its state changes run on the
     * main looper. The handler is private, so clearing all of its callbacks only drops this
     * class's pending posts.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set only by loadConfig. While it is null, no suggestions URL can be built and analytics
     * calls receive a null endpoint.
     */
    private var config: StickerConfigNetworkModel? = null

    private var mediaSendTask: MediaSendTask? = null
    private var fetchJob: Job? = null

    /**
     * Null or empty makes canShowStickers false, so every lookup ends as Empty.
     */
    private var cachedKeywords: List<StickerKeyword>? = null
    /**
     * Holds the last query that was actually fetched. It is null before the first fetch and after
     * reset, and that null is what makes getStickersForQueryInField reload config and keywords.
     */
    private var currentlyMatchedQuery: String? = null

    /**
     * Every condition must hold. The keyword check comes first so a missing cache short-circuits
     * the remaining checks of keyboard and settings state.
     */
    private fun canShowStickers(): Boolean {
        return !cachedKeywords.isNullOrEmpty() &&
            KeyboardSettings.getInstance().isStickerSuggestionsOn &&
            deshSoftKeyboard.isInputViewShown &&
            deshSoftKeyboard.inputState.isConnectionReady &&
            deshSoftKeyboard.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE &&
            !deshSoftKeyboard.isSuggestionRowVisible &&
            isInputEligible() &&
            deshSoftKeyboard.canSendImage() &&
            !deshSoftKeyboard.isCustomInputActive &&
            !deshSoftKeyboard.writingAssistant.isIndicatorVisible()
    }

    private fun cancelRequests() {
        // Only requests from fetchSuggestions carry this tag, so other traffic on the shared queue
        // is left alone.
        RequestManager.fromContext(deshSoftKeyboard).cancelAll("StickerSuggestions")
    }

    private fun loadConfig() {
        config = stickerConfigManager.selectedCategory
        cachedKeywords = stickerConfigManager.stickerPacks
    }

    /**
     * A null result here, for example when the device is in landscape, leads showSuggestionsFor to
     * cancel pending requests and report Empty.
     */
    private suspend fun findMatch(query: String?): StickerKeyword? =
        if (canShowStickers()) {
            stickerSuggestionsKeywordManager.findMatchingKeyword(cachedKeywords, query)
        } else {
            null
        }

    /**
     * The callback receives either the parsed model or null on any Volley error. A ParseError is
     * additionally sent to the crash reporter.
     */
    private fun fetchSuggestions(query: String, url: String, callback: (StickerSuggestions?) -> Unit) {
        val request = BaseJsonRequest(
            Request.Method.GET,
            url,
            null,
            { result -> callback.invoke(result) },
            { error: VolleyError ->
                if (error is ParseError) {
                    AppServices.getCrashReporter().logNonFatal(error)
                }
                error.printStackTrace()
                callback.invoke(null)
            },
            parseNetworkResponse@{ response, charsetFromHeaders ->
                val json: StickerSuggestions = GsonHolder.PLAIN_GSON.fromJson(
                    response.data.toString(Charset.forName(charsetFromHeaders)),
                    ModelTypeToken().type,
                )
                json.applySearchQuery(query)
                json.validate()
                Response.success(json, HttpHeaderParser.parseCacheHeaders(response))
            },
        )
        request.setRetryPolicy(TimeoutRetryPolicy(5000))
        // The tag lets cancelRequests drop this request when a newer keyword arrives or reset
        // runs.
        request.setTag("StickerSuggestions")
        RequestManager.fromContext(deshSoftKeyboard).addToRequestQueue(request)
    }

    private fun showSuggestionsFor(
        keyword: StickerKeyword?,
        view: LazyView,
        callback: (StickerSuggestionsResult) -> Unit,
    ) {
        // keyword?.searchQuery is null when nothing matched. Either a null keyword or a null URL
        // ends in Empty.
        val baseUrl = config?.buildSuggestionsUrl(keyword?.searchQuery)
        if (keyword == null || baseUrl == null) {
            cancelRequests()
            return callback(StickerSuggestionsResult.Empty)
        }

        // If the same keyword matches again, for example while more characters are typed after
        // "happy", there is no refetch and no callback, so the current tray stays as it is.
        if (currentlyMatchedQuery == keyword.searchQuery) {
            return DebugLog.log("Ignored due ${keyword.searchQuery} to currentlyMatchedQuery query $currentlyMatchedQuery")
        }

        view.reset()
        // The query is recorded before older requests are cancelled, so only the request for this
        // keyword can still deliver a result.
        currentlyMatchedQuery = keyword.searchQuery
        DebugLog.log("currentlyMatchedQuery : $currentlyMatchedQuery")
        cancelRequests()
        fetchSuggestions(keyword.searchQuery, baseUrl) { suggestions ->
            DebugLog.log("FETCH results ${keyword.searchQuery}")
            // A failed request (null) and an empty sticker list both map to Empty.
            if (suggestions != null && suggestions.stickers.isNotEmpty()) {
                callback(StickerSuggestionsResult.Success(suggestions))
            } else {
                callback(StickerSuggestionsResult.Empty)
            }
        }
    }

    /**
     * Input is eligible only in fields accepted by AppUtils.isWhatsAppChatField that can also take
     * an image.
     */
    private fun isInputEligible(): Boolean =
        AppUtils.isWhatsAppChatField(deshSoftKeyboard.currentInputEditorInfo) && deshSoftKeyboard.canSendImage()

    fun openSuggestions(stickerSuggestionsModel: StickerSuggestions) {
        deshSoftKeyboard.refreshPanelState()
        // The endpoint is null if loadConfig has never run.
        StickerAnalytics.INSTANCE.logSuggestionReceived(deshSoftKeyboard, config?.analyticsApiEndpoint, stickerSuggestionsModel)
    }

    fun openStickerUrl(stickerSuggestions: StickerSuggestions) {
        AppUtils.openInBrowser(deshSoftKeyboard, Uri.parse(stickerSuggestions.infoLink).toString())
    }

    fun resetLastShownTime() {
        // Stores -1 in place of a closed timestamp.
        KeyboardSettings.getInstance().stickerSuggestionsClosedTime = -1
    }

    fun sendSticker(
        sticker: Sticker,
        stickerSuggestions: StickerSuggestions,
        position: Int,
        onComplete: () -> Unit,
    ) {
        // The analytics endpoint may be null. The map passes it as it is.
        val params = mapOf(
            "sticker_query" to stickerSuggestions.searchQuery,
            "open_expanded" to stickerSuggestions.openExpanded,
            "is_sticker_suggestions" to true,
            "sticker_pos" to position,
            "analytics_endpoint" to config?.analyticsApiEndpoint,
        )

        // Cancelling the previous send first keeps at most one send in flight from this class.
        mediaSendTask?.cancel()
        mediaSendTask = MediaSendTask.createBuilder(deshSoftKeyboard)
            .setSenderParams(params)
            .setOnFailureListener { onComplete.invoke() }
            .setOnSuccessListener { saveLastShownTimeAndRun(onComplete) }
            .sendSticker(sticker.toSticker())
    }

    private fun saveLastShownTimeAndRun(onComplete: () -> Unit) {
        KeyboardSettings.getInstance().stickerSuggestionsSentTime = System.currentTimeMillis()
        onComplete.invoke()
    }

    fun isAvailable(): Boolean =
        deshSoftKeyboard.inputState.isConnectionReady && canShowStickers()

    fun getStickersForQueryInField(
        lazyView: LazyView,
        query: String?,
        onComplete: (StickerSuggestionsResult) -> Unit,
    ) {
        // Config and keywords are loaded on the first call and after reset. Later calls reuse the
        // cached values.
        if (currentlyMatchedQuery == null) {
            loadConfig()
        }

        // The older job and any result it already posted are discarded, so only the newest query
        // reaches showSuggestionsFor.
        fetchJob?.cancel()
        mainHandler.removeCallbacksAndMessages(null)
        fetchJob =
            CoroutineScope(Dispatchers.Default).launch {
                val found = findMatch(query)
                // Drop the result if this job was cancelled while matching
                ensureActive()
                DebugLog.log("Matched in field query : ${found?.searchQuery}")
                // UI and state work happens on the main thread, and the matching runs off it.
                mainHandler.post { showSuggestionsFor(found, lazyView, onComplete) }
            }
    }

    val textBeforeCursor: String
        get() = deshSoftKeyboard.inputState.connection.textBeforeCursorCache

    fun showTray(stickerSuggestionsModel: StickerSuggestions) {
        EventLogger.logSimpleEvent(AnalyticsEvent.SUGGESTION_STICKER_TRAY_SHOWN)
        // The impression time is stored before logging. The impression itself is logged with rank
        // -1, source "suggestion" and no source tag.
        KeyboardSettings.getInstance().stickerSuggestionsImpressionTime = System.currentTimeMillis()
        StickerAnalytics.INSTANCE.logImpression(
            /* deshSoftKeyboard = */ deshSoftKeyboard,
            /* analyticsUrl = */ config?.analyticsApiEndpoint,
            /* categoryRank = */ -1,
            /* group = */ stickerSuggestionsModel.group,
            /* source = */ "suggestion",
            /* q = */ stickerSuggestionsModel.searchQuery,
            /* openExpanded = */ stickerSuggestionsModel.openExpanded,
            /* sourceTag = */ null,
        )
    }

    /**
     * In both cases the tray is marked closed and the time is saved. true logs CLOSED, and false
     * logs DISMISSED.
     */
    fun onTrayClosed(closed: Boolean) {
        KeyboardSettings.getInstance().markStickerSuggestionsClosed()
        KeyboardSettings.getInstance().stickerSuggestionsClosedTime = System.currentTimeMillis()
        EventLogger.logSimpleEvent(
            if (closed) {
                AnalyticsEvent.SUGGESTION_STICKER_TRAY_CLOSED
            } else {
                AnalyticsEvent.SUGGESTION_STICKER_TRAY_DISMISSED
            },
        )
    }

    fun onExpandClicked() {
        EventLogger.logSimpleEvent(AnalyticsEvent.SUGGESTION_STICKER_EXPAND_CLICKED)
    }

    /**
     * Clearing currentlyMatchedQuery lets the same keyword be fetched again and forces the next
     * lookup to reload config and keywords.
     */
    fun reset() {
        fetchJob?.cancel()
        cancelRequests()
        mediaSendTask?.cancel()
        currentlyMatchedQuery = null
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun onMoreClicked(categoryId: String) {
        EventLogger.logSimpleEvent(AnalyticsEvent.SUGGESTION_STICKER_MORE_CLICKED)
        // The category id is passed directly as the theme name.
        deshSoftKeyboard.setThemeFromName(categoryId)
    }

    companion object
}
