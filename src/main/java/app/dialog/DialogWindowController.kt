/*
 * Shows and cancels a Dialog after shaping its window. show() first checks the token rule. It then
 * applies the optional transparency, dim amount and padding. For token-bound dialogs it also
 * attaches the window to the given token as an attached dialog before calling Dialog.show().
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.IBinder
import android.view.WindowManager

open class DialogWindowController(
    private val dialog: Dialog,
    private val windowToken: IBinder?,
    private val requiresWindowToken: Boolean,
    private val isTransparent: Boolean = false,
    private val horizontalPadding: Int? = null,
    private val verticalPadding: Int? = null,
    private val dimAmount: Float? = null,
) : ShowableDialog {

    private fun canShow(): Boolean {
        // For example, requiresWindowToken true with a null token gives false. A false requirement
        // always gives true.
        return !requiresWindowToken || windowToken != null
    }

    private fun applyWindow() {
        val decorView = dialog.window ?: return
        if (isTransparent) {
            decorView.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dimAmount?.let { decorView.setDimAmount(it) }
        val dialogView = decorView.decorView
        // Only the axes that were given are overridden. A null padding keeps that side's current
        // decor padding.
        dialogView.setPadding(
            horizontalPadding ?: dialogView.paddingLeft,
            verticalPadding ?: dialogView.paddingTop,
            horizontalPadding ?: dialogView.paddingRight,
            verticalPadding ?: dialogView.paddingBottom,
        )
        // The window must be bound to an existing token, because TYPE_APPLICATION_ATTACHED_DIALOG
        // needs one. FLAG_ALT_FOCUSABLE_IM inverts how the window's focusability interacts with
        // the input method.
        if (requiresWindowToken) {
            val attributes = decorView.attributes.apply {
                token = windowToken
                type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
            }
            decorView.attributes = attributes
            decorView.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
    }

    /**
     * cancel() also dismisses the dialog, so both the cancel and the dismiss listeners fire.
     */
    override fun close() {
        dialog.cancel()
    }

    override fun show(): Boolean {
        if (!canShow()) {
            return false
        }

        applyWindow()
        dialog.show()
        return true
    }
}
