package app.crashlog;

/** Wrapper used to handle logging errors, nonfatal exceptions and setting keys for filtering. */
public interface CrashReporter {

  /** Sets the user identifier attached to crash reports. */
  void setUserId(String userId);

  /** Records a nonfatal throwable. */
  void logNonFatal(Throwable throwable);

  /** Records a nonfatal throwable; the same as logNonFatal. */
  default void recordException(Throwable throwable) {
    logNonFatal(throwable);
  }

  /** Records a nonfatal throwable; the same as logNonFatal. */
  default void logException(Throwable throwable) {
    logNonFatal(throwable);
  }

  /** Adds custom string key to filter through crash reports. */
  void setCustomKey(String key, String value);

  /** Logs a custom string message to the crash reports. */
  void log(String message);
}
