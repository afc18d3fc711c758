package animation

import android.view.animation.Interpolator

/** Ease-out curve for the keyboard toast: fast start, gentle stop (1 - (1 - t)^3). */
class ToastInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val t = 1f - input
        // Example: input 0.5 gives 1 - 0.5³ = 0.875.
        return 1f - t * t * t
    }
}
