package keypress;

/** Counts the keys pressed in the current input session (deletes separately). */
public final class KeyPressTracker {
    /**
     * Presses with this code go to the delete count, not the key count.
     */
    private static final int CODE_DELETE = -5;

    private int keyCount;
    private int deleteCount;
    private int sessions;

    public void onKey(int primaryCode) {
        if (primaryCode == CODE_DELETE) {
            deleteCount++;
        } else {
            keyCount++;
        }
    }

    public void onStartInputView(boolean restarting) {
        // A restarted view keeps the current session's counts. Only a fresh start counts a new
        // session and resets them.
        if (!restarting) {
            sessions++;
            keyCount = 0;
            deleteCount = 0;
        }
    }

    public void onFinishInputView() {
        // The counts stay readable until the next session starts.
    }

    public int getKeyCount() {
        return keyCount;
    }

    public int getDeleteCount() {
        return deleteCount;
    }

    public int getSessionCount() {
        return sessions;
    }
}
