package emojianalytics;

import analytics.AnalyticsEvent;

import android.content.Context;

import app.analytics2.EventLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * One emoji search session: the queries typed, whether results were shown and which emojis were
 * sent. flush reports it once and ends the session.
 */
public final class EmojiSearchAnalytics {

    private final List<String> emojisUsed = new ArrayList<>();
    private String lastQuery = "";
    private int searches;
    private boolean resultShown;
    /**
     * Set once by flush and never cleared; a flushed object stays closed.
     */
    private boolean flushed;

    /** Real-time search runs while the session is open, that is until flush. */
    public boolean isEnabled() {
        return !flushed;
    }

    /**
     * A new query clears resultShown, so only the last query's outcome counts. searches counts
     * every call, repeats included.
     */
    public void startSearch(String query) {
        lastQuery = query;
        searches++;
        resultShown = false;
    }

    public void markResultShown() {
        resultShown = true;
    }

    /**
     * Collected over the whole session, not per query.
     */
    public void addEmojiUsed(String emoji) {
        emojisUsed.add(emoji);
    }

    public void flush(Context context) {
        if (flushed) {
            return;
        }
        // Set before the searches check, so a session with no searches still ends.
        flushed = true;
        // Nothing was searched, so nothing is reported.
        if (searches == 0) {
            return;
        }
        // A session whose last query showed nothing and sent nothing is reported with that query.
        if (!resultShown && emojisUsed.isEmpty()) {
            EventLogger.logFirebaseEvent(AnalyticsEvent.EMOJI_SEARCH_NO_RESULT, "query", lastQuery,
                    "searches", String.valueOf(searches));
        }
    }
}
