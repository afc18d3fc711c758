package app.push;

import android.content.Context;

import app.analytics2.EventLogger;
import app.settings.KeyboardSettings;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Registers the app for push messages and reports the current token once.
 */
public final class PushRegistration {
    private PushRegistration() {
    }

    /** Lets Firebase Messaging create and refresh the token for this install. */
    public static void register(Context context) {
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
    }

    /** Sends a token not yet synced as the "fcm_token" analytics user property. */
    public static void syncToken() {
        KeyboardSettings settings = KeyboardSettings.getInstance();
        String token = FcmTokenStore.getToken();
        if (settings.isFcmTokenSynced() || token.isEmpty()) {
            return;
        }
        EventLogger.setPreference("fcm_token", token);
        settings.setFcmTokenSynced(true);
    }
}
