package ja.burhanrashid52.photoeditor

import android.view.View
import java.io.Serializable

/** Center position, scale and rotation of a placed view, with its parent's measured size. */
class ViewPlacement private constructor(
    /** Center x. */
    private val x: Float,
    /** Center y. */
    private val y: Float,
    /** Scale x. */
    private val C: Float,
    /** Rotation. */
    private val D: Float,
    /** Parent width. */
    private val E: Float,
    /** Parent height. */
    private val F: Float
) : Serializable {

    fun getRotation(): Float = D

    /** Scales the target width according to how much the element was scaled.  */
    fun getScaleX(width: Float): Float {
        // Only scale x is stored, so height uses the same factor. Example: width 1080, scale 2,
        // parent width 540 gives 4.
        return width * C / E
    }

    /** Scales the target height according to how much the element was scaled.  */
    fun getScaleY(height: Float): Float {
        return height * C / F
    }

    /**
     * Uses the x position of user-placed sticker relative to current view size to manipulate the
     * target width that corresponds with it.
     */
    fun getX(width: Float, targetWidth: Float): Float {
        // Maps the center from parent coordinates to the target and returns the left edge.
        // Example: x 270, target 1080, parent 540, width 100 gives 490.
        return x * targetWidth / E - width / 2
    }

    /**
     * Uses the y position of user-placed sticker relative to current view size to manipulate the
     * target height that corresponds with it.
     */
    fun getY(height: Float, targetHeight: Float): Float {
        // A parent with zero measured height, one not yet measured, gives Infinity or NaN here.
        return y * targetHeight / F - height / 2
    }

    /** Builder reading the dimensions from a view and its parent. */
    class Builder(view: View, parentView: View) {
        private val a: View = view
        private val b: View = parentView

        fun build(): ViewPlacement {
            return ViewPlacement(
                b(a),
                c(a),
                a.scaleX,
                a.rotation,
                b.measuredWidth.toFloat(),
                b.measuredHeight.toFloat()
            )
        }

        private fun b(view: View): Float {
            // The center comes from the layout bounds plus translation; scale and rotation do not
            // move it. Example: left 100, right 300, translationX 20 gives 220.
            return ((view.left + view.right) / 2.0f + view.translationX)
        }

        private fun c(view: View): Float {
            return ((view.top + view.bottom) / 2.0f + view.translationY)
        }
    }
}
