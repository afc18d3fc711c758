package com.ixtebex.keyboard.layout.builder.utils;

/** Whether the keyboards shown in the current input session had to be built (cache misses). */
public final class LayoutCache {
    private static volatile boolean cacheMiss;
    private static volatile int builds;

    private LayoutCache() {
    }

    /**
     * After this, the stats cover only builds recorded since this call.
     */
    public static void resetSessionStats() {
        cacheMiss = false;
        builds = 0;
    }

    public static void recordBuild() {
        cacheMiss = true;
        builds++;
    }

    public static boolean wasCacheMiss() {
        return cacheMiss;
    }

    public static int getBuildCount() {
        return builds;
    }
}
