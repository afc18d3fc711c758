package keyactions;

import app.keyboard.ImeService;

/**
 * Sends the keyboard's codes and texts to the service. Codes go through handleCharacter (which
 * applies special keys and then types the code); texts are inserted as a whole.
 */
public abstract class KeyboardActions {
    /**
     * Marks an event with no touch position; it is negative, so TouchStats.record skips it.
     */
    public static final int NOT_A_COORDINATE = -1;

    public abstract void onCode(int primaryCode, int x, int y, boolean isKeyRepeat);

    public abstract void onText(String text);

    public static void dispatchCode(ImeService service, int primaryCode, int x, int y, boolean isKeyRepeat) {
        service.handleCharacter(primaryCode, x, y, 0);
    }

    public static void dispatchText(ImeService service, String text) {
        // Null and empty text are dropped here, so onTextInserted never sees them.
        if (text == null || text.isEmpty()) {
            return;
        }
        service.onTextInserted(text, 0);
    }
}
