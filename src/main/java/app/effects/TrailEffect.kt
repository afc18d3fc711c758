/*
 * Each setEffect call records a trail for a key, with a gradient in a randomly picked color and
 * the time it started. Draw drops trails older than DURATION_MS and paints each remaining one as a
 * growing, fading circle around its key. The drawing is clipped so the circles never cover the
 * rounded rectangles of the keyboard's keys. The clip path and the offset from the container to
 * the keyboard are rebuilt only when the keyboard's layout context changes. Reset clears the
 * trails and the cached layout context, which forces the next draw to rebuild the clip.
 */
package app.effects

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.core.graphics.ColorUtils
import app.res.Dimens
import com.ixtebex.keyboard.layout.builder.LayoutContext
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView
import keyboard.key.style.Key
import kotlin.math.roundToInt

/** Draws fading radial glows around pressed keys, outside the key shapes. */
internal class TrailEffect(context: Context, effect: EffectStyle.ResourceId) : EffectRenderer {
    private val trails = ArrayList<Trail>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Shared by all trails and set again before each circle is drawn.
     */
    private val matrix = Matrix()
    private val radius: Float
    private val colors: IntArray?
    private val interpolator: OvershootInterpolator = OvershootInterpolator(0.5f)
    private val clipPath = Path()
    /**
     * Layout context the clip path was built for, compared by equality to skip rebuilds.
     */
    private var keyboard: LayoutContext? = null
    private var offsetX = 0f
    private var offsetY = 0f

    init {
        paint.style = Paint.Style.FILL
        radius = context.resources.getDimension(Dimens.keyCornerRadius)
        colors = loadColors(context, effect.value)
    }

    /**
     * With the 0.5 overshoot tension, a progress of 0.5 gives an interpolation of 0.9375. For a
     * container 1000 px wide, that draws a circle of radius 1125 with alpha round(0.0625*255)=16.
     */
    private fun drawTrail(canvas: Canvas, trail: Trail, progress: Float, width: Int) {
        val interpolation = interpolator.getInterpolation(progress)
        val scale = width * SCALE_FACTOR * interpolation
        val alpha = ((1.0f - interpolation) * 0xFF).roundToInt()
        // As the interpolation nears or passes 1 the alpha rounds to zero or below, so the circle
        // is skipped.
        if (alpha <= 0) {
            return
        }
        // The gradient is defined as a unit circle at the origin, so scaling by the radius and
        // moving it to the key centre makes it fill the drawn circle exactly.
        matrix.setScale(scale, scale)
        matrix.postTranslate(trail.key.centerX, trail.key.centerY)
        trail.shader.setLocalMatrix(matrix)
        paint.shader = trail.shader
        paint.alpha = alpha
        canvas.drawCircle(trail.key.centerX, trail.key.centerY, scale, paint)
    }

    /**
     * A missing resource or an empty array both give null, which turns setEffect into a no-op.
     */
    private fun loadColors(context: Context, input: Int?): IntArray? {
        var colors: IntArray? = null
        try {
            colors = context.resources.getIntArray(input!!)
        } catch (e: Resources.NotFoundException) {
            /* Ignored. */
        }
        return if (colors != null && colors.isNotEmpty()) colors else null
    }

    private fun updateClip(container: View, keyboardView: MainKeyboardView) {
        val keyboard = keyboardView.keyboard
        if (keyboard == null || this.keyboard == keyboard.layoutContext) {
            return
        }
        clipPath.reset()

        val containerLocation = IntArray(2)
        val keyboardLocation = IntArray(2)
        container.getLocationInWindow(containerLocation)
        keyboardView.getLocationInWindow(keyboardLocation)

        // Window positions are compared so that key rectangles, given in keyboard-view
        // coordinates, line up on the container's canvas after translating by this offset.
        offsetX = (keyboardLocation[0] - containerLocation[0]).toFloat()
        offsetY = (keyboardLocation[1] - containerLocation[1]).toFloat()
        for (key in keyboard.keys) {
            val x = key.left.toFloat()
            val y = key.top.toFloat()
            val ex = x + key.width
            val ey = y + key.height
            val rect = RectF(x, y, ex, ey)
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        }
        this.keyboard = keyboard.layoutContext
    }

    override fun setEffect(key: Key) {
        if (colors != null) {
            // Each trail keeps its own shader, so trails already running keep their colors.
            val color = colors.random()
            val colorMin = ColorUtils.setAlphaComponent(color, 0)
            // This is the same color with its alpha halved, for example 0xFF becomes 0x7F.
            val colorMax = Color.argb((color shr 24 and 0xff) / 2, color shr 16 and 0xff, color shr 8 and 0xff, color and 0xff)
            // The gradient is transparent at the centre and half alpha at 0.28. It reaches full
            // color at 0.65 and fades to transparent at the edge, which draws a ring.
            val shader = RadialGradient(0.0f, 0.0f, 1.0f, intArrayOf(colorMin, colorMax, color, colorMin), GRADIENT_STOPS, Shader.TileMode.CLAMP)
            trails.add(Trail(key, SystemClock.uptimeMillis(), shader))
        }
    }

    override fun reset() {
        trails.clear()
        paint.shader = null
        clipPath.reset()
        // A null value can never match a keyboard's layout context, so the next draw rebuilds the
        // clip.
        keyboard = null
    }

    override fun isRunning(): Boolean {
        return trails.isNotEmpty()
    }

    override fun draw(canvas: Canvas, keyboardView: MainKeyboardView, container: View) {
        // Returning early skips the window-location lookups while nothing is animating.
        if (trails.isEmpty()) {
            return
        }
        updateClip(container, keyboardView)
        // Restoring in finally keeps the translation and the clip from leaking to later drawing,
        // even if drawing throws.
        val count = canvas.save()
        try {
            canvas.translate(offsetX, offsetY)
            // Trails are only drawn outside the key shapes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutPath(clipPath)
            } else {
                canvas.clipPath(clipPath, Region.Op.DIFFERENCE)
            }
            val time = SystemClock.uptimeMillis()
            val iterator = trails.iterator()
            while (iterator.hasNext()) {
                val trail = iterator.next()
                // For example, a trail started 500 ms ago has a progress of 0.25; at 2000 ms it
                // reaches 1 and is removed through the iterator.
                val progress = (time - trail.startTime) / DURATION_MS.toFloat()
                if (progress >= 1.0f) {
                    iterator.remove()
                    continue
                }
                drawTrail(canvas, trail, progress, container.width)
            }
        } finally {
            canvas.restoreToCount(count)
        }
    }

    private class Trail(val key: Key, val startTime: Long, val shader: RadialGradient)

    private companion object {
        private const val DURATION_MS = 2000L
        private const val SCALE_FACTOR = 1.2f
        private val GRADIENT_STOPS = floatArrayOf(0.00f, 0.28f, 0.65f, 1.00f)
    }
}
