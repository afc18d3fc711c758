/*
 * Implements the trace abstraction on Firebase Performance. The constructor creates one Trace
 * under the given name, and the attribute, start and stop calls pass straight to it, so each
 * instance times one interval.
 */
package app.zalvozo;

import com.google.firebase.perf.FirebasePerformance;

import androidx.annotation.NonNull;

import com.google.firebase.perf.metrics.Trace;

public final class FirebaseTrace implements AnalyticsParams {
  @NonNull private final String traceName;
  @NonNull private final Trace trace;

  public FirebaseTrace(@NonNull FirebasePerformance firebasePerformance, @NonNull String traceName) {
    this.traceName = traceName;
    trace = firebasePerformance.newTrace(traceName);
  }

  @Override
  public void putAttribute(@NonNull String key, @NonNull String value) {
    trace.putAttribute(key, value);
  }

  @Override
  public void start() {
    trace.start();
  }

  @Override
  public void stop() {
    trace.stop();
  }
}
