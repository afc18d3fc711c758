/*
 * Shows a paged grid of GIF search results for one source and keyword, with a retry button, a
 * no-network message and a no-results footer. The init block sets up a staggered grid, wires the
 * retry button and a scroll listener, then starts the first load. loadGifs sets isLoading, shows
 * the progress bar and asks the repository for a page. The callback goes to showState, which
 * clears isLoading and picks the results, message or error view. Detaching cancels the request but
 * leaves isLoading set, so attaching again restarts the load.
 */
package sydavik.ui

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics2.EventLogger
import app.common.GridUtils
import app.common.ViewUtils
import app.common.VoidAction
import app.gif.ImageObject
import app.gifs.SybeZaRepository
import app.gifs.SybeZaState
import app.media2.SearchTarget
import app.network.NetworkRequest
import app.res.R
import app.ui.binding.RecyclerPanelBinding2
import com.ixtebex.gifs.sydavik.source.tenor.model.TenorResponse
import sybeza.GifAdapter
import app.gif.GifSource

class GifResultsView(
    context: Context,
    retryListener: VoidAction,
    private val source: GifSource,
    private val keyword: String,
    private val safeSearch: Boolean,
    selectionListener: GifAdapter.GifSelectionListener,
    tag: Int
) :
    FrameLayout(context) {
    private val TAG = "Sydavik"
    private val DEFAULT_REQUEST_SIZE = 50

    private val binding = RecyclerPanelBinding2.inflate(LayoutInflater.from(context), this)
    /**
     * The adapter holds this same list, so pages reach the grid by being appended here and then
     * notified.
     */
    private val items: MutableList<ImageObject> = ArrayList()
    private val adapter = GifAdapter(items, selectionListener)
    private var pendingRequest: NetworkRequest<TenorResponse>? = null

    private var isLoading = false


    init {
        val column =
            GridUtils.calculateSpanCount(context, R.dimen.gridItemWidth, 2)
        var layoutManager = StaggeredGridLayoutManager(column, StaggeredGridLayoutManager.VERTICAL)

        binding.recyclerView.layoutManager = layoutManager
        layoutManager.isItemPrefetchEnabled = true
        binding.recyclerView.setHasFixedSize(true)
        // With no item animator, appended pages appear at once without insert animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.tag = tag
        binding.recyclerView.adapter = adapter
        with(binding.headerInclude) {
            ViewUtils.setSafeClickListener(btnRetryGifs) {
                retryListener.invoke()
            }
        }
        binding.recyclerView.addOnScrollListener(GifsLoadMoreListener(layoutManager, this))
        cancelPendingRequest()
        items.clear()
        loadGifs()
    }

    private fun cancelPendingRequest() {
        pendingRequest?.cancel()
        pendingRequest = null
    }

    private fun showState(state: SybeZaState) {
        binding.gifsProgressBar.visibility = GONE
        // isLoading is cleared for every state, including errors, so a later scroll can request
        // again.
        isLoading = false
        when (state) {
            is SybeZaState.Loaded -> showResults(state)
            is SybeZaState.ErrorRetry -> showMessage(R.string.errorRetryMessage, R.drawable.errorRetryIcon)
            is SybeZaState.NoNetwork -> showErrorState()
        }
    }


    private fun hideResults() {
        binding.headerInclude.root.visibility = GONE
        binding.footerInclude.root.visibility = GONE
    }

    private fun loadGifs() {
        isLoading = true
        showProgress()
        // items.isEmpty() is true only before any page has been appended. The returned request is
        // kept so that detaching can cancel it.
        pendingRequest = SybeZaRepository.INSTANCE.searchGifs(context, source, keyword, items.isEmpty(), safeSearch, DEFAULT_REQUEST_SIZE) {
            showState(it)
        }
    }

    private fun showMessage(@StringRes message: Int, key: Int) {
        binding.llResultContainer.visibility = VISIBLE
        hideResults()
        binding.headerInclude.message.setText(message)
        binding.headerInclude.icon.setImageResource(key);
        binding.headerInclude.root.visibility = VISIBLE
    }

    private fun showResults(state: SybeZaState.Loaded) {
        binding.llResultContainer.visibility = VISIBLE
        hideResults()

        val imageObjects = state.gifs
        val request = state.request
        val keyword = request.keyword
        val hasResults = imageObjects.isNotEmpty()

        // Only free-text searches are logged; predefined category requests are skipped.
        if (!request.isPredefinedCategory) {
            EventLogger.logSearchResult(SearchTarget.Gif.DEFAULT, hasResults, keyword)
        }

        if (!hasResults) {
            Log.e(TAG, "no results found with keyword : $keyword")
            showNoResults()
        } else {
            Log.d(TAG, "size of urls ${imageObjects.size}")
            // position is the old size, so it is the index where the new page starts. With 50
            // items and a 50-item page, rows 50 to 99 are reported as inserted. An empty list gets
            // a full refresh instead.
            val position = items.size
            items.addAll(imageObjects)

            if ((position - 1) < 0) {
                adapter.notifyDataSetChanged()
            } else {
                adapter.notifyItemRangeInserted(position, imageObjects.size)
            }
        }
    }

    private fun showProgress() {
        binding.llResultContainer.visibility = VISIBLE
        hideResults()

        binding.gifsProgressBar.visibility = VISIBLE
        val params = binding.gifsProgressBar.layoutParams as LayoutParams
        // The spinner is centred on an empty grid and pinned to the bottom when appending, so
        // existing results stay visible.
        if (items.isEmpty()) {
            params.gravity = Gravity.CENTER
        } else {
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
    }

    private fun showErrorState() {
        binding.llResultContainer.visibility = GONE
        showMessage(R.string.noNetworkMessage, R.drawable.noNetworkIcon)
    }

    private fun showNoResults() {
        // The result container stays as showResults left it; only the footer becomes visible.
        hideResults()
        binding.footerInclude.root.visibility = VISIBLE
    }

    fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A load that was cancelled on detach is started again when the view comes back.
        if (isLoading && pendingRequest == null) {
            loadGifs()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelPendingRequest()
    }

    /**
     * Turns scroll events into page loads through EndlessScrollListener, reading the view's
     * private loading flag and item count.
     */
    class GifsLoadMoreListener(
        layoutManager: StaggeredGridLayoutManager,
        private val gifResultsView: GifResultsView
    ) :
        EndlessScrollListener(50, layoutManager) {

        override fun onLoadMore(page: Int) {
            // This guard stops overlapping page requests while scroll events keep arriving during
            // a load.
            if (gifResultsView.isLoading) {
                return
            }
            // stop paging once 1000 items are loaded
            if (gifResultsView.items.size >= 1000) {
                // The spinner is hidden at the cap so that none stays on screen once paging stops.
                gifResultsView.binding.gifsProgressBar.visibility = GONE
                return
            }
            gifResultsView.loadGifs();
        }
    }
}
