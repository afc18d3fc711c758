/*
 * Builds a new FirebaseTrace for each requested name, all sharing the FirebasePerformance instance
 * given at construction; nothing is cached or started here.
 */
package app.zalvozo;

import com.google.firebase.perf.FirebasePerformance;

import androidx.annotation.NonNull;

public final class FirebaseTraceFactory implements TraceFactory {
  private final FirebasePerformance firebasePerformance;

  public FirebaseTraceFactory(@NonNull FirebasePerformance firebasePerformance) {
    this.firebasePerformance = firebasePerformance;
  }

  @Override
  public AnalyticsParams newTrace(@NonNull String traceName) {
    return new FirebaseTrace(firebasePerformance, traceName);
  }
}
