/*
 * Decides whether something falls inside a percentage sample. isSampled makes a fresh random draw
 * on every call. isInstallationSampled and isPartOfSampling seed the draw from string hashes, so
 * the same inputs always give the same answer. Both routes end in isInSample.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

import app.settings.KeyboardSettings;

import kotlin.random.Random;
import kotlin.random.RandomKt;

public final class Sampler {
    public static final Sampler instance = new Sampler();

    private Sampler() {
    }

    public static final boolean isSampled(double percentage) {
        return instance.isInSample(null, percentage);
    }

    private final boolean isInSample(Long seed, double percentage) {
        // A percentage of 0, a negative one or one above 100 is never sampled, and 100 always is,
        // without a draw. Otherwise a draw in [0, 100) at or below the percentage passes.
        if (percentage <= 0.0 || percentage > 100.0) {
            return false;
        }
        if (percentage == 100.0) {
            return true;
        }
        // Without a seed the draw is random; with one it is stable for that seed.
        return (seed == null ? Random.Default : RandomKt.Random(seed)).nextDouble(0.0, 100.0) <= percentage;
    }

    public static final boolean isInstallationSampled(double percentage) {
        Sampler sampler = instance;
        String installationId = KeyboardSettings.getInstance().getInstallationId();
        Intrinsics.checkNotNullExpressionValue(installationId, "getInstallationId(...)");
        return sampler.isPartOfSampling("AnalyticsSampling", installationId, percentage);
    }

    public final boolean isPartOfSampling(String seed, String id, double percentage) {
        Intrinsics.checkNotNullParameter(seed, "seed");
        Intrinsics.checkNotNullParameter(id, "id");
        // The int hash of id is sign-extended to long before the XOR. A fixed seed gives one fixed
        // draw, so raising the percentage for an install keeps every earlier member in the sample.
        return isInSample(id.hashCode() ^ ((long) seed.hashCode()), percentage);
    }
}
