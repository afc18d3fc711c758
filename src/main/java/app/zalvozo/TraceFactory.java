/*
 * Supplies a fresh trace object for a name, hiding the analytics backend.
 */
package app.zalvozo;

public interface TraceFactory {
  AnalyticsParams newTrace(String tracerName);
}
