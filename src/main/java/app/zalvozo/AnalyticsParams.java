/*
 * A named trace that carries string attributes and is timed between start and stop.
 */
package app.zalvozo;

public interface AnalyticsParams {
  void putAttribute(String key, String value);

  void start();

  void stop();
}
