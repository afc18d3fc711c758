/*
 * Intercepts a newline key press and, under set conditions, shows a dialog instead of inserting
 * the newline. handleEnterKey is the entry point; it returns true only when it showed the dialog.
 * Both dialog buttons turn the hint setting off and record which option was chosen and when. The
 * send button then replays the newline through the keyboard's code input path, and the other opens
 * a help page. dismissHelper closes the dialog by its dialog type.
 */
package app.hints;

import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.dialog.DialogBuilder;
import app.dialog.DialogType;
import app.ime.util.EditorInfoUtils;
import app.keyboard.ImeService;
import app.res.StringRes;
import app.settings.KeyboardSettings;

import com.ixtebex.common.ui.WebViewActivity;

public final class EnterIsSendHelper {

    private final ImeService softKeyboard;

    public EnterIsSendHelper(ImeService mDeshSoftKeyboard) {
        this.softKeyboard = mDeshSoftKeyboard;
    }

    private void sendEnterKey() {
        // Sends code 10 (newline) through the service's own input handler, as if the key had been
        // pressed.
        softKeyboard.onCodeInput(10, -1, -1, false);
    }

    private boolean isTextBeforeCursorEmpty() {
        // Only emptiness matters, so ten characters are enough. A null result also counts as
        // empty, because TextUtils.isEmpty returns true for null.
        CharSequence textBeforeCursor = softKeyboard.inputState.connection.getTextBeforeCursor(10, 0);
        return TextUtils.isEmpty(textBeforeCursor);
    }

    private void openFaqPage() {
        Intent intent = new Intent(softKeyboard.getApplicationContext(), WebViewActivity.class);
        // The context here is the service, not an Activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title_text", "Help");
        intent.putExtra("url", "https://vendor.example/faq/enter-key/");
        softKeyboard.startActivity(intent);
    }

    private void showHelper() {
        // The show time is stored before the dialog opens, so it is recorded even if the user
        // closes it without pressing a button.
        KeyboardSettings.getInstance().setSendHintLastShownTime(System.currentTimeMillis());
        final EnterIsSendHelper helper = this;

        DialogBuilder builder =
                DialogBuilder.forKeyboard(softKeyboard)
                        .setTitle(StringRes.enterIsSendTitle)
                        .setMessage(StringRes.enterIsSendMessage)
                        .setPositiveButton(
                                StringRes.enterIsSendButtonSend,
                                () -> {
                                    // The setting is cleared before the key is replayed. So if the
                                    // replayed newline comes back into handleEnterKey, the
                                    // isEnterSendHintOn check returns false and the newline goes
                                    // through.
                                    KeyboardSettings.getInstance().setEnterSendHint(false);
                                    KeyboardSettings.getInstance().setSendHintClickedOption("send");
                                    KeyboardSettings.getInstance()
                                            .setSendHintButtonClickTime(System.currentTimeMillis());
                                    helper.sendEnterKey();
                                })
                        .setNegativeButton(
                                StringRes.enterIsSendButtonLearnMore,
                                () -> {
                                    KeyboardSettings.getInstance().setEnterSendHint(false);
                                    KeyboardSettings.getInstance()
                                            .setSendHintClickedOption("learn_more");
                                    KeyboardSettings.getInstance()
                                            .setSendHintButtonClickTime(System.currentTimeMillis());
                                    helper.openFaqPage();
                                });
        softKeyboard.getDialogManager().showDialog(DialogType.EnterIsSendHelper, builder);
    }

    public void dismissHelper() {
        softKeyboard.getDialogManager().dismiss(DialogType.EnterIsSendHelper);
    }

    public boolean handleEnterKey(int primaryKeyCodeFromEditorInfo) {
        // Only the newline key (code 10) is handled here.
        if (primaryKeyCodeFromEditorInfo != 10) {
            return false;
        }
        // The dialog is shown only while the main keyboard view is attached to a window. With no
        // view, or no window token, the key is left for normal handling.
        View keyboardView = softKeyboard.mKeyboardSwitcher.getMainKeyboardView();
        IBinder windowToken = null;
        if (keyboardView != null) {
            windowToken = keyboardView.getWindowToken();
        }
        if (windowToken == null) {
            return false;
        }
        if (!KeyboardSettings.getInstance().isEnterSendHintOn()) {
            return false;
        }
        // The hint applies only when the current editor's package is in EnterIsSendApps and its
        // IME action is Send.
        if (!EnterIsSendApps.getPackages()
                .contains(softKeyboard.getCurrentInputEditorInfo().packageName)) {
            return false;
        }
        if (EditorInfoUtils.getImeAction(softKeyboard.getCurrentInputEditorInfo())
                != EditorInfo.IME_ACTION_SEND) {
            return false;
        }
        // An empty field has nothing to send, so the newline passes through without the dialog.
        if (isTextBeforeCursorEmpty()) {
            return false;
        }

        showHelper();
        return true;
    }
}
