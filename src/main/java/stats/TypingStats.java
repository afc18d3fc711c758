package stats;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppServices;

/**
 * Counts of the words typed, by kind (English, native, native layout, gesture), kept in
 * preferences. Counts grow in memory and are written by save/flush.
 */
public final class TypingStats {
    /**
     * Created lazily, so AppServices.getAppContext must answer a context by the time of the first
     * call.
     */
    private static TypingStats instance;
    private final SharedPreferences prefs;
    private int englishWords;
    private int nativeWords;
    private int nativeLayoutWords;
    private int gestureWords;

    /**
     * Loads the saved counts so that increments continue from the stored totals.
     */
    private TypingStats(Context context) {
        prefs = context.getSharedPreferences("typing_stats", Context.MODE_PRIVATE);
        englishWords = prefs.getInt("english_words", 0);
        nativeWords = prefs.getInt("native_words", 0);
        nativeLayoutWords = prefs.getInt("native_layout_words", 0);
        gestureWords = prefs.getInt("gesture_words", 0);
    }

    public static synchronized TypingStats getInstance() {
        if (instance == null) {
            instance = new TypingStats(AppServices.getAppContext());
        }
        return instance;
    }

    /**
     * Changes memory only; nothing is stored until save runs.
     */
    public synchronized void incrementEnglishWords() {
        englishWords++;
    }

    public synchronized void incrementNativeWords() {
        nativeWords++;
    }

    public synchronized void incrementNativeLayoutWords() {
        nativeLayoutWords++;
    }

    public synchronized void incrementGestureWords() {
        gestureWords++;
    }

    public synchronized int getNativeWordCount() {
        return nativeWords;
    }

    /**
     * apply writes to disk in the background. Counts added since the last save are lost if the
     * process ends before it.
     */
    public synchronized void save() {
        prefs.edit()
                .putInt("english_words", englishWords)
                .putInt("native_words", nativeWords)
                .putInt("native_layout_words", nativeLayoutWords)
                .putInt("gesture_words", gestureWords)
                .apply();
    }

    /** Same as save; called when the service goes away. */
    public void flush() {
        save();
    }
}
