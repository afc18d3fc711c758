package app.analytics;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * AnalyticsTracker backed by Firebase Analytics.
 */
public final class FirebaseAnalyticsTracker implements AnalyticsTracker {
    private final FirebaseAnalytics firebaseAnalytics;

    /**
     * All calls go straight through to this instance, with no checks or changes.
     */
    public FirebaseAnalyticsTracker(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        firebaseAnalytics.logEvent(name, params);
    }

    @Override
    public void setUserProperty(String name, String value) {
        firebaseAnalytics.setUserProperty(name, value);
    }

    @Override
    public Task<String> getAppInstanceId() {
        // Completes when Firebase has the id; it can also fail.
        return firebaseAnalytics.getAppInstanceId();
    }
}
