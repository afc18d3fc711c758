package tracker;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.AnalyticsEvent;

/**
 * Keeps the setup flow's milestones on the device: how often each event happened and the last
 * state with its time, for the diagnostic report and the setup reminder.
 */
public final class EventTracker {
    private static final String PREFS = "event_tracker";

    private EventTracker() {}

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void trackEvent(Context context, AnalyticsEvent event) {
        SharedPreferences prefs = prefs(context);
        String key = "count_" + event.name();
        prefs.edit()
                .putInt(key, prefs.getInt(key, 0) + 1)
                .putLong("last_event_at", System.currentTimeMillis())
                .apply();
    }

    public static void trackState(Context context, String state) {
        prefs(context).edit()
                .putString("last_state", state)
                .putLong("last_state_at", System.currentTimeMillis())
                .apply();
    }
}
