/*
 * Clock reading System.currentTimeMillis as a TimeStamp; constructible only within this package.
 */
package time;

import clock.Clock;
import clock.TimeStamp;

public final class MillisClock implements Clock {
  MillisClock() {
  }

  @Override
  public TimeStamp now() {
    return TimeStamp.Companion.fromMillis(System.currentTimeMillis());
  }
}
