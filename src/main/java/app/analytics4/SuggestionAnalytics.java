package app.analytics4;

import app.keyboard.ImeService;
import app.suggestions2.Prediction;
import app.suggestions2.SuggestedWords;

/**
 * Per-session counts about the suggestion strip: how often suggestions were shown and picked,
 * automatically or by hand. Sent as one event when the input view finishes.
 */
public final class SuggestionAnalytics {
    private final ImeService service;
    /**
     * Sent with the event; String.valueOf turns a missing one into "null".
     */
    private String packageName;
    private int shownCount;
    private int pickedCount;
    private int autoPickedCount;
    private int selectionChanges;
    private int textStickerToggles;
    private boolean editTextBound;

    public SuggestionAnalytics(ImeService service) {
        this.service = service;
    }

    public void onStartInputView(String packageName) {
        this.packageName = packageName;
        // Counts from the previous input view are dropped when a new one starts.
        reset();
    }

    public void onSuggestionsShown(Object context, String typedWord, Object source, boolean resumed) {
        shownCount++;
    }

    public void onSuggestionPicked(SuggestedWords.SuggestedWord word, Prediction prediction, boolean isAuto) {
        pickedCount++;
        if (isAuto) {
            autoPickedCount++;
        }
    }

    public void onSelectionChanged(boolean onlyComposingChanged) {
        // Only real cursor or selection moves count, not mere composing updates.
        if (!onlyComposingChanged) {
            selectionChanges++;
        }
    }

    public void onTextStickerToggled() {
        textStickerToggles++;
    }

    public void onEditTextBound() {
        editTextBound = true;
    }

    public void onFinishInputView() {
        // Sent only when suggestions were shown and no edit text was bound this session.
        if (shownCount > 0 && !editTextBound) {
            app.analytics2.EventLogger.logFirebaseEvent(analytics.AnalyticsEvent.SUGGESTION_FIRST,
                    "app", String.valueOf(packageName), "shown", String.valueOf(shownCount),
                    "picked", String.valueOf(pickedCount), "auto", String.valueOf(autoPickedCount));
        }
        // Cleared whether or not the event was sent, so the next session starts at zero.
        reset();
    }

    public void reset() {
        shownCount = 0;
        pickedCount = 0;
        autoPickedCount = 0;
        selectionChanges = 0;
        textStickerToggles = 0;
        editTextBound = false;
    }
}
