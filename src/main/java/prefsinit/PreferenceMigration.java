package prefsinit;

import android.content.SharedPreferences;

/**
 * Brings stored preferences up to the current version: each step runs once, in order, and the
 * version reached is stored.
 */
public final class PreferenceMigration {
    private static final String KEY_VERSION = "prefs_version";
    private static final int CURRENT_VERSION = 1;

    private PreferenceMigration() {
    }

    public static void migrate(SharedPreferences prefs) {
        int version = prefs.getInt(KEY_VERSION, 0);
        if (version >= CURRENT_VERSION) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (version < 1 && prefs.contains("popup_on") && !prefs.contains("pref_popup_on")) {
            // The key-popup setting moved to its prefixed key.
            editor.putBoolean("pref_popup_on", prefs.getBoolean("popup_on", true));
        }
        editor.putInt(KEY_VERSION, CURRENT_VERSION).apply();
    }
}
