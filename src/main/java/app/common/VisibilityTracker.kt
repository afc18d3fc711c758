package app.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.R

/**
 * Tracks and reports when items in a RecyclerView become visible beyond a certain threshold.
 *
 * @param T The type of the item/data associated with the view.
 * @param onItemVisible Callback triggered when an item meets the visibility threshold.
 * @param threshold The percentage of the view's area that must be visible for it to be reported.
 */
class VisibilityTracker<T>(
    private val onItemVisible: (T) -> Unit,
    private val threshold: Int = 20 // Default visibility threshold
) {
    // Stores adapter positions that have already been reported as visible
    private val visibleItems = LinkedHashSet<Int>()

    /**
     * Attach the tracker to a RecyclerView.
     */
    fun attach(recyclerView: RecyclerView) {
        // Only linear layouts are tracked; other layout managers leave the tracker inert.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        // Reattaching clears the reported positions, so items can be reported again.
        visibleItems.clear()

        // Initial check after first layout
        if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            // Both positions are -1 when nothing is visible; the check skips that case and any
            // inverted range.
            if (first <= last) {
                for (position in first..last) {
                    reportIfVisible(layoutManager, position)
                }
            }
        } else {
            // Wait for layout change, then check visibility if not already done
            val listener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself so that the initial scan runs only once, after
                    // the first layout.
                    recyclerView.removeOnLayoutChangeListener(this)
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    if (first <= last) {
                        for (position in first..last) {
                            reportIfVisible(layoutManager, position)
                        }
                    }
                }
            }
            recyclerView.addOnLayoutChangeListener(listener)
        }

        // Scroll listener to detect visibility during scrolling
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

                // Every visible item is checked, since a fast scroll or fling can bring several
                // new items into view in one scroll callback.
                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()
                if (first <= last) {
                    for (position in first..last) {
                        reportIfVisible(layoutManager, position)
                    }
                }
            }
        })
    }

    /**
     * Reports the item as visible if it meets the threshold and hasn't been reported before.
     */
    private fun reportIfVisible(layoutManager: LinearLayoutManager, position: Int) {
        val itemView = layoutManager.findViewByPosition(position)
        if (itemView == null) return

        @Suppress("UNCHECKED_CAST")
        val item = itemView.getTag(R.id.visibility_tracker_tag) as? T ?: return

        // Each adapter position is reported at most once per attach, even if it scrolls out and
        // back.
        if (item != null && !visibleItems.contains(position)) {
            if (isViewVisibleEnough(itemView, threshold)) {
                visibleItems.add(position)
                onItemVisible(item)
            }
        }
    }

    /**
     * Checks whether a given view's visible area reaches the threshold percentage.
     */
    private fun isViewVisibleEnough(view: View, minPercent: Int): Boolean {
        val visibleRect = Rect()
        if  (view.visibility != View.VISIBLE || view.parent == null) return false

        if (!view.getGlobalVisibleRect(visibleRect)) {
            return false
        }

        val visibleArea = visibleRect.width() * visibleRect.height()
        val totalArea = view.width * view.height
        // Example: a view of 100x200 showing 100x50 is 25% visible, which passes the default 20. A
        // zero-sized view divides by zero; the resulting NaN or infinity decides the comparison.
        val visiblePercentage = (visibleArea.toFloat() / totalArea) * 100
        return visiblePercentage >= minPercent
    }

    fun invalidate(recyclerView: RecyclerView) {
        recyclerView.invalidateItemDecorations()
    }
}
