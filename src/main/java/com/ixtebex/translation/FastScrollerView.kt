package com.ixtebex.translation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A scroll thumb beside a long list (the translation language picker): it follows the list's
 * position, and dragging it jumps the list to the matching item.
 */
class FastScrollerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private var recyclerView: RecyclerView? = null
    /**
     * 40 dp in pixels.
     */
    private val thumbHeight = 40 * resources.displayMetrics.density
    private var thumbTop = 0f
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The offset runs from 0 to range; e.g. scroll range 5000, extent 1000 and offset 2000
            // give a fraction of 0.5, the thumb halfway down its track.
            val range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
            val fraction = if (range > 0) recyclerView.computeVerticalScrollOffset().toFloat() / range else 0f
            // The track is the height minus the thumb; coerceAtLeast keeps the thumb at the top
            // when the view is shorter than the thumb.
            thumbTop = fraction * (height - thumbHeight).coerceAtLeast(0f)
            invalidate()
        }
    }

    fun attachTo(recyclerView: RecyclerView) {
        // The previous list's listener comes off first, so only the attached list moves the thumb.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val list = recyclerView ?: return false
        // With no list, no adapter or no items, the touch is left unhandled.
        val count = list.adapter?.itemCount ?: 0
        if (count == 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Clamped so drags above or below the view stop at the first and last items.
                val fraction = (event.y / height).coerceIn(0f, 1f)
                // E.g. 101 items with the finger halfway give item 50; the last item is reached
                // only at the very bottom.
                val position = ((count - 1) * fraction).toInt()
                val layoutManager = list.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // A LinearLayoutManager puts the item at the top; scrollToPosition only
                    // scrolls until it is visible.
                    layoutManager.scrollToPositionWithOffset(position, 0)
                } else {
                    list.scrollToPosition(position)
                }
                // The thumb follows the finger directly, not the list's reported offset.
                thumbTop = fraction * (height - thumbHeight).coerceAtLeast(0f)
                invalidate()
                return true
            }
        }
        // ACTION_UP and other actions go to View's default handling.
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A radius of half the width rounds the ends fully.
        val radius = width / 2f
        canvas.drawRoundRect(0f, thumbTop, width.toFloat(), thumbTop + thumbHeight, radius, radius, thumbPaint)
    }
}
