package app.logging;

import android.util.Log;

/**
 * Debug logging to logcat, through Timber.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String message) {
        Timber.d(message);
    }

    public static void logVerbose(String message, Object... args) {
        Timber.logVerbose(message, args);
    }

    public static void logDebugThrowable(Throwable t) {
        // String.valueOf turns a null message into the text "null", so Log.d always gets a string.
        Log.d(Timber.takeTag(), String.valueOf(t.getMessage()), t);
    }
}
