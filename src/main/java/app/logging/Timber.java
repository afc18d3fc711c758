package app.logging;

import android.util.Log;

/**
 * Debug logging to logcat under one tag, in the manner of the Timber library. Forest is the
 * instance Java callers reach the static methods through.
 */
public final class Timber {
    public static final Timber Forest = new Timber();
    static final String TAG = "IxteBex";

    private Timber() {
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    public static void logVerbose(String message, Object... args) {
        Log.v(TAG, format(message, args));
    }

    public static void logVerboseThrowable(Throwable t) {
        Log.v(TAG, String.valueOf(t.getMessage()), t);
    }

    /** Formats only when arguments are given, so a message holding '%' is logged as it is. */
    static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
