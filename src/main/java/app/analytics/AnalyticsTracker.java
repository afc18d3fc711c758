package app.analytics;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;

/**
 * Where analytics events and user properties go.
 */
public interface AnalyticsTracker {
    /**
     * params may carry any number of event parameters.
     */
    void logEvent(String name, Bundle params);

    void setUserProperty(String name, String value);

    /**
     * The id comes back asynchronously through the task.
     */
    Task<String> getAppInstanceId();
}
