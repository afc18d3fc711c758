/*
 * Keeps a sampling rate loaded from remote config and asks Sampler whether to sample at it; until
 * loadSamplingRate runs, the rate is 0.0.
 */
package app.perf;

import app.analytics.Sampler;

import app.flags.RemoteConfig;

import kotlin.ranges.RangesKt;

public final class Experiments {
    private static double samplingRate;
    public static final Experiments INSTANCE = new Experiments();
    public static final int SAMPLE_INTERVAL = 8;

    private Experiments() {
    }

    /**
     * For example, a remote value of 150 is stored as 100 and -3 as 0.
     */
    public static final void loadSamplingRate() {
        // Clamp the remote value to the 0..100 range
        samplingRate = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(RemoteConfig.getDouble("keystroke_perf_trace_sampling_rate"), 0.0d), 100.0d);
    }

    public static final boolean isSampled() {
        return Sampler.isSampled(samplingRate);
    }
}
