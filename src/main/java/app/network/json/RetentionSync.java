package app.network.json;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppServices;
import app.settings.KeyboardSettings;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Hands each retention day (days since the retention start) to its fetcher once: the day is
 * stored under syncDayKey when the fetcher reports success, and a failure stores its time under
 * failedTimeKey, after which no new attempt is made for an hour.
 */
public final class RetentionSync {
    public static final DayCounter dayCounter = new DayCounter();
    private static final long RETRY_AFTER_FAILURE_MS = TimeUnit.HOURS.toMillis(1);

    private final JsonFetcher fetcher;
    private final String syncDayKey;
    private final String failedTimeKey;
    private boolean inFlight;

    public RetentionSync(JsonFetcher fetcher, String syncDayKey, String failedTimeKey) {
        this.fetcher = fetcher;
        this.syncDayKey = syncDayKey;
        this.failedTimeKey = failedTimeKey;
    }

    public static long daysSinceRetentionStart() {
        return dayCounter.daysSinceRetentionStart();
    }

    private static SharedPreferences prefs() {
        return AppServices.getAppContext().getSharedPreferences("retention_sync", Context.MODE_PRIVATE);
    }

    /** Syncs today's retention day unless it was synced already, a sync is running, or one failed in the last hour. */
    public synchronized void sync() {
        final long day = daysSinceRetentionStart();
        final SharedPreferences prefs = prefs();
        long now = System.currentTimeMillis();
        if (inFlight || prefs.getLong(syncDayKey, -1L) >= day
                || now - prefs.getLong(failedTimeKey, 0L) < RETRY_AFTER_FAILURE_MS) {
            return;
        }
        inFlight = true;
        fetcher.ping(day, response -> {
            prefs.edit().putLong(syncDayKey, day).remove(failedTimeKey).apply();
            finished();
            return Unit.INSTANCE;
        }, isServerError -> {
            prefs.edit().putLong(failedTimeKey, System.currentTimeMillis()).apply();
            finished();
            return Unit.INSTANCE;
        });
    }

    private synchronized void finished() {
        inFlight = false;
    }

    /** Counts whole days (24 h) from the retention start time in KeyboardSettings. */
    public static final class DayCounter {
        private DayCounter() {
        }

        public long daysSinceRetentionStart() {
            return daysBetween(KeyboardSettings.getInstance().getRetentionStartTime(), System.currentTimeMillis());
        }

        public long elapsedDays() {
            return daysSinceRetentionStart();
        }

        /** Whole days from fromMs to toMs, never less than 0. */
        public long daysBetween(long fromMs, long toMs) {
            return Math.max(0L, TimeUnit.MILLISECONDS.toDays(toMs - fromMs));
        }
    }
}
