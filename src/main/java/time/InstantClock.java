/*
 * Clock that samples java.time.Instant and converts it to a TimeStamp via InstantConverter; only
 * this package can construct it.
 */
package time;

import clock.Clock;
import clock.TimeStamp;

import clock.convert.InstantConverter;

import java.time.Instant;

public final class InstantClock implements Clock {
  InstantClock() {
  }

  @Override
  public TimeStamp now() {
    Instant instant = Instant.now();
    return InstantConverter.fromInstant(instant);
  }
}
