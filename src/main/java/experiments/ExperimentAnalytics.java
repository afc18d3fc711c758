/*
 * Records how a loading screen went for an experiment and sends experiment events with that record
 * to a remote URL. The track methods keep start times in memory, and they write the first outcome
 * state and the first fetch, activate and close durations to no-backup preferences. sendAnalytics
 * attaches those values, the user's groups and installation details to each request. Once the
 * loading-status event has been sent, its flag freezes the stored record. A retention helper
 * reports daily keyboard events for the first week.
 */
package experiments;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsEvent;

import app.core.AppServices;

import app.flags.RemoteConfig;

import app.logging.DebugLog;

import app.network.json.RetentionSync;

import app.network.volley.JsonObjectRequest;
import app.network.volley.RequestManager;
import app.network.volley.TimeoutRetryPolicy;

import app.settings.KeyboardSettings;

import app.network.NetworkDefaults;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONObject;

public final class ExperimentAnalytics {
    /**
     * Set by trackShown and held in memory only, so after a process restart any duration measured
     * from it is skipped until trackShown runs again.
     */
    private static Long shownTimeMs;
    /**
     * Set by trackFetchStart; it is the base for activate durations and for the timeout close
     * duration.
     */
    private static Long startedTimeMs;
    private static final boolean ENABLED = false;
    public static final ExperimentAnalytics INSTANCE = new ExperimentAnalytics();
    private static final String loadingGroup;
    private static final RetentionSync loadingExperiment;
    public static final int $stable = 8;

    /**
     * The outcome is stored under experiment_loading_analytics_state, and each value string equals
     * the constant's name.
     */
    public enum LoadingState {
        DidntShow("DidntShow"),
        Showed("Showed"),
        Closed("Closed"),
        Success("Success"),
        KeyboardSetupOutsideEvneFen("KeyboardSetupOutsideEvneFen"),
        FetchFailed("FetchFailed"),
        ActivateFailed("ActivateFailed"),
        Timeout("Timeout");

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String value;

        LoadingState(String value) {
            this.value = value;
        }

        public static EnumEntries<LoadingState> getEntries() {
            return $ENTRIES;
        }

        public final String getValue() {
            return this.value;
        }
    }

    static {
        // The installation id splits users into three loading-screen groups
        int i = Math.abs(KeyboardSettings.getInstance().getInstallationId().hashCode()) % 3;
        // Remainder 0 gives exp_loading_c1, 1 gives c2 and 2 gives v1; for example, a hash of 7
        // leaves 1 and gives exp_loading_c2. The null branch is reached only for a hash of
        // Integer.MIN_VALUE, whose Math.abs stays negative and leaves a remainder of -2.
        loadingGroup = i != 0 ? i != 1 ? i != 2 ? null : "exp_loading_v1" : "exp_loading_c2" : "exp_loading_c1";
        // RetentionSync is built with reportRetentionDay as its per-day reporter, and
        // refreshExperiment triggers its sync.
        loadingExperiment = new RetentionSync((day, onSuccess, onFailure) -> reportRetentionDay(day, onSuccess, onFailure), "experiment_loading_analytics_retention_success", "experiment_loading_analytics_retention_failure");
    }

    private ExperimentAnalytics() {
    }

    private static final void reportRetentionDay(long day, Function1 onSuccess, Function1 onFailure) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "<unused var>");
        // Only the first week after installation is reported
        if (day <= 7L) {
            // For example, day 3 sends the event "keyboard_d3" with the no-op error handler.
            sendAnalytics$default(AppServices.getAppContext(), "keyboard_d" + day, null, 4, null);
        }
        // onSuccess runs with an empty JSONObject for every day, whether or not an event was sent.
        onSuccess.invoke(new JSONObject());
    }

    public static final void logAppOpen(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The flag is set before sending so that repeated calls send one event. The error callback
        // clears it, so after a failed request the next call tries again.
        if (KeyboardSettings.getInstance().getFlagBoolean("exp_app_open_logged")) {
            return;
        }
        KeyboardSettings.getInstance().setFlagTrueDirect("exp_app_open_logged");
        sendAnalytics(context, "app_open", () -> clearAppOpenLogged());
    }

    // Lets the event be sent again after a failed request
    private static final Unit clearAppOpenLogged() {
        KeyboardSettings.getInstance().clearFlag("exp_app_open_logged");
        return Unit.INSTANCE;
    }

    public static final void logEvent(Context context, AnalyticsEvent event) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(event, "event");
        // Mask 4 marks the third argument as omitted, so the no-op defaultEventErrorHandler is
        // used.
        logEventWithErrorHandler$default(context, event, null, 4, null);
    }

    public static final void logEventWithErrorHandler(Context context, AnalyticsEvent event, Function0<Unit> onError) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(onError, "onError");
        sendAnalytics(context, event.getEventName(), onError);
    }

    public static final void logEventName(Context context, String event) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(event, "event");
        sendAnalytics$default(context, event, null, 4, null);
    }

    public static final void sendAnalytics(Context context, String event, Function0<Unit> onError) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(onError, "onError");
        int firstVersionCode = KeyboardSettings.getInstance().getFirstAppVersionCode(-1);
        if (!ENABLED) {
            return;
        }
        // Every event carries the four RemoteConfig group values, install and version details, the
        // stored loading record, the loading group and the event name.
        Map parameters = MapsKt.createMapBuilder();
        parameters.put("exp1_group", RemoteConfig.getString("group"));
        parameters.put("exp2_group", RemoteConfig.getString("exp2_group"));
        parameters.put("exp3_group", RemoteConfig.getString("exp3_group"));
        parameters.put("exp4_group", RemoteConfig.getString("exp4_group"));
        parameters.put("fvc", firstVersionCode);
        parameters.put("current_app_version_code", 11719);
        parameters.put("installation_id", KeyboardSettings.getInstance().getInstallationId());
        parameters.put("language", "russian");
        parameters.put("fot", KeyboardSettings.getInstance().getFirstAppOpenTime());
        ExperimentAnalytics experimentAnalytics = INSTANCE;
        // Durations not yet recorded are sent as -1, the default their getters return.
        parameters.put("state", experimentAnalytics.getState());
        parameters.put("fetch_time_ms", experimentAnalytics.getFetchTime());
        parameters.put("activate_time_ms", experimentAnalytics.getActivateTime());
        parameters.put("close_time_ms", experimentAnalytics.getCloseTime());
        parameters.put("loading_screen_exp_group", loadingGroup);
        parameters.put("event", event);
        Map parameterMap = MapsKt.build(parameters);
        // A failed request runs onError through onRequestError, which ignores the VolleyError.
        Request<JSONObject> request = new JsonObjectRequest(1, RemoteConfig.getString("experiment_analytics_url"), parameterMap, null, error -> onRequestError(onError, error), NetworkDefaults.headers(), false);
        request.setRetryPolicy(new TimeoutRetryPolicy(20000));
        request.setTag("ExperimentAnalytics");
        RequestManager.Companion companion = RequestManager.Companion;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        companion.fromContext(applicationContext).addToRequestQueue(request);
    }

    public static void logEventWithErrorHandler$default(Context context, AnalyticsEvent event, Function0 onError, int mask, Object marker) {
        logEventWithErrorHandler(context, event, (mask & 4) != 0 ? (() -> defaultEventErrorHandler()) : onError);
    }

    /**
     * logEventName and reportRetentionDay call this with mask 4, so their sends use the no-op
     * handler.
     */
    public static void sendAnalytics$default(Context context, String event, Function0 onError, int mask, Object marker) {
        sendAnalytics(context, event, (mask & 4) != 0 ? (() -> defaultSendErrorHandler()) : onError);
    }

    private static final Unit defaultEventErrorHandler() {
        return Unit.INSTANCE;
    }

    private static final Unit defaultSendErrorHandler() {
        return Unit.INSTANCE;
    }

    private static final void onRequestError(Function0 onError, VolleyError error) {
        onError.invoke();
    }

    public static final void logLoadingStatus(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Uses the same set-first, clear-on-error scheme as logAppOpen. Setting this flag also
        // freezes the state and the durations, since every save method checks it.
        if (KeyboardSettings.getInstance().getFlagBoolean("exp_loading_status_logged")) {
            return;
        }
        KeyboardSettings.getInstance().setFlagTrueDirect("exp_loading_status_logged");
        sendAnalytics(context, "loading_status", () -> clearLoadingStatusLogged());
    }

    // Lets the event be sent again after a failed request
    private static final Unit clearLoadingStatusLogged() {
        KeyboardSettings.getInstance().clearFlag("exp_loading_status_logged");
        return Unit.INSTANCE;
    }

    /**
     * A null start gives null, which every save method treats as nothing to store. Example: if the
     * screen was shown at 1000 ms uptime and the fetch started at 4500 ms, the result is 3500.
     */
    private final Long elapsedMillis(Long startTime) {
        if (startTime == null) {
            return null;
        }
        return Long.valueOf(SystemClock.uptimeMillis() - startTime.longValue());
    }

    public final void trackFetchStart() {
        // The fetch time is measured from when the screen was shown, and this start becomes the
        // base for the activate time.
        startedTimeMs = Long.valueOf(SystemClock.uptimeMillis());
        saveFetchTime(elapsedMillis(shownTimeMs));
    }

    public final void trackClosed() {
        saveState(LoadingState.Closed);
        saveCloseTime(elapsedMillis(shownTimeMs));
    }

    public final void trackFetchFailed() {
        saveState(LoadingState.FetchFailed);
        saveFetchTime(elapsedMillis(shownTimeMs));
    }

    public final void trackKeyboardSetup() {
        saveState(LoadingState.KeyboardSetupOutsideEvneFen);
        saveActivateTime(elapsedMillis(startedTimeMs));
    }

    public final void trackLoadingSuccess() {
        saveState(LoadingState.Success);
        saveActivateTime(elapsedMillis(startedTimeMs));
    }

    public final void trackShown() {
        shownTimeMs = Long.valueOf(SystemClock.uptimeMillis());
        // If a final state is already stored, it is kept and Showed is not written.
        saveState(LoadingState.Showed);
    }

    public final void trackTimeout() {
        saveState(LoadingState.Timeout);
        // Unlike trackClosed, this measures the close time from the fetch start rather than from
        // showing.
        saveCloseTime(elapsedMillis(startedTimeMs));
    }

    public final void trackActivateFailed() {
        saveState(LoadingState.ActivateFailed);
        saveActivateTime(elapsedMillis(startedTimeMs));
    }

    public final void refreshExperiment() {
        loadingExperiment.sync();
    }

    // Only the first outcome after the screen was shown (or never shown) is stored
    private final void saveState(LoadingState newState) {
        // Writes only while the status event is unsent and the stored state is still Showed or
        // DidntShow. So Showed followed by Timeout stores Timeout, and a later Success leaves
        // Timeout in place.
        if (!KeyboardSettings.getInstance().getFlagBoolean("exp_loading_status_logged")) {
            String oldState = getState();
            if (Intrinsics.areEqual(oldState, LoadingState.Showed.getValue()) || Intrinsics.areEqual(oldState, LoadingState.DidntShow.getValue())) {
                DebugLog.log("Setting state: " + newState);
                // apply writes to disk asynchronously, but the in-memory preferences hold the new
                // value at once, so getState sees it immediately.
                KeyboardSettings.getInstance().getNoBackupPrefs().edit().putString("experiment_loading_analytics_state", newState.getValue()).apply();
                return;
            }
        }
    }

    private final String getState() {
        SharedPreferences preferences = KeyboardSettings.getInstance().getNoBackupPrefs();
        LoadingState defaultState = LoadingState.DidntShow;
        String oldState = preferences.getString("experiment_loading_analytics_state", defaultState.getValue());
        // A stored null falls back to DidntShow, so callers always get a value.
        return oldState == null ? defaultState.getValue() : oldState;
    }

    private final void saveFetchTime(Long elapsedMs) {
        // Write-once: this is skipped after the status event is sent, for a null duration, or when
        // a fetch time other than -1 is already stored.
        if (KeyboardSettings.getInstance().getFlagBoolean("exp_loading_status_logged") || elapsedMs == null || getFetchTime() != -1L) {
            return;
        }
        DebugLog.log("Setting fetch time: " + elapsedMs);
        KeyboardSettings.getInstance().getNoBackupPrefs().edit().putLong("experiment_loading_analytics_fetch_time", elapsedMs.longValue()).apply();
    }

    private final long getFetchTime() {
        return KeyboardSettings.getInstance().getNoBackupPrefs().getLong("experiment_loading_analytics_fetch_time", -1L);
    }

    private final void saveActivateTime(Long elapsedMs) {
        // Follows the same write-once rules as saveFetchTime, for the activate duration.
        if (KeyboardSettings.getInstance().getFlagBoolean("exp_loading_status_logged") || elapsedMs == null || getActivateTime() != -1L) {
            return;
        }
        DebugLog.log("Setting activate time: " + elapsedMs);
        KeyboardSettings.getInstance().getNoBackupPrefs().edit().putLong("experiment_loading_analytics_activate_time", elapsedMs.longValue()).apply();
    }

    private final long getActivateTime() {
        return KeyboardSettings.getInstance().getNoBackupPrefs().getLong("experiment_loading_analytics_activate_time", -1L);
    }

    private final void saveCloseTime(Long elapsedMs) {
        // Same write-once rules; whichever of trackClosed or trackTimeout runs first sets the
        // close time.
        if (KeyboardSettings.getInstance().getFlagBoolean("exp_loading_status_logged") || elapsedMs == null || getCloseTime() != -1L) {
            return;
        }
        DebugLog.log("Setting close time: " + elapsedMs);
        KeyboardSettings.getInstance().getNoBackupPrefs().edit().putLong("experiment_loading_analytics_close_time", elapsedMs.longValue()).apply();
    }

    private final long getCloseTime() {
        return KeyboardSettings.getInstance().getNoBackupPrefs().getLong("experiment_loading_analytics_close_time", -1L);
    }
}
