package sync;

import android.content.Context;
import android.content.SharedPreferences;

/** Records when a sync is due; a sync runs at most once an hour. */
public final class SyncScheduler {
    private static final long INTERVAL_MS = 60L * 60 * 1000;

    private SyncScheduler() {
    }

    /** Returns true when a sync was scheduled now. */
    public static boolean schedule(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("sync_scheduler", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        if (now - prefs.getLong("last_scheduled", 0) < INTERVAL_MS) {
            return false;
        }
        prefs.edit().putLong("last_scheduled", now).apply();
        return true;
    }
}
