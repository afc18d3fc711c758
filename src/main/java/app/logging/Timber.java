package app.logging;

import android.util.Log;

/**
 * Debug logging to logcat, in the manner of the Timber library. Forest is the instance Java
 * callers reach the static methods through; tag sets the tag of the next message on this thread.
 */
public final class Timber {
    public static final Timber Forest = new Timber();
    static final String TAG = "IxteBex";
    /**
     * Kept per thread, so a tag set on one thread never labels another thread's message.
     */
    private static final ThreadLocal<String> nextTag = new ThreadLocal<>();

    private Timber() {
    }

    /** Uses the tag for the next message logged on this thread. */
    public static Timber tag(String tag) {
        nextTag.set(tag);
        // Returns Forest so the log call can be chained onto it.
        return Forest;
    }

    public static void d(String message, Object... args) {
        Log.d(takeTag(), format(message, args));
    }

    public static void w(String message, Object... args) {
        Log.w(takeTag(), format(message, args));
    }

    public static void e(Throwable t) {
        Log.e(takeTag(), String.valueOf(t.getMessage()), t);
    }

    public static void e(Throwable t, String message, Object... args) {
        Log.e(takeTag(), format(message, args), t);
    }

    public static void logVerbose(String message, Object... args) {
        Log.v(takeTag(), format(message, args));
    }

    public static void logVerboseThrowable(Throwable t) {
        Log.v(takeTag(), String.valueOf(t.getMessage()), t);
    }

    static String takeTag() {
        String tag = nextTag.get();
        // With no tag set, the default TAG is used and there is nothing to clear.
        if (tag == null) {
            return TAG;
        }
        // Removed after one use, so the tag applies only to the next message.
        nextTag.remove();
        return tag;
    }

    /** Formats only when arguments are given, so a message holding '%' is logged as it is. */
    static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
