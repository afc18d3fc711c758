/*
 * Lets a layout turn on fading for any subset of the four edges through one bit-flag attribute.
 * Init decodes the flags and enables the platform's vertical or horizontal fading when either edge
 * on that axis is set. Each strength override then returns 0 for an edge whose bit is not set, so
 * only the chosen edges fade.
 */
package com.ixtebex.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import res.R

class FadingEdgeRecyclerView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    private val topFadingEdgeEnabled: Boolean
    private val bottomFadingEdgeEnabled: Boolean
    private val leftFadingEdgeEnabled: Boolean
    private val rightFadingEdgeEnabled: Boolean

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.FadingEdgeRecyclerView)
        // Bits are 1 top, 2 bottom, 4 left and 8 right. For example, 5 turns on top and left, and
        // the default 0 turns on none.
        val flags = typedArray.getInt(R.styleable.FadingEdgeRecyclerView_fadingEdge, 0)
        typedArray.recycle()

        this.topFadingEdgeEnabled = (flags and 1) == 1
        this.bottomFadingEdgeEnabled = (flags and 2) == 2
        this.leftFadingEdgeEnabled = (flags and 4) == 4
        this.rightFadingEdgeEnabled = (flags and 8) == 8

        // The platform enables fading per axis, so with only the top bit set the bottom edge is
        // enabled too, and its override returns 0 to suppress it.
        this.isVerticalFadingEdgeEnabled = topFadingEdgeEnabled || bottomFadingEdgeEnabled
        this.isHorizontalFadingEdgeEnabled = leftFadingEdgeEnabled || rightFadingEdgeEnabled
    }

    override fun getBottomFadingEdgeStrength(): Float {
        return if (bottomFadingEdgeEnabled) super.getBottomFadingEdgeStrength() else 0f
    }

    override fun getLeftFadingEdgeStrength(): Float {
        return if (leftFadingEdgeEnabled) super.getLeftFadingEdgeStrength() else 0f
    }

    override fun getRightFadingEdgeStrength(): Float {
        return if (rightFadingEdgeEnabled) super.getRightFadingEdgeStrength() else 0f
    }

    override fun getTopFadingEdgeStrength(): Float {
        return if (topFadingEdgeEnabled) super.getTopFadingEdgeStrength() else 0f
    }

    companion object
}
