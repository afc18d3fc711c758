package com.ixtebex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.MessageFrameBinding

/**
 * In-layout message banner that hides itself after a delay.
 */
class ActivityToast @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding: MessageFrameBinding = MessageFrameBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /** Hides the message */
    private fun hide() {
        this.visibility = View.GONE
    }

    /**
     * Shows the message
     *
     * @param message Message to show
     * @param gravity Optional gravity to position the message
     * @param duration Optional duration to show the message
     */
    fun show(
        message: String,
        gravity: Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
        duration: Long = 3000,
        translationX: Int = 0,
        translationY: Int = 0
    ) {
        // Make the message visible
        this.visibility = View.VISIBLE
        // Set the message
        binding.tvToastMessage.text = message
        // Get the params
        val params = (binding.tvToastMessage.layoutParams as LayoutParams).apply {
            this.gravity = gravity
        }
        binding.tvToastMessage.layoutParams = params
        // Offsets are applied on top of the gravity position, in pixels.
        binding.tvToastMessage.translationX = translationX.toFloat()
        binding.tvToastMessage.translationY = translationY.toFloat()
        // Hide after duration has passed
        binding.root.postDelayed({ hide() }, duration)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Starts hidden so the message appears only after show.
        hide()
    }

    companion object
}
