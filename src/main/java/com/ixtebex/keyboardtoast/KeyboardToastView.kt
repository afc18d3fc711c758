/*
 * Shows a text message in a toast-like frame that slides up by its own height while fading in,
 * waits, then slides back down and fades out before ToastUtils.hide is called. showMessage sets
 * the text and starts the entry at once if the view is already laid out, or defers it to the next
 * layout so the height is known. Each animation cancels the running one first, and the entry's end
 * action chains the exit with the caller's delay as its start delay.
 */
package com.ixtebex.keyboardtoast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import animation.ToastInterpolator
import app.ui.binding.TextLabelBinding
import toast.ToastUtils

class KeyboardToastView
@JvmOverloads
constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: TextLabelBinding = TextLabelBinding.inflate(LayoutInflater.from(context), this, true)

    fun showMessage(message: CharSequence, millis: Long) {
        binding.textView.text = message
        // Both checks are needed because prepareEnter and animateOut read the height, which is
        // only settled after a finished layout with no pending request.
        if (isLaidOut && !isLayoutRequested) {
            showAnimated(this, millis)
        } else {
            addOnLayoutChangeListener(
                object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing itself first makes the listener fire once, so later layouts do
                        // not restart the toast.
                        v.removeOnLayoutChangeListener(this)
                        showAnimated(this@KeyboardToastView, millis)
                    }
                }
            )
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        cancelAnimations()
    }

    fun cancelAnimations() {
        animate().cancel()
    }

    fun setBottomExtraOffset(extraOffset: Int) {
        binding.root.setPadding(0, 0, 0, extraOffset)
    }

    private fun animateIn(millis: Long) {
        animate().cancel()
        animate()
            .translationY(0f)
            .alpha(1f)
            .withStartAction { prepareEnter(this) }
            .setStartDelay(0)
            .setDuration(300L)
            .setInterpolator(ToastInterpolator())
            .withEndAction { hideAfterDelay(this, millis) }
            .start()
    }

    private fun animateOut(millis: Long) {
        animate().cancel()
        // millis is the start delay, so the message stays fully shown that long after the 300 ms
        // entry; 2000 gives 2.3 s before it slides out.
        animate()
            .translationY(binding.root.height.toFloat())
            .alpha(0f)
            .withStartAction { resetVisible(this) }
            .setStartDelay(millis)
            .setDuration(500L)
            .setInterpolator(ToastInterpolator())
            .withEndAction { onHidden() }
            .start()
    }

    companion object {
        private fun showAnimated(view: KeyboardToastView, millis: Long) {
            view.animateIn(millis)
        }

        private fun prepareEnter(view: KeyboardToastView) {
            view.alpha = 0f
            view.translationY = view.height.toFloat()
        }

        private fun hideAfterDelay(view: KeyboardToastView, millis: Long) {
            view.animateOut(millis)
        }

        private fun resetVisible(view: KeyboardToastView) {
            view.alpha = 1f
            view.translationY = 0f
        }

        private fun onHidden() {
            ToastUtils.hide()
        }
    }
}
