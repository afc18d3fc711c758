package sydavik.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Asks for the next page when the user scrolls down to within [visibleThreshold] items of the end
 * of a staggered grid. Pages count from 1; the listener may fire again while a page loads, so
 * callers guard against overlapping loads.
 */
abstract class EndlessScrollListener(
    private val visibleThreshold: Int,
    private val layoutManager: StaggeredGridLayoutManager
) : RecyclerView.OnScrollListener() {

    private var currentPage = 0
    private var previousTotal = 0

    abstract fun onLoadMore(page: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val totalItemCount = layoutManager.itemCount
        if (totalItemCount < previousTotal) {
            // The list was reset: start counting pages again.
            currentPage = 0
        }
        previousTotal = totalItemCount
        val lastVisible = layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: return
        if (lastVisible + visibleThreshold >= totalItemCount) {
            currentPage++
            onLoadMore(currentPage)
        }
    }
}
