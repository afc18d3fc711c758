/*
 * Attaches click and long-click listeners to views. A click can be blocked for a delay after the
 * previous one, and KeyboardSettings.getInstance().notifyViewChanged(0, v) can be called before
 * the wrapped callback runs. Each companion setter picks one combination of the two flags and
 * installs a DebouncedClickListener, or clears the listener when given null. The debounce state is
 * kept on the view in the R.id.click_enabled_tag tag, so every debounced listener on that view
 * shares it.
 */
package app.common

import android.view.View
import app.res.R
import app.settings.KeyboardSettings

class DebouncedClickListener private constructor(
    private val delay: Long, // The delay time in milliseconds
    private val onSafeClick: View.OnClickListener,
    private val performHaptic: Boolean,
    private val canProcess: Boolean
) : View.OnClickListener {

    override fun onClick(v: View) {
        // With debouncing off, every click runs at once, and the tag is neither read nor written.
        if (!canProcess) {
            performClick(v)
            return
        }
        // The view's tag holds false while a click is being debounced
        if (v.getTag(R.id.click_enabled_tag) != false) {
            v.setTag(R.id.click_enabled_tag, false)
            v.postDelayed({
                v.setTag(R.id.click_enabled_tag, true)
            }, delay)

            performClick(v)
        }
    }

    /**
     * The notifyViewChanged call always runs before the wrapped listener, so it also happens when
     * that listener throws.
     */
    private fun performClick(v: View) {
        if (performHaptic) {
            KeyboardSettings.getInstance().notifyViewChanged(0, v)
        }
        onSafeClick.onClick(v)
    }

    companion object {

        /**
         * With both flags off, the wrapper just forwards each click to onSafeClick.
         */
        fun setClick(view: View, onSafeClick: View.OnClickListener?, delay: Long = 300L) {
            view.setOnClickListener(
                onSafeClick?.let { DebouncedClickListener(delay, it, performHaptic = false, canProcess = false) }
            )
        }

        @JvmStatic
        fun setDebouncedClick(view: View, onSafeClick: View.OnClickListener?) {
            setDebouncedClickWithDelay(view, onSafeClick)
        }

        fun setDebouncedClickWithDelay(view: View, onSafeClick: View.OnClickListener?, delay: Long = 300L) {
            view.setOnClickListener(
                onSafeClick?.let { DebouncedClickListener(delay, it, performHaptic = false, canProcess = true) }
            )
        }

        @JvmStatic
        fun setHapticClick(view: View, onSafeClick: View.OnClickListener?) {
            setHapticClickWithDelay(view, onSafeClick)
        }

        fun setHapticClickWithDelay(view: View, onSafeClick: View.OnClickListener?, delay: Long = 300L) {
            view.setOnClickListener(
                onSafeClick?.let { DebouncedClickListener(delay, it, performHaptic = true, canProcess = false) }
            )
        }

        @JvmStatic
        fun setHapticDebouncedClick(view: View, onSafeClick: View.OnClickListener?) {
            setHapticDebouncedClickWithDelay(view, onSafeClick)
        }

        fun setHapticDebouncedClickWithDelay(view: View, onSafeClick: View.OnClickListener?, delay: Long = 300L) {
            view.setOnClickListener(
                onSafeClick?.let { DebouncedClickListener(delay, it, performHaptic = true, canProcess = true) }
            )
        }

        fun setLongClick(view: View, onLongClick: View.OnLongClickListener?) {
            setLongClickInternal(view, onLongClick, performHaptic = false)
        }

        @JvmStatic
        fun setHapticLongClick(view: View, onLongClick: View.OnLongClickListener?) {
            setLongClickInternal(view, onLongClick, performHaptic = true)
        }

        /**
         * Long clicks are never debounced. The lambda returns the wrapped listener's result, so
         * that listener decides whether the event is consumed. A null listener removes any
         * existing long-click listener.
         */
        private fun setLongClickInternal(
            view: View,
            onLongClick: View.OnLongClickListener?,
            performHaptic: Boolean
        ) {
            if (onLongClick == null) {
                view.setOnLongClickListener(null)
                return
            }
            view.setOnLongClickListener { v ->
                if (performHaptic) {
                    KeyboardSettings.getInstance().notifyViewChanged(0, v)
                }
                onLongClick.onLongClick(v)
            }
        }
    }
}
