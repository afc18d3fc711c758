/*
 * Counts danda characters typed since the last '.' or reset, and on the third shows a hint toast
 * once and switches the hint setting off. Nothing is counted while the hint is off, while the
 * single-danda setting is on, or in Latin-only mode.
 */
package app.hints;

import app.res.StringRes;
import app.settings.KeyboardSettings;

import com.ixtebex.inputlayout.InputLayoutManager;

import toast.ToastUtils;

public final class CodeKeyDetector implements KeyHintManager.KeyHint {

    /**
     * Dandas seen since the last '.' or reset; an early return at the settings check leaves it
     * unchanged.
     */
    private int matchCount;

    @Override
    public void dismiss() {
        KeyHintManager.KeyHint.super.dismiss();
    }

    @Override
    public boolean isVisible() {
        return KeyHintManager.KeyHint.super.isVisible();
    }

    @Override
    public void updatePosition(int code) {
        if (!KeyboardSettings.getInstance().isPoornaViramHintOn()
                || KeyboardSettings.getInstance().isSinglePoornaViram()
                || InputLayoutManager.isLatinOnlyMode()) {
            return;
        }
        // Typing '.' means the user already ends sentences that way, so the count starts over.
        if (code == '.') {
            reset();
        } else if (code == 2404) {
            // 2404 is the Devanagari danda (U+0964).
            matchCount += 1;
            // With three dandas in a row the toast appears, and because the setting is turned off,
            // later calls stop at the first check.
            if (matchCount >= 3) {
                ToastUtils.showToast(StringRes.poornaViramHint);
                KeyboardSettings.getInstance().setPoornaViramHint(false);
                reset();
            }
        }
    }

    @Override
    public void reset() {
        matchCount = 0;
    }
}
