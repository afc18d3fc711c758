/*
 * Draws a dimming layer over its whole area with a rounded hole over one highlight target, and
 * records the hole's screen rectangle so callers can tell where touches may pass.
 * setHighlightTarget stores the target and paint color, then drawHighlight finds the target's
 * screen origin, shrinks it by an optional inset, rebuilds the outer-minus-hole path and
 * invalidates. onDraw fills that path only while a target is set. A target view that is not laid
 * out yet is drawn after its next layout, and every layout of the overlay recomputes the hole for
 * the current target.
 */
package com.ixtebex.keyboard.highlight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import com.ixtebex.keyboard.highlight.KeyboardGuideController.CustomTarget
import com.ixtebex.keyboard.highlight.KeyboardGuideController.KeyTarget
import com.ixtebex.keyboard.highlight.KeyboardGuideController.Target
import com.ixtebex.keyboard.highlight.KeyboardGuideController.ViewTarget
import app.res.Dimens

/**
 * Draws an overlay filled with the target's overlay color, with a rounded cut-out around the
 * highlighted target.
 *
 * The cut-out marks the area the user can interact with; the region of the cut-out is exposed
 * through [getCurrentHighlightRegion].
 */
class HighlightKeyboardOverlay(cxt: Context, attrs: AttributeSet) : View(cxt, attrs) {

    /**
     * Null until the first setHighlightTarget. While it is null, nothing is drawn, the region
     * getter returns null and other touches are reported as not disabled.
     */
    private var highlightTarget: Target? = null

    /**
     * Kept in screen coordinates, unlike the paths, which use overlay coordinates.
     */
    private var currentRegion = Region() // Stores the current highlighted region.

    init {
        setWillNotDraw(false)
    }

    /**
     * Padding taken off each side of the target when it asks to reduce its outline
     */
    private val outlinePaddingPx =
        run {
            val spacing1 = cxt.resources.getDimension(Dimens.highlightOutlineInset)
            val spacing2 = cxt.resources.getDimension(Dimens.highlightOutlineExtraInset)
            (spacing1 + spacing2).toInt()
        }

    // Full overlay bounds with a rounded cut-out for the highlighted area.
    private val outerPath = Path()
    private val holePath = Path()
    private val paint = Paint()

    /**
     * Returns the target's top-left corner on screen. For a key, this is its offset inside the
     * keyboard view plus that view's screen position. For a custom target, it is the given point
     * plus the holder's screen position. For a view target, it is the view's own screen position.
     */
    private fun computeTargetOrigin(target: Target): Point {
        val origin: Point
        when (target) {
            is KeyTarget -> {
                val keyboardLocation = IntArray(2)
                target.keyboardView.getLocationOnScreen(keyboardLocation)
                origin = Point(target.key.left + keyboardLocation[0], target.key.top + keyboardLocation[1])
            }

            is CustomTarget -> {
                val holderLoc = IntArray(2)
                target.holderView.getLocationOnScreen(holderLoc)
                origin = Point(target.x + holderLoc[0], target.y + holderLoc[1])
            }

            is ViewTarget -> {
                val locs = IntArray(2)
                target.view.getLocationOnScreen(locs)
                origin = Point(locs[0], locs[1])
            }
        }
        return origin
    }

    private fun drawHighlight(
        target: Target,
        complete: () -> Unit,
    ) {
        val fullWidth = target.width
        val fullHeight = target.height
        val origin: Point = computeTargetOrigin(target)
        val targetX = origin.x
        val targetY = origin.y
        // The inset is applied to every side. For example, a 120x80 target with a 10 px inset
        // becomes a 100x60 hole that starts 10 px right of and below the origin.
        val outlinePadding = if (target.reduceOutlineByLottieWidth) outlinePaddingPx else 0

        val targetLeft = targetX + outlinePadding
        val targetTop = targetY + outlinePadding
        val targetWidth = (fullWidth - (outlinePadding * 2))
        val targetHeight = (fullHeight - (outlinePadding * 2))

        currentRegion = Region(targetLeft, targetTop, targetLeft + targetWidth, targetTop + targetHeight)

        val overlayLocation = IntArray(2)
        getLocationOnScreen(overlayLocation)
        val offsetX = overlayLocation[0]
        val offsetY = overlayLocation[1]

        // Bounds of the overlay and of the cut-out, in overlay coordinates
        val outerRegion = Region(Rect(0, 0, width, height))
        // Subtracting the overlay's own screen position converts the hole to overlay coordinates.
        // For example, an overlay at screen y 1200 with a hole top of 1304 gives a local top of
        // 104.
        val innerRegion =
            Region(
                targetLeft - offsetX,
                targetTop - offsetY,
                targetLeft - offsetX + targetWidth,
                targetTop - offsetY + targetHeight,
            )
        val outerFrameRadiusX: Float
        val outerFrameRadiusY: Float
        // A custom radius is used unchanged for both axes. Otherwise the radii scale with the
        // hole: a 200x100 hole gets about 23.1 by 22.3, and a 100x100 hole gets about 19.8 on both
        // axes.
        if (target.customCornerRadius != null) {
            outerFrameRadiusX = target.customCornerRadius!!
            outerFrameRadiusY = outerFrameRadiusX
        } else {
            if (targetWidth > targetHeight) {
                // Wider targets use a different ratio for each axis.
                outerFrameRadiusX = targetWidth * 0.11554015f
                outerFrameRadiusY = targetHeight * 0.22321428f
            } else {
                outerFrameRadiusX = targetWidth * 0.19821605f
                outerFrameRadiusY = targetHeight * 0.19821605f
            }
        }

        // The paths are reused across calls, so they are cleared before the new shapes are added.
        outerPath.reset()
        holePath.reset()

        outerPath.addRect(RectF(outerRegion.bounds), Path.Direction.CW)
        holePath.addRoundRect(RectF(innerRegion.bounds), outerFrameRadiusX, outerFrameRadiusY, Path.Direction.CW)
        // Removes the rounded hole from the full rectangle, leaving the area that onDraw fills.
        outerPath.op(holePath, Path.Op.DIFFERENCE)
        // Invalidate and force it to redraw.
        invalidate()

        // Inform the target completion listener
        complete()
    }

    fun setHighlightTarget(
        target: Target,
        callback: () -> Unit,
    ) {
        highlightTarget = target
        paint.color = target.overlayColor

        when (target) {
            is KeyTarget -> {
                drawHighlight(target, callback)
            }
            is CustomTarget -> {
                drawHighlight(target, callback)
            }
            is ViewTarget -> {
                // A view that has not been laid out, or is awaiting layout, may report stale or
                // zero width and height, so drawing waits for its next layout change.
                if (!target.view.isLaidOut || target.view.isLayoutRequested) {
                    target.view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            // The listener removes itself first, so later layouts of that view do
                            // not redraw. The identity check then drops the result if another
                            // target was set in the meantime, even one that is equal by value.
                            target.view.removeOnLayoutChangeListener(this)
                            if (highlightTarget !== target) return
                            drawHighlight(target, callback)
                        }
                    })
                } else {
                    drawHighlight(target, callback)
                }
            }
        }
    }

    /**
     * The returned region is in screen coordinates.
     */
    fun getCurrentHighlightRegion(): Region? {
        return if (highlightTarget != null) currentRegion else null
    }

    override fun onDraw(can: Canvas) {
        super.onDraw(can)
        highlightTarget ?: return
        can.drawPath(outerPath, paint)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        val target = highlightTarget ?: return
        // Recomputes the hole for the current target, since its screen position may have changed.
        // The empty callback skips the completion action.
        setHighlightTarget(target) { }
    }

    fun isOtherTouchDisabled(): Boolean {
        return highlightTarget?.disableOtherTouch ?: false
    }

    companion object
}
