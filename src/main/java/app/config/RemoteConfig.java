package app.config;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Map;

/**
 * The remote config source the app reads: settings and in-app defaults go in, fetched values are
 * activated and read by key.
 */
public interface RemoteConfig {
    void applyConfig(FirebaseRemoteConfigSettings settings);

    /**
     * Values here are what reads return until fetched values are activated.
     */
    void setDefaults(Map<String, Object> defaults);

    /**
     * Fetched values take effect only after activate().
     */
    Task<Void> fetch(long minimumFetchIntervalInSeconds);

    Task<Boolean> activate();

    String getString(String key);

    boolean getBoolean(String key);

    long getLong(String key);

    double getDouble(String key);
}
