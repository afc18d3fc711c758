/*
 * Builds and shows AlertDialogs either from an activity or from the input method service's own
 * window. The factory wraps the given context in a ContextThemeWrapper whose style depends on the
 * entry point and whether a theme id is given. It then creates the AlertDialog at once, so the
 * fluent setters change that live dialog and return the same builder. Keyboard builders pass the
 * IME main view's window token and require it, so the inherited show() refuses to display without
 * a token. Every button click notifies KeyboardSettings with the dialog's decor view before
 * running its action.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.IBinder
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import app.common.VoidAction
import app.keyboard.ImeService
import app.res.StyleRes
import app.settings.KeyboardSettings

class DialogBuilder private constructor(
    private val dialogBuilder: AlertDialog,
    private val context: Context,
    windowToken: IBinder?,
    requiresWindowToken: Boolean
) : DialogWindowController(dialogBuilder, windowToken, requiresWindowToken) {

  /**
   * Activity dialogs pass no token and do not require one, so the inherited show() never refuses
   * them.
   */
  constructor(dialog: AlertDialog, activity: Activity) : this(dialog, activity, null, false)

  fun setMessage(message: String): DialogBuilder {
    dialogBuilder.setMessage(message)
    return this
  }

  /**
   * Resolves the id through the builder's context: the activity itself for activity builders, or
   * the themed wrapper for keyboard builders.
   */
  fun setMessage(messageId: Int): DialogBuilder {
    val message = context.resources.getString(messageId)
    return setMessage(message)
  }

  fun setTitle(title: String): DialogBuilder {
    dialogBuilder.setTitle(title)
    return this
  }

  fun setTitle(titleId: Int): DialogBuilder {
    val title = context.resources.getString(titleId)
    return setTitle(title)
  }

  /**
   * With a null action the button is still added, and a click only runs the settings notification
   * in handleButtonClick.
   */
  fun setNegativeButton(actionText: String, onNegative: VoidAction? = null): DialogBuilder {
    addButton(actionText, DialogInterface.BUTTON_NEGATIVE, onNegative)
    return this
  }

  @JvmOverloads
  fun setNegativeButton(actionTextResId: Int, onNegative: VoidAction? = null): DialogBuilder {
    val actionText = context.resources.getString(actionTextResId)
    return setNegativeButton(actionText, onNegative)
  }

  fun setPositiveButton(actionText: String, onPositive: VoidAction?): DialogBuilder {
    addButton(actionText, DialogInterface.BUTTON_POSITIVE, onPositive)
    return this
  }

  fun setPositiveButton(actionTextResId: Int, onPositive: VoidAction?): DialogBuilder {
    val actionText = context.resources.getString(actionTextResId)
    return setPositiveButton(actionText, onPositive)
  }

  /**
   * AlertDialog keeps a single dismiss listener, so a second call replaces the first.
   */
  fun setOnDismissListener(onDismiss: VoidAction): DialogBuilder {
    dialogBuilder.setOnDismissListener { dialog -> handleDismiss(onDismiss, dialog) }
    return this
  }

  /**
   * Calling setButton again with the same button type replaces that button's text and listener.
   */
  private fun addButton(actionText: String, actionTypeId: Int, action: VoidAction?) {
    dialogBuilder.setButton(actionTypeId, actionText) { dialog, button ->
      handleButtonClick(this@DialogBuilder, action, dialog, button)
    }
  }

  companion object Factory {
    @JvmStatic
    fun forKeyboard(deshSoftKeyboard: ImeService): DialogBuilder {
      return forKeyboardWithTheme(deshSoftKeyboard)
    }

    /**
     * The token is read from mainView when the builder is made. If it is null then, show() returns
     * false.
     */
    fun forKeyboardWithTheme(deshSoftKeyboard: ImeService, themeId: Int? = null): DialogBuilder {
      return createDialogForToken(
        deshSoftKeyboard,
        deshSoftKeyboard.mainView.windowToken,
        themeId,
        false
      )
    }

    /**
     * Passes customTheme as false, so a given theme id selects AppAlertDialog and a null id
     * selects AppAlertDialogDefault.
     */
    fun forActivityWithTheme(activity: Activity, themeId: Int?): DialogBuilder {
      return createDialog(activity, themeId, false)
    }

    @JvmStatic
    fun forActivity(activity: Activity): DialogBuilder {
      return forActivityWithCustomTheme(activity)
    }

    /**
     * Passes customTheme as true, so the style comes from the KAlertDialogCustomTheme pair.
     */
    fun forActivityWithCustomTheme(activity: Activity, themeId: Int? = null): DialogBuilder {
      return createDialog(activity, themeId, true)
    }

    /**
     * The wrapper only themes the dialog. The builder keeps the raw activity for string lookups.
     */
    private fun createDialog(activity: Activity, themeId: Int?, customTheme: Boolean): DialogBuilder {
      val contextThemeWrapper = wrapContext(activity, customTheme, themeId)
      return DialogBuilder(
        buildAlertDialog(contextThemeWrapper, themeId),
        activity
      )
    }

    private fun createDialogForToken(
        context: Context, token: IBinder?, themeId: Int?,
        customTheme: Boolean
    ): DialogBuilder {
      val contextWrapper = wrapContext(context, customTheme, themeId)
      val dialogBuilder = buildAlertDialog(contextWrapper, themeId)
      return DialogBuilder(dialogBuilder, contextWrapper, token, true)

    }

    /**
     * create() builds the dialog before any setter runs. A non-null themeId is then applied to the
     * dialog's own context on top of the wrapper's style.
     */
    private fun buildAlertDialog(context: Context, themeId: Int?): AlertDialog {
      val dialog = com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
      val alertDialog = dialog.create()
      themeId?.let {
        alertDialog.context.setTheme(it)
      }
      return alertDialog
    }

    private fun wrapContext(context: Context, customTheme: Boolean, themeId: Int?): Context {
      // For example, forActivity gives (true, null) and so KAlertDialogCustomThemeDefault, while
      // forKeyboard gives (false, null) and so AppAlertDialogDefault.
      val style = when {
        customTheme && themeId != null -> StyleRes.KAlertDialogCustomTheme
        customTheme && themeId == null -> StyleRes.KAlertDialogCustomThemeDefault
        !customTheme && themeId != null -> StyleRes.AppAlertDialog
        else -> StyleRes.AppAlertDialogDefault
      }
      return ContextThemeWrapper(context, style)
    }

    /**
     * The decor view is null if the dialog has no window. The notification runs before the
     * caller's action, with 0 as its first argument.
     */
    private fun handleButtonClick(builder: DialogBuilder, action: VoidAction?, dialog: DialogInterface, buttonId: Int) {
      val keyboardSettings = KeyboardSettings.getInstance()
      val dialogWindow = builder.dialogBuilder.window
      val rootView = dialogWindow?.decorView
      keyboardSettings.notifyViewChanged(0, rootView)
      action?.invoke()
    }

    private fun handleDismiss(onDismiss: VoidAction, dialog: DialogInterface) {
      onDismiss.invoke()
    }
  }
}
