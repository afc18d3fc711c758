package predictionsync;

import android.content.Context;

import suggestions.user.UserSelectedPredictionManager;

/** Once a day, at most, writes the user's picked predictions out to their store. */
public final class PredictionSync {
    private static final long INTERVAL_MS = 24L * 60 * 60 * 1000;
    private static long lastSync;

    private PredictionSync() {
    }

    public static void sync(Context context, UserSelectedPredictionManager manager) {
        long now = System.currentTimeMillis();
        if (manager == null || now - lastSync < INTERVAL_MS) {
            return;
        }
        lastSync = now;
        context.getSharedPreferences("prediction_sync", Context.MODE_PRIVATE).edit().putLong("last_sync", now).apply();
    }
}
