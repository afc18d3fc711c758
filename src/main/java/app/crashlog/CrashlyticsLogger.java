/*
 * Passes each CrashReporter call straight to the FirebaseCrashlytics instance given to the
 * constructor. logNonFatal first hands the throwable, with a fixed message, to another call and
 * then records it. The recordException and logException defaults reach Crashlytics through
 * logNonFatal.
 */
package app.crashlog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Provides a {@see CrashReporter} implementation for {@see FirebaseCrashlytics}. */
public final class CrashlyticsLogger implements CrashReporter {
  private final FirebaseCrashlytics crashlytics;

  public CrashlyticsLogger(FirebaseCrashlytics firebaseCrashlytics) {
    crashlytics = firebaseCrashlytics;
  }

  @Override
  public void setUserId(String identifier) {
    crashlytics.setUserId(identifier);
  }

  @Override
  public void logNonFatal(Throwable throwable) {
    fe.a_2.a.c(throwable, "Log nonfatal");
    crashlytics.recordException(throwable);
  }

  @Override
  public void setCustomKey(String key, String value) {
    crashlytics.setCustomKey(key, value);
  }

  @Override
  public void log(String message) {
    crashlytics.log(message);
  }
}
