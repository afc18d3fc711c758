package keyactions;

import app.keyboard.ImeService;

/** Keyboard actions that go to the keyboard service. */
public class ServiceKeyboardActions extends KeyboardActions {
    private final ImeService service;

    public ServiceKeyboardActions(ImeService service) {
        this.service = service;
    }

    @Override
    public void onCode(int primaryCode, int x, int y, boolean isKeyRepeat) {
        // Codes go straight to onCodeInput with the repeat flag, not through dispatchCode.
        service.onCodeInput(primaryCode, x, y, isKeyRepeat);
    }

    @Override
    public void onText(String text) {
        // Null or empty text is dropped by dispatchText.
        dispatchText(service, text);
    }
}
