package app.logging;

import android.util.Log;

/**
 * Verbose and debug logging to logcat, through Timber.
 */
public final class AppLogger {
    private AppLogger() {
    }

    /** Uses the tag for the next message logged on this thread. */
    public static void tag(String tag) {
        Timber.tag(tag);
    }

    public static void logVerbose(String message, Object... args) {
        Timber.logVerbose(message, args);
    }

    public static void logVerboseThrowable(Throwable t) {
        Timber.logVerboseThrowable(t);
    }

    public static void logDebug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void logDebugThrowableWithMessage(Throwable t, String message) {
        // Takes the pending tag the way Timber's own calls do, so a tag set with tag() is used and
        // cleared here too. The message is never formatted.
        Log.d(Timber.takeTag(), message, t);
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }
}
