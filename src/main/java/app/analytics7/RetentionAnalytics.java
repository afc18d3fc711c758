/*
 * Sends retention heartbeats. init builds one shared RetentionSync around a VolleyPinger aimed at
 * a remotely configured URL, and its callback builds the parameters for a given day.
 * runRetentionSync always fires three other pings first. It then calls sync on that pinger only
 * when the remote flag is on and the install referrer is synced, and init must have run by then or
 * the pinger check throws.
 */
package app.analytics7;

import app.analytics.AnalyticsParams;

import app.network.json.RetentionSync;

import kotlin.collections.MapsKt;

import callbacks.VolleyPinger;

import experiments.ExperimentAnalytics;

import app.analytics2.RetentionTracker;

import app.analytics5.FbAnalytics;

import kotlin.jvm.internal.Intrinsics;

import app.settings.KeyboardSettings;

import app.flags.RemoteConfig;

import android.content.Context;

import java.util.Map;

public final class RetentionAnalytics {
    public static final RetentionAnalytics INSTANCE = new RetentionAnalytics();
    public static final int RETENTION_WINDOW_DAYS = 8;
    private static RetentionSync pinger;

    private RetentionAnalytics() {}

    private final String heartbeatUrl() {
        return RemoteConfig.getString("heartbeat_analytics_url");
    }

    public static final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The day passed to the lambda is widened to long before the parameter map is built.
        pinger = new RetentionSync(new VolleyPinger(
                context, INSTANCE.heartbeatUrl(), (day) -> retentionParams(context, (long) day)), "last_retention_sync_day", "last_retention_failed_time");
    }

    private static final Map retentionParams(Context context, long day) {
        Map retentionParams = MapsKt.createMapBuilder();
        // Common parameters go in first, so the three timing values written after them replace any
        // entry with the same key.
        retentionParams.putAll(AnalyticsParams.buildAnalyticsParams(context));
        retentionParams.put("first_open_ms", KeyboardSettings.getInstance().getRetentionStartTime());
        retentionParams.put("user_now_ms", System.currentTimeMillis());
        retentionParams.put("day_from_first_open", day);
        return MapsKt.build(retentionParams);
    }

    public static final void runRetentionSync() {
        RetentionTracker.INSTANCE.ping();
        FbAnalytics.INSTANCE.triggerPing();
        ExperimentAnalytics.INSTANCE.refreshExperiment();
        // Both gates are checked after the other pings, so those pings still run when retention
        // sync is off or the referrer is not yet synced.
        if (!RemoteConfig.getBoolean("retention_analytics_enable") || !KeyboardSettings.getInstance().isInstallReferrerSynced()) {
            return;
        }
        RetentionSync retentionSync = pinger;
        if (retentionSync == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinger");
            retentionSync = null;
        }
        retentionSync.sync();
    }
}
