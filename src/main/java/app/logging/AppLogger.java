package app.logging;

/**
 * Verbose logging to logcat, through Timber.
 */
public final class AppLogger {
    private AppLogger() {
    }

    public static void logVerbose(String message, Object... args) {
        Timber.logVerbose(message, args);
    }

    public static void logVerboseThrowable(Throwable t) {
        Timber.logVerboseThrowable(t);
    }
}
