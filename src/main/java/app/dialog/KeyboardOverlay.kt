/*
 * Shows a view as a full-size overlay inside one of the keyboard switcher's containers, with no
 * separate window. show() adds the view with MATCH_PARENT in both directions. If a system bar
 * style is set, show() recolors the bars. close() removes the view, hands it to the onClose
 * callback, and resets the bars only when a style was applied. The styled factory targets
 * dialogContainer, and the plain factory targets mainContainer without a style.
 */
package app.dialog

import android.view.View
import android.view.ViewGroup
import android.view.View.OnClickListener
import app.keyboard.ImeService

class KeyboardOverlay<T : View> private constructor(
    private val keyboard: ImeService,
    private val holder: ViewGroup,
    private val view: T,
    private val style : CustomSystemBarStyle?,
    private val onClose : (T) -> Unit,
) : ShowableDialog {
    /**
     * Colors and light flags passed to updateSystemBars in show(), and undone by resetSystemBars
     * in close().
     */
    data class CustomSystemBarStyle(
        val navigationBarColor: Int,
        val statusBarColor: Int,
        val isNavigationBarLight: Boolean,
        val isStatusBarLight: Boolean
    )
    init {
        /**
         * Setting a no-op listener makes the view clickable, so taps on the overlay are consumed
         * rather than passed to views beneath it. Any listener the caller already set is kept.
         */
        if (view.hasOnClickListeners().not()) {
            view.setOnClickListener(OnClickListener(::onViewClick))
        }
    }

    /**
     * onClose receives the view after it has been removed from the holder.
     */
    override fun close() {
        holder.removeView(view)
        onClose(view)
        if (style != null) keyboard.mKeyboardSwitcher.resetSystemBars()
    }

    override fun show(): Boolean {
        holder.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (style != null) {
            keyboard.mKeyboardSwitcher.updateSystemBars(
                style.isNavigationBarLight,
                style.isStatusBarLight,
                style.navigationBarColor,
                style.statusBarColor
            )
        }
        return true
    }

    companion object {
        private fun noOpClose(view: View) {
        }

        private fun onViewClick(view: View) {
        }

        /**
         * Goes into dialogContainer. Without a style and onClose, it behaves like a plain overlay
         * in that container.
         */
        fun <T: View> createStyledOverlay(
            deshSoftKeyboard: ImeService,
            dialogView: T,
            style: CustomSystemBarStyle? = null,
            onClose: (T) -> Unit = ::noOpClose,
        ): KeyboardOverlay<T> {
            val holder = deshSoftKeyboard.mKeyboardSwitcher.dialogContainer
            return KeyboardOverlay(deshSoftKeyboard, holder, dialogView, style, onClose)
        }

        /**
         * Goes into mainContainer and never changes the system bars.
         */
        fun <T: View> createOverlay(
            deshSoftKeyboard: ImeService,
            dialogView: T,
            onClose: (T) -> Unit,
        ): KeyboardOverlay<T> {
            val holder = deshSoftKeyboard.mKeyboardSwitcher.mainContainer
            return KeyboardOverlay(deshSoftKeyboard, holder, dialogView, null, onClose)
        }
    }
}
