/*
 * Holds one Moshi instance with default settings, built once when the class first loads and shared
 * through CONFIG.
 */
package app.common;

import com.squareup.moshi.Moshi;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigHolder2 {
    public static final ConfigHolder2 INSTANCE = new ConfigHolder2();

    private ConfigHolder2() {
    }

    public static final Moshi CONFIG;

    static {
        Moshi moshi = new Moshi.Builder().build();
        Intrinsics.checkNotNullExpressionValue(moshi, "build(...)");
        CONFIG = moshi;
    }

}
