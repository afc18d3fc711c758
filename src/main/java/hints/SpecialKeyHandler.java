package hints;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.keyboard.ImeService;

/**
 * Handles the key codes that act on the system instead of typing: a long press on the space bar
 * opens the system's input method picker. Returns true for the codes it consumed.
 */
public final class SpecialKeyHandler {
    private static final int CODE_SPACEBAR_LONG_PRESS = -6;

    private final ImeService service;
    private boolean pickerShown;

    public SpecialKeyHandler(ImeService service) {
        this.service = service;
    }

    public boolean handle(int primaryCode) {
        if (primaryCode == CODE_SPACEBAR_LONG_PRESS) {
            InputMethodManager imm =
                    (InputMethodManager) service.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Without an input method manager the code is still consumed, but pickerShown stays
            // false.
            if (imm != null) {
                imm.showInputMethodPicker();
                // Stays true until reset; nothing here learns when the picker closes.
                pickerShown = true;
            }
            return true;
        }
        return false;
    }

    public boolean isPickerShown() {
        return pickerShown;
    }

    public void reset() {
        pickerShown = false;
    }
}
