/*
 * Reports review-prompt analytics events to a URL read from remote config. Both public entry
 * points return at once unless the enable_review_prompt_analytics_v2 flag is on. Otherwise they
 * fill a map builder with event fields and the editor's package name, and add shared install and
 * retention fields through addCommonProperties. They then freeze the map and hand it to
 * postAnalytics, which queues a JSON request on the RequestManager for the application context.
 * The singleton instance holds no state.
 */
package review.analytics;

import app.network.json.RetentionSync;

import kotlin.collections.MapsKt;

import app.network.volley.RequestManager;

import app.storage.prefs.ReviewFeedbackEvent;

import kotlin.jvm.internal.Intrinsics;

import app.settings.KeyboardSettings;

import app.network.volley.JsonObjectRequest;

import app.network.volley.RetryPolicy;

import app.review.events.ReviewPromptEvent;

import app.flags.RemoteConfig;

import app.network.NetworkDefaults;

import android.content.Context;
import android.view.inputmethod.EditorInfo;

import com.android.volley.Request;

import java.util.Map;

import org.json.JSONObject;

public final class ReviewPromptAnalytics {
    public static final ReviewPromptAnalytics instance = new ReviewPromptAnalytics();

    private ReviewPromptAnalytics() {
    }

    /**
     * Writes into the caller's still-mutable builder, so it must run before MapsKt.build; values
     * come from KeyboardSettings and RetentionSync at call time, and user_now_ms is the device
     * wall-clock time in milliseconds.
     */
    private final void addCommonProperties(Map<String, Object> properties) {
        String installationId = KeyboardSettings.getInstance().getInstallationId();
        Intrinsics.checkNotNullExpressionValue(installationId, "getInstallationId(...)");
        properties.put("installation_id", installationId);
        properties.put("user_now_ms", Long.valueOf(System.currentTimeMillis()));
        properties.put("fot", KeyboardSettings.getInstance().getFirstAppOpenTime());
        properties.put("day_from_first_open", RetentionSync.dayCounter.daysSinceRetentionStart());
        properties.put("fvc", KeyboardSettings.getInstance().getFirstAppVersionCode(0));
    }

    private final void postAnalytics(Context context, Map<String, ? extends Object> params) {
        // The URL is looked up in RemoteConfig on every post, so a changed config applies to the
        // next event without a restart.
        Request<JSONObject> request = new JsonObjectRequest(1, RemoteConfig.getString("review_prompt_analytics_url"), params, null, null, NetworkDefaults.headers(), false);
        request.setRetryPolicy(new RetryPolicy(20000));
        request.setTag("ReviewPromptAnalytics");
        RequestManager.Companion.getInstance(context).addToRequestQueue(request);
    }

    /**
     * lastAttemptAt and wordsSinceLastAttempt are sent unchanged as integers under
     * last_review_attempt_at and words_since_last_attempt.
     */
    public static final void trackPromptShown(Context context, int lastAttemptAt, int wordsSinceLastAttempt, EditorInfo editorInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (RemoteConfig.getBoolean("enable_review_prompt_analytics_v2")) {
            Context applicationContext = context.getApplicationContext();
            Map<String, Object> properties = MapsKt.createMapBuilder();
            properties.put("event", "shown");
            properties.put("last_review_attempt_at", Integer.valueOf(lastAttemptAt));
            properties.put("words_since_last_attempt", Integer.valueOf(wordsSinceLastAttempt));
            // A null EditorInfo and a null packageName both become an empty string, so
            // package_name is always present in the payload.
            String packageName = editorInfo != null ? editorInfo.packageName : null;
            if (packageName == null) {
                packageName = "";
            }
            properties.put("package_name", packageName);
            ReviewPromptAnalytics reviewPromptAnalytics = instance;
            reviewPromptAnalytics.addCommonProperties(properties);
            // Freezes the builder into a read-only map; the builder must not be touched after
            // this.
            Map<String, ? extends Object> builtProperties = MapsKt.build(properties);
            // Throws NullPointerException if getApplicationContext returned null, before any
            // request is built.
            Intrinsics.checkNotNull(applicationContext);
            reviewPromptAnalytics.postAnalytics(applicationContext, builtProperties);
        }
    }

    public static final void trackEvent(Context context, ReviewPromptEvent event, EditorInfo editorInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(event, "event");
        if (RemoteConfig.getBoolean("enable_review_prompt_analytics_v2")) {
            // Events that are not a ReviewFeedbackEvent become null here and are dropped by the
            // check below, as are the two feedback outcomes.
            ReviewFeedbackEvent reviewFeedbackEvent = event instanceof ReviewFeedbackEvent ? (ReviewFeedbackEvent) event : null;
            // Feedback outcomes are not reported here
            if (reviewFeedbackEvent == null || reviewFeedbackEvent == ReviewFeedbackEvent.USER_DECLINED_FEEDBACK || reviewFeedbackEvent == ReviewFeedbackEvent.USER_GAVE_FEEDBACK) {
                return;
            }
            Context applicationContext = context.getApplicationContext();
            Map<String, Object> properties = MapsKt.createMapBuilder();
            // Unlike trackPromptShown, this payload carries no attempt counters; the event field
            // is the enum's tracking key.
            String trackingKey = reviewFeedbackEvent.getTrackingKey();
            Intrinsics.checkNotNullExpressionValue(trackingKey, "getTrackingKey(...)");
            properties.put("event", trackingKey);
            String packageName = editorInfo != null ? editorInfo.packageName : null;
            if (packageName == null) {
                packageName = "";
            }
            properties.put("package_name", packageName);
            ReviewPromptAnalytics reviewPromptAnalytics = instance;
            reviewPromptAnalytics.addCommonProperties(properties);
            Map<String, ? extends Object> builtProperties = MapsKt.build(properties);
            Intrinsics.checkNotNull(applicationContext);
            reviewPromptAnalytics.postAnalytics(applicationContext, builtProperties);
        }
    }
}
