package tracking;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.suggestions2.SuggestedWords;

/**
 * A debugging aid: when turned on (preference "keyboard_tracker"), it records the fields the
 * keyboard opened in and the suggestions shown.
 */
public final class KeyboardTracker {
    private static KeyboardTracker instance = new KeyboardTracker(null);
    private final Context context;
    private String lastField;
    private SuggestedWords lastSuggestions;

    private KeyboardTracker(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new KeyboardTracker(context.getApplicationContext());
    }

    public static KeyboardTracker getInstance() {
        return instance;
    }

    public boolean isActive() {
        return context != null && context.getSharedPreferences("debug", Context.MODE_PRIVATE)
                .getBoolean("keyboard_tracker", false);
    }

    public void onStartInputView(View keyboardView, EditorInfo editorInfo, boolean restarting) {
        lastField = editorInfo.packageName + "/" + editorInfo.fieldId + (restarting ? " (restart)" : "");
    }

    public void onSuggestions(SuggestedWords suggestions) {
        if (isActive()) {
            lastSuggestions = suggestions;
        }
    }

    public String getLastField() {
        return lastField;
    }

    public SuggestedWords getLastSuggestions() {
        return lastSuggestions;
    }
}
