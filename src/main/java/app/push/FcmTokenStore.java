package app.push;

import android.content.SharedPreferences;

import app.settings.KeyboardSettings;

/**
 * Keeps the Firebase Cloud Messaging token in the no-backup settings; a new token is marked as not
 * yet synced.
 */
public final class FcmTokenStore {
    private static final String KEY_TOKEN = "fcm_token";

    private FcmTokenStore() {
    }

    public static void saveToken(String token) {
        KeyboardSettings settings = KeyboardSettings.getInstance();
        SharedPreferences prefs = settings.getNoBackupPrefs();
        if (token != null && !token.equals(prefs.getString(KEY_TOKEN, null))) {
            prefs.edit().putString(KEY_TOKEN, token).apply();
            settings.setFcmTokenSynced(false);
        }
    }

    /** The saved token, or "" before one arrives. */
    public static String getToken() {
        return KeyboardSettings.getInstance().getNoBackupPrefs().getString(KEY_TOKEN, "");
    }
}
