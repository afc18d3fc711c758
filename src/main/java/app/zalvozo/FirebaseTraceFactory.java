package app.zalvozo;

import Eb.e_2;

import androidx.annotation.NonNull;

public final class FirebaseTraceFactory implements TraceFactory {
  private final e_2 firebasePerformance;

  public FirebaseTraceFactory(@NonNull e_2 firebasePerformance) {
    this.firebasePerformance = firebasePerformance;
  }

  @Override
  public AnalyticsParams newTrace(@NonNull String traceName) {
    // A fresh FirebaseTrace is returned every call. Nothing is cached or started here.
    return new FirebaseTrace(firebasePerformance, traceName);
  }
}
