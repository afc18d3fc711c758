/*
 * Counts consecutive presses of key code -16. On the third press in a row it asks the keyboard for
 * the language long-press hint and starts over. Counting happens only when no panel is open, the
 * default layout is Latin, the navigation variant is not a chooser menu, the long-press setting is
 * on and the field is not restricted.
 */
package app.keyboard.deletestreak;

import app.hints.KeyHintManager;
import app.settings.KeyboardSettings;

import com.ixtebex.inputlayout.InputLayout;
import com.ixtebex.inputlayout.InputLayoutManager;

import kotlin.jvm.internal.Intrinsics;

/** Tracks multiple successive backspace presses, used to activate a hint. */
public final class DeleteStreakTracker implements KeyHintManager.KeyHint {

    private final app.keyboard.ImeService keyboard;
    /**
     * Streak length. It returns to zero through reset(), when any other key is pressed, when the
     * layout chooser is visible, and after the hint fires.
     */
    private int deleteCount;
    private boolean enabled;

    public DeleteStreakTracker(app.keyboard.ImeService mDeshSoftKeyboard) {
        Intrinsics.checkNotNullParameter(mDeshSoftKeyboard, "mDeshSoftKeyboard");
        keyboard = mDeshSoftKeyboard;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void dismiss() {
        KeyHintManager.KeyHint.super.dismiss();
        // enabled only drives isVisible and does not gate counting in updatePosition.
        enabled = false;
    }

    @Override
    public void reset() {
        deleteCount = 0;
    }

    @Override
    public boolean isVisible() {
        return enabled;
    }

    @Override
    public void updatePosition(int lastDownKeyCode) {
        // When any of these conditions fails, the count is left as it is, so a streak can carry on
        // once they hold again.
        if (!keyboard.isAnyPanelOpen()
                && KeyboardSettings.getInstance().getDefaultInputLayout() == InputLayout.LATIN
                && !InputLayoutManager.INSTANCE.getNavigationVariant().isChooserMenuVariant()
                && KeyboardSettings.getInstance().isLongPressVelriNorOn()
                && !KeyboardSettings.getInstance().getStateHolder().inputAttributes.isRestrictedField) {
            if (lastDownKeyCode == -16) {
                if (keyboard.inputLayoutChooser.isVisible()) {
                    reset();
                    return;
                }

                // Example: the third consecutive press brings deleteCount to 3, which shows the
                // hint and resets it to 0. The sixth press would show the hint again.
                if (++deleteCount >= 3) {
                    keyboard.showLanguageLongPressHint();
                    reset();
                }
            } else {
                reset();
            }
        }
    }
}
