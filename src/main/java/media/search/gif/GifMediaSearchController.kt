/*
 * Runs the keyboard's gif search row: a submitted query is delayed, fetched from SybeZaRepository
 * off the main thread and shown through GifResultsAdapter in a horizontal list, and a click sends
 * the chosen gif with MediaSendTask. bind must run first, since reset, onQuerySubmitted and
 * loadResultCount use the lateinit fields it sets. The searching flag is set by a click and
 * cleared only by reset or loadResultCount. While it is set, it blocks query changes, submits,
 * show-more and further sends. The two logged flags let each kind of result fire its seen event
 * once between clears.
 */
package media.search.gif

import app.analytics2.EventLogger
import app.search.BaseSearchController
import app.flags.ExperimentVariants
import app.gif.GifSource
import app.gif.ImageObject
import app.gifs.SybeZaRepository
import app.gifs.SybeZaState
import app.keyboard.ImeService
import app.media2.SearchTarget
import app.res.R
import app.ui.binding.EmojiSearchBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtebex.media.senders.MediaSendTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Search controller for gifs.
 */
class GifMediaSearchController(private val deshSoftKeyboard: ImeService) : BaseSearchController<SearchTarget.Gif>() {
    private lateinit var adapter: GifResultsAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Row height in pixels, read in bind; loadResultCount compares it with the keyboard height and
     * returns it.
     */
    private var spacing = 0

    // Whether sending gif in progress.
    private var searching = false

    // Helps in not logging seen event multiple times for both trending and search gif.
    private var trendingLogged = false
    private var resultsLogged = false

    override fun bind(binding: EmojiSearchBinding) {
        super.bind(binding)
        adapter = GifResultsAdapter(::onShowMoreClick, ::onClickContent)
        layoutManager = LinearLayoutManager(getAdapter(), RecyclerView.HORIZONTAL, false)

        spacing = binding.root.context.resources.getDimensionPixelSize(R.dimen.gif_results_height)
    }

    override fun getAdapter(): ImeService {
        return deshSoftKeyboard
    }

    override fun onSearchQueryChanged(query: String) {
        // a gif is being sent, ignore this call
        if (searching || query.isBlank()) {
            return
        }
        // Blank text is ignored; otherwise the pending clipboard is flushed and the keyboard opens
        // a gif search target for the text.
        getAdapter().flushPendingClipboard()
        getAdapter().mKeyboardSwitcher.openSearchTarget(SearchTarget.Gif(query))
    }

    override fun reset() {
        super.reset()
        adapter.clear()
        searching = false
        trendingLogged = false
        resultsLogged = false
    }

    override fun onQuerySubmitted(query: String) {
        // Cancell any ongoing fetch job
        searchJob?.cancel()

        // Cancelling before the checks means a submit within the 300 ms delay discards the older
        // job, and even a blocked submit stops a pending fetch.
        if (!hasResults() || searching) return

        searchJob = CoroutineScope(Dispatchers.Default).launch {
            delay(300)
            // Exits if a newer submit cancelled this job during the delay, before any UI change.
            ensureActive()

            val trending = query.isBlank()
            // A blank query fetches "trending", and trending results never get a show-more tile.
            val queryOrDefault = if (trending) DefaultQuery else query

            withContext(Dispatchers.Main) {
                showLoading(true)
                adapter.showLoading()
                showState(ResultState.INITIAL_SHOW)
            }

            val state = fetchGifs(queryOrDefault)
            // A job cancelled while the fetch ran must not overwrite newer results.
            ensureActive()

            withContext(Dispatchers.Main) {
                showLoading(false)
                resultsRecycler.scrollToPosition(0)
                when (state) {
                    // Both failure states are singletons matched by equality; any other state only
                    // hides loading and scrolls back to the start.
                    SybeZaState.ErrorRetry.instance, SybeZaState.NoNetwork.instance -> {
                        adapter.clear()
                        showState(ResultState.ERROR)
                    }
                    is SybeZaState.Loaded -> {
                        adapter.run {
                            if (state.gifs.isEmpty()) {
                                clear()
                                showState(ResultState.NO_RESULT)
                            } else {
                                // Eleven gifs are requested, so with 11 returned, 10 are shown
                                // and, for a typed query, the extra one turns on show-more.
                                setItems(state.gifs.take(ITEM_LIMIT), !trending && state.gifs.size > ITEM_LIMIT)
                                showState(ResultState.RESULTS_SHOWN)
                                logResultsShown(state.gifs, state.request.keyword)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun loadResultCount(): Int {
        // Returns 0 without wiring the recycler when the keyboard is no taller than the row, e.g.
        // a 200 px keyboard against a 240 px row.
        if (getAdapter().mKeyboardSwitcher.keyboardHeight <= spacing) {
            return 0
        }
        resultsRecycler.apply {
            layoutManager = this@GifMediaSearchController.layoutManager
            adapter = this@GifMediaSearchController.adapter
            setHasFixedSize(true)

            // disable change animations
            itemAnimator = null
            setItemViewCacheSize(2)
        }
        // reset the controller state
        searching = false
        trendingLogged = false
        resultsLogged = false
        return spacing
    }

    override fun onShowMoreClick() {
        if (searching) return
        super.onShowMoreClick()
    }

    /**
     * The first state delivered resumes the caller, and cancelling the caller cancels the request
     * handle when one was returned; the source falls back to TENOR when no experiment variant is
     * set.
     */
    private suspend fun fetchGifs(query: String): SybeZaState = suspendCancellableCoroutine {
        val cancelable = SybeZaRepository.INSTANCE.searchGifs(
            getAdapter(),
            ExperimentVariants.gifSourceVariant ?: GifSource.TENOR,
            query,
            /* forceRefresh= */ true,
            /* searchAll= */ false,
            /* limit= */
            ITEM_LIMIT + 1, // get extra item to check for hasMore
            { state -> it.resume(state) }
        )
        it.invokeOnCancellation { cancelable?.cancel() }
    }

    private fun logResultsShown(gifs: List<ImageObject>, query: String) {
        // For seen reports, only logging if at least one item is received.
        if (gifs.isNotEmpty()) {
            // Trending and typed results each log once until the flags are cleared; empty lists
            // never log.
            if (query == DefaultQuery) {
                if (!trendingLogged) {
                    trendingLogged = true
                    EventLogger.logSearchResult(SearchTarget.Gif.DEFAULT, true, query)
                }
            } else if (!resultsLogged) {
                resultsLogged = true
                EventLogger.logSearchResult(SearchTarget.Gif.DEFAULT, true, query)
            }
        }
    }

    private fun onClickContent(gif: ImageObject, position: Int): Boolean {
        SybeZaRepository.logImpression(gif)
        val url = gif.url
        // The impression is logged before the url and lock checks; returning false keeps the
        // adapter's spinner hidden.
        if (url == null) {
            getAdapter().flushPendingClipboard()
            return false
        }
        if (searching) return false
        // Only reset or loadResultCount clear this lock; the send callbacks below only flush the
        // clipboard.
        searching = true
        mediaSendTask?.cancel()

        val metaData = mapOf(
            "gif_category" to "search",
            "gif_position" to position,
            "is_gif_search" to true
        )

        mediaSendTask = MediaSendTask.createBuilder(getAdapter())
            .setSenderParams(metaData)
            .setOnSuccessListener { getAdapter().flushPendingClipboard() }
            .setOnFailureListener { getAdapter().flushPendingClipboard() }
            .setShareOption(MediaSendTask.ShareOption.INLINE_OR_SHARE_TO_ANY_APP)
            .sendGif(url)
        // True tells the adapter to show its spinner on this item.
        return true
    }

    companion object {
        const val DefaultQuery = "trending"
        const val ITEM_LIMIT = 10
    }
}
