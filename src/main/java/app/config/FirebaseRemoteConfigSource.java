package app.config;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Map;

/**
 * RemoteConfig backed by Firebase Remote Config.
 */
public final class FirebaseRemoteConfigSource implements RemoteConfig {
    private final FirebaseRemoteConfig firebaseRemoteConfig;

    public FirebaseRemoteConfigSource(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.firebaseRemoteConfig = firebaseRemoteConfig;
    }

    @Override
    public void applyConfig(FirebaseRemoteConfigSettings settings) {
        // Applied asynchronously; the returned task is not kept.
        firebaseRemoteConfig.setConfigSettingsAsync(settings);
    }

    @Override
    public void setDefaults(Map<String, Object> defaults) {
        // Defaults are read for keys that have no activated fetched value.
        firebaseRemoteConfig.setDefaultsAsync(defaults);
    }

    @Override
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // Fetched values stay invisible until activate() is called.
        return firebaseRemoteConfig.fetch(minimumFetchIntervalInSeconds);
    }

    @Override
    public Task<Boolean> activate() {
        // The task's result tells whether activation changed the active values.
        return firebaseRemoteConfig.activate();
    }

    @Override
    public String getString(String key) {
        return firebaseRemoteConfig.getString(key);
    }

    @Override
    public boolean getBoolean(String key) {
        return firebaseRemoteConfig.getBoolean(key);
    }

    @Override
    public long getLong(String key) {
        return firebaseRemoteConfig.getLong(key);
    }

    @Override
    public double getDouble(String key) {
        return firebaseRemoteConfig.getDouble(key);
    }
}
