package com.ixtebex.evnefen.utils

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Pulses around the setup step's button to draw the eye to it, until stopped.
 */
class EvneFenButtonAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var pulse: ObjectAnimator? = null

    fun start() {
        // A second start would stack another endless animator.
        if (pulse?.isRunning == true) return
        // Scales from 1 to 1.06 and back, 600 ms each way, so one pulse takes 1.2 s.
        pulse = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.06f),
            PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.06f),
        ).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    fun stop() {
        pulse?.cancel()
        pulse = null
        // Cancel leaves the scale where it stopped, so it is set back to 1.
        scaleX = 1f
        scaleY = 1f
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
