package app.fullsentence;

import app.keyboard.ImeService;

/**
 * Follows the text typed in the current field and reports the sentences written (through
 * SentenceTracker) when the field is left or the session is reset.
 */
public final class FullSentenceCollector {
    private final ImeService service;
    private final SentenceTracker tracker = new SentenceTracker();

    public FullSentenceCollector(ImeService service) {
        this.service = service;
    }

    public void onStartInputView(boolean restarting) {
        // A restart keeps the tracked text; only a fresh start flushes the previous field's
        // sentences.
        if (!restarting) {
            tracker.flush();
        }
    }

    /** The text changed (or only the composing part did): keep the latest text before the cursor. */
    public void onSelectionChanged(boolean onlyComposingChanged) {
        CharSequence before = service.inputState.connection.getTextBeforeCursor();
        // Missing text becomes an empty string, so the tracker never receives null.
        tracker.setTextBeforeCursor(before == null ? "" : before.toString());
    }

    public void onFinishInputView() {
        tracker.flush();
    }

    public void reset() {
        tracker.flush();
    }
}
