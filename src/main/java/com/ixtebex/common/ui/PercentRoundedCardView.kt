/*
 * Keeps the card's corner radius a fixed fraction of its smaller measured side, recomputed after
 * every measure and whenever the percent changes.
 */
package com.ixtebex.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import kotlin.math.min
import res.R

class PercentRoundedCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private var percent: Float = 0f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PercentRoundedCardView)
        val value = typedArray.getFloat(R.styleable.PercentRoundedCardView_percent, 0f)
        typedArray.recycle()
        setPercent(value)
    }

    private fun updateRadius() {
        // For example, percent 0.5 on an 80 by 120 card gives radius 40, which fully rounds the
        // short ends. Before the first measure both sizes are 0, so the radius stays 0 until
        // onMeasure runs.
        val minDimen = min(measuredWidth, measuredHeight)
        radius = percent * minDimen
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateRadius()
    }

    fun setPercent(value: Float) {
        percent = value
        updateRadius()
    }
}
