/*
 * Clips every InlineContentView inside this horizontal scroller to the scroller's visible
 * viewport. Both layout and scroll callbacks recompute the clip, so it follows the content as it
 * moves.
 */
package com.ixtebex.autofill

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.inline.InlineContentView
import androidx.core.view.children
import androidx.core.view.allViews


/**
 * A HorizontalScrollView that keeps the clip bounds of its [InlineContentView] views in sync
 * with the scroll view's viewport, so they are clipped while scrolling.
 */
class InlineContentViewHorizontalScrollView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr) {

    private fun updateClipBounds() {
        // InlineContentView exists only from API 30 (R), so older devices skip the work.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return

        // Nothing is clipped unless the first child is a ViewGroup that holds views.
        val group = children.firstOrNull() as? ViewGroup ?: return

        if (group.childCount == 0) return
        allViews.forEach { child ->
            if (child is InlineContentView) {
                // Viewport in the scroller's content coordinates; for example, scrollX 120 and
                // width 300 give left 120 and right 420.
                val rect = Rect(scrollX, scrollY, scrollX + width, scrollY + height)
                // Converts the viewport into the child's own coordinates, which setClipBounds
                // expects.
                offsetRectIntoDescendantCoords(child, rect)
                child.setClipBounds(rect)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        updateClipBounds()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        updateClipBounds()
    }
}
