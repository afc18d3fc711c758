/*
 * Clips an image view to a superellipse centred in its bounds and sized from its shorter side. The
 * path is built in updatePath when squircle mode is enabled and rebuilt on each size change while
 * it stays enabled; onDraw applies it only while enabled. Traced shapes are cached by shorter-side
 * size in a map shared by all instances, so views of equal size reuse one shape.
 */
package com.ixtebex.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sin

class SquircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private var superEllipse = false

    private fun disableSquircle() {
        if (superEllipse) {
            superEllipse = false
            invalidate()
        }
    }

    private fun enableSquircle() {
        if (superEllipse) return

        superEllipse = true
        // Built from the current size, which may be 0 before layout; onSizeChanged rebuilds the
        // path once real sizes arrive.
        updatePath(width.toFloat(), height.toFloat())
        invalidate()
    }

    private fun updatePath(width: Float, height: Float) {
        val minimumDimension = min(width, height)

        // Check if there is any cached path
        pathCache[minimumDimension]?.let {
            clipPath.reset()
            clipPath.set(it)

            if (width == height) return

            val offsetX = (width - minimumDimension) / 2f
            val offsetY = (height - minimumDimension) / 2f

            if (offsetX == 0f && offsetY == 0f) return

            clipPath.offset(offsetX, offsetY)
            return
        }

        // No cache-path found. Create a new path instead
        clipPath.reset()

        val radius = 0.5f * minimumDimension
        var first = true

        var angle = 0
        while (angle <= 360) {
            val radian = Math.toRadians(angle.toDouble())
            val cosRadian = cos(radian)
            val sinRadian = sin(radian)
            // The exponent 0.8 pushes points past a circle toward the corners. At 45 degrees with
            // radius 50, cos is about 0.707 and 0.707^0.8 is about 0.758, so x and y are about
            // 87.9, against 85.4 for a circle. Steps of 5 degrees from 0 to 360 give 73 points.
            val x = abs(cosRadian).pow(0.8).toFloat() * radius * sign(cosRadian).toFloat() + radius
            val y = abs(sinRadian).pow(0.8).toFloat() * radius * sign(sinRadian).toFloat() + radius

            if (first) {
                clipPath.moveTo(x, y)
                first = false
            } else {
                clipPath.lineTo(x, y)
            }
            angle += 5
        }
        clipPath.close()
        // Move a copy of clipPath to the cache
        pathCache[minimumDimension] = Path(clipPath)

        if (width == height) return

        // Centres the square shape along the longer side. For example, a 200 by 100 view gives
        // offsets of 50 and 0.
        val offsetX = (width - minimumDimension) / 2f
        val offsetY = (height - minimumDimension) / 2f

        if (offsetX == 0f && offsetY == 0f) return

        clipPath.offset(offsetX, offsetY)
    }

    override fun onDraw(canvas: Canvas) {
        if (superEllipse) {
            val count = canvas.save()
            // Restored in finally so the clip does not carry over into later drawing on this
            // canvas, even if the image draw throws.
            canvas.clipPath(clipPath)
            try {
                super.onDraw(canvas)
            } finally {
                canvas.restoreToCount(count)
            }
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Update path only if superEllipse is enabled
        if (!superEllipse) return
        updatePath(width.toFloat(), height.toFloat())
    }

    fun setSquircleEnabled(enabled: Boolean) {
        if (enabled) enableSquircle() else disableSquircle()
    }

    companion object {
        /**
         * Keyed by the shorter side as a float and shared by every instance.
         */
        private val pathCache = mutableMapOf<Float, Path>()
    }
}
