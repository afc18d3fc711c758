package learning;

import java.util.ArrayList;
import java.util.List;

import app.keyboard.ImeService;
import app.input.composer.KeyAction;
import app.suggestions2.Prediction;
import app.suggestions2.SuggestedWords;
import com.ixtebex.keyboard.input.wordcomposer.ComposerSnapshot;

/**
 * Collects the words picked in native mode with what was typed for them, and writes them out in
 * batches to a preferences file that the learning job reads.
 */
public final class LearnedDataBuffer {
    private static final int BATCH_SIZE = 20;
    private final ImeService service;
    private final List<String> pending = new ArrayList<>();

    public LearnedDataBuffer(ImeService service) {
        this.service = service;
    }

    public synchronized void onWordPicked(SuggestedWords.SuggestedWord word, Prediction prediction, String typedWord,
            int isOnline, boolean pickedSame, boolean isAuto, ComposerSnapshot composer, ArrayList<KeyAction> events,
            boolean isBatchMode) {
        // One tab-separated row per pick, with flags as 1 or 0 and the event count last. Words
        // must not hold tabs or newlines, which separate fields and rows.
        pending.add(typedWord + "\t" + prediction.getPrediction() + "\t" + isOnline + "\t" + (pickedSame ? 1 : 0)
                + "\t" + (isAuto ? 1 : 0) + "\t" + (isBatchMode ? 1 : 0) + "\t" + (events != null ? events.size() : 0));
        // Rows are written every 20 picks; fewer stay in memory until flush or destroy.
        if (pending.size() >= BATCH_SIZE) {
            flush();
        }
    }

    public synchronized void flush() {
        if (pending.isEmpty()) {
            return;
        }
        android.content.SharedPreferences prefs =
                service.getSharedPreferences("learned_data", android.content.Context.MODE_PRIVATE);
        // New rows are appended to what is stored; nothing here ever trims it.
        StringBuilder all = new StringBuilder(prefs.getString("rows", ""));
        for (String row : pending) {
            all.append(row).append('\n');
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putString("rows", all.toString()).apply();
        pending.clear();
    }

    public void destroy() {
        // This method is not synchronized itself; flush takes the lock.
        flush();
    }
}
