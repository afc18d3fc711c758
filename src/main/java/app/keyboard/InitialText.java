package app.keyboard;

import android.view.inputmethod.InputConnection;

/**
 * The host app's field while a keyboard-owned field (media search, translation: bindEditText) has
 * the input. Media sent from the keyboard's own field goes to the host field, with its text.
 */
public final class InitialText {
    private final ImeService service;

    InitialText(ImeService service) {
        this.service = service;
    }

    /** Closes the keyboard-owned field (its panel goes away) and gives the input back to the host field. */
    public void hideWithAnimation() {
        // Media search closes through its own call; any other keyboard-owned field is dropped by
        // reloading the keyboard state.
        if (service.isMediaSearchOpen()) {
            service.closeMediaSearch();
        } else {
            service.reloadKeyboardState();
        }
    }

    /** Replaces the whole text of the host field. */
    public void replaceText(String text) {
        // With no keyboard-owned field active, the input state sets the text directly.
        if (!service.isCustomInputActive()) {
            service.inputState.setText(text);
            return;
        }
        final InputConnection ic = inputConnection();
        if (ic != null) {
            // Select-all followed by commit replaces the whole host text; cursor position 1 puts
            // the cursor after the new text.
            ic.performContextMenuAction(android.R.id.selectAll);
            ic.commitText(text, 1);
        }
    }

    /** The host field's connection, also while a keyboard-owned field is bound. */
    public InputConnection inputConnection() {
        return service.getSuperInputConnection();
    }
}
