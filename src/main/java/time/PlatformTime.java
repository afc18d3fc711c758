/*
 * Picks the clock and random generator by Android API level, read once by reflection. Level 34 and
 * up gets JdkRandomGenerator, otherwise the base factory; level 26 and up gets InstantClock,
 * otherwise MillisClock.
 */
package time;

import platform.BasePlatform;

import util.random.jdk.JdkRandomGenerator;

import clock.Clock;

import util.random.RandomGenerator;

/**
 * Centralised time utilities (clock + RNG factory) for Android runtimes.
 */
public class PlatformTime extends BasePlatform {

  private static final class SdkVersion {
    public static final SdkVersion INSTANCE = new SdkVersion();
    public static final Integer sdkInt = read();
    private static Integer read() {
      Integer value = null;
      try {
        Class<?> buildVersion = Class.forName("android.os.Build$VERSION");
        Object raw = buildVersion.getField("SDK_INT").get(null);
        if (raw instanceof Integer) value = (Integer) raw;
      } catch (Throwable ignored) {
        // Unit tests or non-Android runtimes may not expose these members.
      }
      // A missing or non-positive level becomes null, which isSdkAtLeast treats as meeting every
      // minimum, so non-Android runtimes get the newer choices.
      return (value != null && value > 0) ? value : null;
    }
  }

  private boolean isSdkAtLeast(int minSdk) {
    Integer current = SdkVersion.sdkInt;
    // E.g. level 30 passes a minimum of 26 but not 34.
    return current == null || current >= minSdk;
  }

  @Override
  public RandomGenerator createFactory() {
    if (isSdkAtLeast(34)) {
      return new JdkRandomGenerator();
    }
    // Below API 34, use the base implementation.
    return super.createFactory();
  }

  @Override
  public Clock createClock() {
    if (isSdkAtLeast(26)) {
      return new InstantClock();
    }
    return new MillisClock();
  }
}
