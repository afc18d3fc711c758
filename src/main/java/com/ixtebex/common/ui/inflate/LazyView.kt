/*
 * Wraps the layout resource named by the layoutId attribute in a LazyView2 holder. The first time
 * a view is requested from the holder, it is added to this FrameLayout at full size. Reset,
 * lookups and inflate listeners are all passed straight to the holder.
 */
package com.ixtebex.common.ui.inflate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.common.ViewListener
import app.theme.LazyView2
import res.R

/** Lazily initialized view. */
class LazyView constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val inflater: LazyView2

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.LazyView)
        // A missing layoutId attribute gives 0.
        val layoutId = attributes.getResourceId(R.styleable.LazyView_layoutId, 0)
        attributes.recycle()

        inflater = LazyView2(context, layoutId)
    }

    private fun <T : View> addViewIfDetached(inflated: T): T {
        // A view that already has any parent is returned as it is, so repeated calls never add it
        // twice.
        if (inflated.parent == null)
            addView(inflated, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        return inflated
    }

    fun <T : View> inflate(clazz: Class<T>): T = addViewIfDetached(inflater.getView(clazz))

    /**
     * Returns null, adding nothing, when the holder finds no view.
     */
    fun <T : View> findInflated(clazz: Class<T>) = inflater.findView(clazz)?.let { addViewIfDetached(it) }

    fun reset() {
        inflater.preload()
    }

    fun <T : View> addListener(clazz: Class<T>, inflateListener: ViewListener<T>) =
        inflater.setInflateListener(clazz, inflateListener)
}
