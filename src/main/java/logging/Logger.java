package logging;

import android.util.Log;

/**
 * Logging to logcat under one tag. The static methods serve most callers; getInstance and forest
 * hand out the one instance for callers that keep a logger.
 */
public final class Logger {
    private static final String TAG = "IxteBex";
    /**
     * This is the one instance; getInstance returns the same object.
     */
    public static final Logger forest = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return forest;
    }

    public static void log(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void v(String message, Object... args) {
        Log.v(TAG, format(message, args));
    }

    public static void logVerbose(String message, Object... args) {
        Log.v(TAG, format(message, args));
    }

    public void warn(String message) {
        Log.w(TAG, message);
    }

    public static void logThrowable(Throwable t) {
        // A null exception message is logged as the text "null".
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    public static void logDebugThrowable(Throwable t) {
        Log.d(TAG, String.valueOf(t.getMessage()), t);
    }

    public static void logVerboseThrowable(Throwable t) {
        Log.v(TAG, String.valueOf(t.getMessage()), t);
    }

    private static String format(String message, Object... args) {
        // Without args the message is logged as is, so a % in it is safe. With args, a bad pattern
        // makes String.format throw.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
