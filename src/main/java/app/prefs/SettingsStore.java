package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.core.AppServices;

/**
 * Reads and writes the user's settings (the keys of the settings screens) in the app's default
 * shared preferences. Missing integers read as 0 and missing switches as off.
 */
public final class SettingsStore {
    private final SharedPreferences preferences;

    public SettingsStore() {
        this(AppServices.getAppContext());
    }

    public SettingsStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public boolean isEnabled(String key) {
        return preferences.getBoolean(key, false);
    }

    public static int readInt(Context context, String key) {
        return new SettingsStore(context).getInt(key);
    }
}
