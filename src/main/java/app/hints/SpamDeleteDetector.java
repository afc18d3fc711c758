/*
 * Watches key codes for upper-case letters alternating with code -1, and on the third -1 in such a
 * run shows the caps-lock hint toast. Both the hints-disabled input attribute and a one-day gap
 * since the last showing gate this. Any other key, or two of the same kind in a row, restarts the
 * run. dismiss restarts the run too, but on keyboard type 1 it seeds it as though a -1 had just
 * been seen.
 */
package app.hints;

import app.keyboard.ImeService;
import app.res.StringRes;
import app.settings.KeyboardSettings;

import java.util.concurrent.TimeUnit;

import toast.ToastUtils;

public final class SpamDeleteDetector implements KeyHintManager.KeyHint {

    private final ImeService softKeyboard;
    private int deleteCount;
    private int lastKey;

    public SpamDeleteDetector(ImeService mDeshSoftKeyboard) {
        this.softKeyboard = mDeshSoftKeyboard;
        // -1000 is neither a letter nor -1, so the first key is never treated as a repeat of the
        // one before.
        this.lastKey = -1000;
    }

    private boolean isUpperCaseLetter(int code) {
        // Covers 'A' through 'Z' only; other scripts and lower case never match.
        return 'A' <= code && code < 'Z' + 1;
    }

    private boolean isDeleteKey(int code) {
        return code == -1;
    }

    private boolean hasOneDayElapsed() {
        long lastShownTime = KeyboardSettings.getInstance().getCapsLockHintLastShown();
        long currentTime = System.currentTimeMillis();
        // toDays truncates, so 23 hours 59 minutes gives 0 and the hint stays suppressed. A later
        // last-shown time gives a negative value and also suppresses it.
        return TimeUnit.MILLISECONDS.toDays(currentTime - lastShownTime) >= 1;
    }

    @Override
    public void dismiss() {
        reset();
        final int currentKeyboard = softKeyboard.mKeyboardSwitcher.getKeyboardType();
        // On keyboard type 1 the dismiss counts as one -1, so two more -1s alternating with
        // letters reach the threshold.
        if (1 == currentKeyboard) {
            this.lastKey = -1;
            this.deleteCount++;
        }
    }

    @Override
    public boolean isVisible() {
        return KeyHintManager.KeyHint.super.isVisible();
    }

    @Override
    public void updatePosition(int code) {
        // Three alternations of key -1 and an upper-case letter show the hint, at most once a day.
        if (!softKeyboard.prefs.getStateHolder().inputAttributes.hintsDisabled && hasOneDayElapsed()) {
            // E.g. 'A', -1, 'B', -1, 'C', -1 sets lastKey each time and raises deleteCount to 3. A
            // run of -1, -1 or 'A', 'B' resets instead.
            if (!isUpperCaseLetter(code) && !isDeleteKey(code)) {
                reset();
            } else if (isDeleteKey(code) && isDeleteKey(lastKey)) {
                reset();
            } else if (isUpperCaseLetter(code) && isUpperCaseLetter(lastKey)) {
                reset();
            } else {
                lastKey = code;
                if (isDeleteKey(code)) {
                    deleteCount++;
                }
                if (deleteCount >= 3) {
                    ToastUtils.showToast(StringRes.capsLockHint);
                    KeyboardSettings.getInstance().setCapsLockHintLastShown(System.currentTimeMillis());
                    // After the toast the run restarts, and the stored show time keeps
                    // hasOneDayElapsed false for a day.
                    reset();
                }
            }
        }
    }

    @Override
    public void reset() {
        this.deleteCount = 0;
        this.lastKey = -1000;
    }
}
