/*
 * Sends app events to the Facebook SDK and reports daily retention through it. init configures the
 * SDK, sets the user ID to the installation ID and builds a RetentionSync whose callback is
 * sendRetentionEvents. Events go through logEventWithParams, which creates the shared logger
 * lazily and drops the event when that fails. init must run before triggerPing, since pinger is
 * assigned only in init. SDK failures are sent to the crash reporter only while the matching
 * settings flag is not current.
 */
package app.analytics5;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.core.AppServices;
import app.network.json.RetentionSync;
import app.settings.KeyboardSettings;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import org.json.JSONObject;

public final class FbAnalytics {
    public static final FbAnalytics INSTANCE = new FbAnalytics();
    public static final int $stable = 8;

    private static AppEventsLogger logger;
    private static RetentionSync pinger;

    private FbAnalytics() {
    }

    /**
     * Builds the logger from the application context only while it is still null, so a failed
     * attempt is retried on the next event. The flag is set before the exception is recorded, so
     * further failures are not reported while the flag stays current.
     */
    private final void ensureLogger(Context context) {
        if (logger == null) {
            try {
                AppEventsLogger.Companion companion = AppEventsLogger.Companion;
                Context applicationContext = context.getApplicationContext();
                logger = companion.newLogger(applicationContext);
            } catch (Exception e) {
                KeyboardSettings keyboardSettings = KeyboardSettings.getInstance();
                if (keyboardSettings.isFlagVersionCurrent("facebook_sdk_logger_crash")) {
                    return;
                }
                KeyboardSettings keyboardSettings2 = KeyboardSettings.getInstance();
                keyboardSettings2.setFlagVersion("facebook_sdk_logger_crash");
                AppServices.getCrashReporter().recordException(e);
            }
        }
    }

    /**
     * Every SDK call shares one try block, so a throw from any step skips the later steps, but
     * pinger is still created afterwards.
     */
    public static final void init(Context _cxt) {
        Context applicationContext = _cxt.getApplicationContext();
        try {
            FacebookSdk.sdkInitialize(applicationContext);
            FacebookSdk.setAutoInitEnabled(true);
            FacebookSdk.setAutoLogAppEventsEnabled(true);
            FacebookSdk.setAdvertiserIDCollectionEnabled(true);
            AppEventsLogger.Companion.setUserID(KeyboardSettings.getInstance().getInstallationId());
        } catch (Exception e) {
            KeyboardSettings keyboardSettings = KeyboardSettings.getInstance();
            if (!keyboardSettings.isFlagVersionCurrent("facebook_sdk_init_crash")) {
                KeyboardSettings keyboardSettings2 = KeyboardSettings.getInstance();
                keyboardSettings2.setFlagVersion("facebook_sdk_init_crash");
                AppServices.getCrashReporter().recordException(e);
            }
        }
        // The lambda captures the application context rather than the caller's context. The two
        // strings are the preference keys RetentionSync uses for the last synced day and the last
        // failure time.
        pinger = new RetentionSync((day, onSuccess, unusedCallback) -> sendRetentionEvents(applicationContext, day, onSuccess, unusedCallback), "last_meta_retention_sync_day", "last_meta_retention_failed_time");
    }

    /**
     * Day 1 logs keyboard_d1 and fb_mobile_achievement_unlocked; day 2 logs keyboard_d2; day 5
     * logs no keyboard event. Every day, including out-of-range ones, also logs
     * fb_mobile_level_achieved with fb_level set to the day. onSuccess is always called with an
     * empty JSONObject, and unusedCallback is never called.
     */
    private static final void sendRetentionEvents(Context context, long day, Function1 onSuccess, Function1 unusedCallback) {
        if ((0 <= day && day < 4) || day == 7 || day == 30) {
            INSTANCE.logEvent(context, "keyboard_d" + day);
            if (day == 1) {
                INSTANCE.logEvent(context, "fb_mobile_achievement_unlocked");
            }
        }
        INSTANCE.logEventWithParams(context, "fb_mobile_level_achieved", BundleKt.bundleOf(TuplesKt.to("fb_level", Long.valueOf(day))));
        onSuccess.invoke(new JSONObject());
    }

    private final void logEvent(Context context, String str) {
        logEventWithParams(context, str, null);
    }

    /**
     * If ensureLogger failed, logger is still null here and the event is dropped.
     */
    private final void logEventWithParams(Context context, String str, Bundle bundle) {
        ensureLogger(context);
        if (logger == null) {
            return;
        }
        if (bundle != null) {
            AppEventsLogger appEventsLogger = logger;
            appEventsLogger.logEvent(str, bundle);
            return;
        }
        AppEventsLogger appEventsLogger2 = logger;
        appEventsLogger2.logEvent(str);
    }

    /**
     * Returns at once when an anonymous ID is already stored, so the GUID is fetched at most until
     * one is saved. The lookup runs on the AsyncTask thread pool, off the caller's thread.
     */
    public static final void fetchAnonymousGuid(Context context) {
        KeyboardSettings keyboardSettings = KeyboardSettings.getInstance();
        if (keyboardSettings.getMetaAnonId() != null) {
            return;
        }
        final Context applicationContext = context.getApplicationContext();
        new AsyncTask() {
            @Deprecated
            protected void fetchGuid(Void... params) {
                KeyboardSettings.getInstance().setMetaAnonId(AppEventsLogger.Companion.getAnonymousAppDeviceGUID(applicationContext));
            }

            @Override
            public Object doInBackground(Object[] params) {
                // The task is started with an empty Void array, so this cast matches what
                // executeOnExecutor passes in.
                fetchGuid((Void[]) params);
                return Unit.INSTANCE;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public final void triggerPing() {
        RetentionSync retentionSync = pinger;
        retentionSync.sync();
    }
}
