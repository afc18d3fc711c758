/*
 * Singleton that, once init has stored the application context and built a RetentionSync, triggers
 * retention logging through ping. RetentionSync receives a callback and two key names. When it
 * runs the callback with a day count, the callback logs a day-number event for selected days,
 * always logs a heartbeat, and reports success with an empty JSON object. trackInstall logs a
 * one-time install event gated by a stored flag and a fixed first-version code. ping throws if
 * init has not run.
 */
package app.analytics2;

import analytics.AnalyticsEvent;

import app.network.json.RetentionSync;
import app.settings.KeyboardSettings;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import org.json.JSONObject;

public final class RetentionTracker {
    public static final RetentionTracker INSTANCE = new RetentionTracker();
    private static Context appContext;
    private static RetentionSync pinger;

    private RetentionTracker() {}

    public static final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        appContext = context.getApplicationContext();
        pinger = new RetentionSync(
                (days, onSuccess, onFailure) -> syncRetention(days, onSuccess, onFailure),
                "last_firebase_retention_sync_day",
                "last_firebase_retention_failed_time");
    }

    private static final void syncRetention(long days, Function1 onSuccess, Function1 onFailure) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "<unused var>");
        // Qualifying days are 0–7, multiples of 7 up to 28, and 30. For example, 14 logs
        // "keyboard_d14" while 10 logs nothing. The heartbeat is sent for every call.
        if (days >= 0 && (days <= 7 || (days <= 28 && days % 7 == 0) || days == 30)) {
            EventLogger.logCustomEvent("keyboard_d" + days);
        }
        EventLogger.logSimpleEvent(AnalyticsEvent.HEARTBEAT);
        // Success is reported on every call, and onFailure is never invoked.
        onSuccess.invoke(new JSONObject());
    }

    public final void trackInstall() {
        // Logs only when the install is not yet marked and the stored first version code equals
        // 11719; -1 is the fallback when no code is stored.
        if (KeyboardSettings.getInstance().isFirebaseInstallMarked()
                || KeyboardSettings.getInstance().getFirstAppVersionCode(-1) != 11719) {
            return;
        }
        // The mark is set before logging, so a repeated call returns early even if logging fails.
        KeyboardSettings.getInstance().markFirebaseInstalled();
        EventLogger.logSimpleEvent(AnalyticsEvent.INSTALL);
    }

    public final void ping() {
        if (pinger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinger");
        }
        pinger.sync();
    }
}
