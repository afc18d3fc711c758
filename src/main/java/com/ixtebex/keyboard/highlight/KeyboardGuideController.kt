/*
 * Owns a lazily inflated guide overlay. highlight obtains the highlight view through the
 * LazyView's inflate call, hands it a target, and makes the overlay visible once the hole has been
 * computed. setGuideView must be called before any other method, because the overlay field is
 * lateinit and every method reads it. The query methods consult the overlay only while it is
 * visible and already inflated, and return null or false otherwise.
 */
package com.ixtebex.keyboard.highlight

import android.graphics.Region
import android.view.View
import com.ixtebex.common.ui.inflate.LazyView
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView
import keyboard.key.style.Key

/**
 * Controller for the keyboard guide overlay that highlights a target
 */
class KeyboardGuideController {
    private lateinit var keyboardGuideOverlay: LazyView

    /**
     * Shows the guide overlay once the highlight has been set
     */
    private fun showGuideView() {
        keyboardGuideOverlay.visibility = View.VISIBLE
    }

    fun highlight(target: Target) {
        keyboardGuideOverlay
            .inflate(HighlightKeyboardOverlay::class.java)
            .apply {
                // For a ViewTarget that is still waiting for layout, this visibility change also
                // waits until that layout happens.
                this.setHighlightTarget(target) {
                    this@KeyboardGuideController.showGuideView()
                }
            }
    }

    fun getHighlightRegion(): Region? {
        // A hidden overlay reports no region, even if its view still holds a target.
        if (keyboardGuideOverlay.visibility == View.VISIBLE) {
            val view = keyboardGuideOverlay.findInflated(HighlightKeyboardOverlay::class.java)
            if (view != null) {
                return view.getCurrentHighlightRegion()
            }
        }

        return null
    }

    fun hideGuide() {
        this.keyboardGuideOverlay.visibility = View.GONE
    }

    fun dismiss() {
        hideGuide()
    }

    fun setGuideView(view: LazyView) {
        this.keyboardGuideOverlay = view
    }

    fun isOtherTouchDisabled(): Boolean {
        if (keyboardGuideOverlay.visibility == View.VISIBLE) {
            val view = keyboardGuideOverlay.findInflated(HighlightKeyboardOverlay::class.java)
            if (view != null) {
                return view.isOtherTouchDisabled()
            }
        }
        return false
    }

    /**
     * Fields read by the overlay; width and height give the size of the hole before any inset.
     */
    sealed interface Target {
        val reduceOutlineByLottieWidth: Boolean
        val disableOtherTouch: Boolean
        val overlayColor: Int
        val customCornerRadius: Float?
        val width: Int
        val height: Int
    }

    data class KeyTarget(
        val key: Key,
        val keyboardView: MainKeyboardView,
        override val reduceOutlineByLottieWidth: Boolean,
        override val disableOtherTouch: Boolean,
        override val overlayColor: Int,
        override val customCornerRadius: Float? = null,
    ) : Target {
        override val width: Int get() = key.width
        override val height: Int get() = key.height
    }

    data class ViewTarget(
        val view: View,
        override val reduceOutlineByLottieWidth: Boolean,
        override val disableOtherTouch: Boolean,
        override val overlayColor: Int,
        override val customCornerRadius: Float?,
    ) : Target {
        /**
         * Reads the view's current size, which is zero before its first layout.
         */
        override val width: Int get() = view.width
        override val height: Int get() = view.height
    }

    /**
     * x and y are offsets from holderView's top-left corner; the overlay adds the holder's screen
     * position to them.
     */
    data class CustomTarget(
        val x: Int,
        val y: Int,
        override val width: Int,
        override val height: Int,
        val holderView: View,
        override val reduceOutlineByLottieWidth: Boolean,
        override val disableOtherTouch: Boolean,
        override val overlayColor: Int,
        override val customCornerRadius: Float?,
    ) : Target
}
