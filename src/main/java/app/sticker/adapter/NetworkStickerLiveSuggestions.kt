/*
 * Drives a horizontal row of network sticker suggestions inside the keyboard's search UI. bind
 * builds the sticker adapter and layout manager and reads the row height. loadResultCount then
 * attaches them to the results recycler, and bind must run first because both are lateinit.
 * onQuerySubmitted waits out a short delay, picks a trending or search-preview tab, loads stickers
 * on a background dispatcher and applies the result on the main thread. The searchStarted flag
 * blocks new loads and clicks once a sticker send begins, and the two preview flags keep each
 * impression from being logged twice until reset or loadResultCount clears them.
 */
package app.sticker.adapter

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.EventLogger
import app.keyboard.ImeService
import app.media2.SearchTarget
import app.res.R
import app.search.BaseSearchController
import app.sticker.network.StickerAnalytics
import app.sticker.network.StickerItem
import app.sticker.network.StickerLoader
import app.sticker.network.StickerState
import app.stickers.config.StickerConfigNetworkModel
import app.stickers.config.TabModel
import app.stickers.config.TabModel.NetworkTab
import app.ui.binding.EmojiSearchBinding
import com.ixtebex.media.senders.MediaSendTask
import com.ixtebex.stickers.common.StickerScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows a row of up to 10 network stickers as live suggestions for the typed search query.
 */
class NetworkStickerLiveSuggestions(
    private val deshSoftKeyboard: ImeService,
    private val stickerScreenViewModel: StickerScreenViewModel
) : BaseSearchController<SearchTarget.Sticker>() {

    /**
     * Built during construction; getAdapter() already works here because constructor properties
     * are assigned before this initializer runs.
     */
    private val liveSuggestionsLoader: StickerLoader = StickerLoader(stickerScreenViewModel, getAdapter(), "NetworkStickerLiveSuggestions")

    private lateinit var adapter: StickerAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Row height in pixels, read in bind; it is both the minimum keyboard height for showing the
     * row and the value loadResultCount returns.
     */
    private var itemSpacingPx = 0
    private var trendingPreviewShown = false
    private var searchPreviewShown = false
    /**
     * Set by onClickContent; while true, query changes, submissions, show-more and further sticker
     * clicks are ignored.
     */
    private var searchStarted = false

    /**
     * Logs an impression and a search result only for a non-empty load on one of the two preview
     * tab ids, and at most once per flag cycle. For example, two non-empty search_preview loads in
     * a row log only the first.
     */
    private fun sendPreviewEvent(config: StickerConfigNetworkModel, tab: NetworkTab, loadedSticker: StickerState.Loaded){
        if(loadedSticker.stickers.isNotEmpty()) {
            if(tab.id == "trending_search_preview" && !trendingPreviewShown){
                trendingPreviewShown = true
                StickerAnalytics.INSTANCE.logImpression(
                    getAdapter(),
                    config.analyticsApiEndpoint,
                    tab.rank,
                    loadedSticker.group,
                    "trending_search_preview",
                    tab.name,
                    /* openExpanded = */ null,
                    /* sourceTag = */ tab.sourceTag
                )
                EventLogger.logSearchResult(SearchTarget.Sticker.DEFAULT, true, tab.name)
            } else if(tab.id == "search_preview" && !searchPreviewShown){
                searchPreviewShown = true
                StickerAnalytics.INSTANCE.logImpression(
                    getAdapter(),
                    config.analyticsApiEndpoint,
                    tab.rank,
                    loadedSticker.group,
                    "search_preview",
                    tab.name,
                    /* openExpanded = */ null,
                    /* sourceTag = */ tab.sourceTag
                )
                EventLogger.logSearchResult(SearchTarget.Sticker.DEFAULT, true, tab.name)
            }
        }
    }

    override fun bind(binding: EmojiSearchBinding) {
        super.bind(binding)
        adapter = StickerAdapter(::onShowMoreClick, ::onClickContent)
        layoutManager = LinearLayoutManager(
            getAdapter(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        itemSpacingPx = binding.root.context.resources.getDimensionPixelSize(R.dimen.media_search_preview_height)
    }

    override fun getAdapter(): ImeService = deshSoftKeyboard

    override fun onSearchQueryChanged(query: String) {
        // Nothing is loaded here; a non-blank query flushes the pending clipboard and opens the
        // sticker search target with the current open params copied with that query.
        if(searchStarted || query.isBlank()){
            return
        }
        getAdapter().flushPendingClipboard()
        getAdapter().mKeyboardSwitcher.openSearchTarget(currentOpenParams.copy(query))
    }

    override fun reset() {
        super.reset()
        adapter.clearStickers()
        trendingPreviewShown = false
        searchPreviewShown = false
        searchStarted = false
    }

    override fun onQuerySubmitted(query: String) {
        // The previous job is cancelled before the guard, so even an ignored submission stops a
        // pending load; together with the delay and ensureActive this keeps only the latest query.
        searchJob?.cancel()
        if(!hasResults() || searchStarted){
            return
        }
        // Without tab state there is nothing to build a trending URL from, so no job is started.
        val tabs = stickerScreenViewModel.tabState ?: return
        searchJob = CoroutineScope(Dispatchers.Default).launch {
            delay(300L)
            ensureActive()
            // A blank query gives the trending tab only if the params allow an empty-query preview
            // and a trending URL can be built, otherwise null; any other query gives a
            // search-preview tab.
            val tab = if(query.isBlank()) if(currentOpenParams.showEmptyQuerySearchPreview && tabs.buildTrendingUrl() != null) TabModel.trendingSearchTab(currentOpenParams.sourceTag) else null else TabModel.searchPreviewTab(query, currentOpenParams.sourceTag)
            if (tab == null) {
                withContext(Dispatchers.Main){
                    adapter.clearStickers()
                    showLoading(false)
                    showState(ResultState.START_TYPING)
                }
                return@launch
            }
            withContext(Dispatchers.Main){
                showLoading(true)
                adapter.showLoading()
                showState(ResultState.INITIAL_SHOW)
            }

            // These checks stop a cancelled job from showing a result that belongs to an older
            // query.
            ensureActive()
            val stickers = liveSuggestionsLoader.loadStickers(tab)
            ensureActive()

            withContext(Dispatchers.Main){
                showLoading(false)
                resultsRecycler.scrollToPosition(0)
                when(stickers) {
                    StickerState.ErrorRetry.instance, StickerState.NoNetwork.instance -> {
                        adapter.clearStickers()
                        showState(ResultState.ERROR)
                    }
                    is StickerState.Loaded -> {
                        // Shows at most 10 stickers; the show-more flag needs a non-blank query
                        // and more than 10 results. For example, 14 results for "cat" show 10 with
                        // the flag set, while 14 trending results show 10 without it.
                        adapter.setStickers(stickers.stickers.take(10), query.isNotBlank() && stickers.stickers.size > 10)
                        if (stickers.stickers.isEmpty()) {
                            showState(ResultState.NO_RESULT)
                        } else {
                            showState(ResultState.RESULTS_SHOWN)
                        }
                        sendPreviewEvent(tabs, tab, stickers)
                    }
                    else -> throw IllegalStateException("Unknown state: $stickers")
                }
            }
        }
    }

    /**
     * Returns 0 when the keyboard is no taller than the row, leaving the recycler untouched;
     * otherwise wires the recycler and returns the row height.
     */
    override fun loadResultCount(): Int {
        // Not enough room for the preview row
        if (getAdapter().mKeyboardSwitcher.keyboardHeight <= itemSpacingPx) return 0

        resultsRecycler.adapter = this.adapter
        resultsRecycler.layoutManager = this.layoutManager
        resultsRecycler.setHasFixedSize(true)
        resultsRecycler.itemAnimator = DefaultItemAnimator()
        resultsRecycler.setItemViewCacheSize(30)
        // Cleared so a newly shown row can log impressions again and accept a click.
        trendingPreviewShown = false
        searchPreviewShown = false
        searchStarted = false
        return itemSpacingPx
    }

    override fun onShowMoreClick() {
        // Once a sticker send has started, show-more is suppressed.
        if(searchStarted){
            return
        }
        super.onShowMoreClick()
    }

    /**
     * Returns false if a send is already under way. Otherwise it cancels any earlier send task and
     * sends the sticker with its position, and the pending clipboard is flushed whether the send
     * succeeds or fails.
     */
    private fun onClickContent(stickerItem: StickerItem, pos: Int): Boolean {
        if(searchStarted) return false
        searchStarted = true
        val params = mapOf(
            "custom_sticker_from_preview" to false,
            "is_sticker_from_tabs" to false,
            "sticker_pos" to pos,
            "analytics_endpoint" to stickerScreenViewModel.tabState?.analyticsApiEndpoint
        )
        mediaSendTask?.cancel()
        mediaSendTask = MediaSendTask.createBuilder(getAdapter())
            .setSenderParams(params)
            .setOnSuccessListener { getAdapter().flushPendingClipboard() }
            .setOnFailureListener { getAdapter().flushPendingClipboard() }
            .sendSticker(stickerItem)
        return true
    }

    companion object
}
