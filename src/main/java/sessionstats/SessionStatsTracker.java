package sessionstats;

import app.keyboard.ImeService;

/** Counts of what happened in the current keyboard session: keys and words. */
public final class SessionStatsTracker {
    private final ImeService service;
    private int keyCount;
    private int wordCount;

    public SessionStatsTracker(ImeService service) {
        this.service = service;
    }

    public void onKey() {
        keyCount++;
    }

    public void onWord() {
        wordCount++;
    }

    public int getKeyCount() {
        return keyCount;
    }

    public int getWordCount() {
        return wordCount;
    }

    /**
     * The counts are only cleared here, so they cover a single session only if this runs between
     * sessions.
     */
    public void reset() {
        keyCount = 0;
        wordCount = 0;
    }
}
