package app.common;

import Ac.Moshi;
import Vc.Intrinsics;

public final class ConfigHolder2 {
    public static final ConfigHolder2 INSTANCE = new ConfigHolder2();

    private ConfigHolder2() {
    }

    /**
     * One Moshi instance, built when the class loads and then shared.
     */
    public static final Moshi CONFIG;

    static {
        Moshi moshi = new Moshi.Builder().d();
        Intrinsics.e(moshi, "build(...)");
        CONFIG = moshi;
    }

}
