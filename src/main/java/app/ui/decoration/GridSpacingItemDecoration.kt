package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal gaps of [spacing] px between the cells of a grid of [spanCount] columns and around it.
 * Cells spanning the whole row keep only the outer gaps.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        // Without GridLayoutManager params, the column is derived as if every cell spans one
        // column.
        val column = params?.spanIndex ?: (position % spanCount)
        val span = params?.spanSize ?: 1
        // Each column gives up part of the gap so that every cell keeps the same width.
        outRect.left = spacing - column * spacing / spanCount
        // Example with spanCount 3 and spacing 12: columns get left/right 12/4, 8/8 and 4/12, so
        // each cell loses 16. A full-row cell gets 12/12.
        outRect.right = (column + span) * spacing / spanCount
        // Only the first spanCount positions get a top gap. Every cell gets a bottom gap, so rows
        // are spacing apart.
        if (position < spanCount) outRect.top = spacing
        outRect.bottom = spacing
    }
}
