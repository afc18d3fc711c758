package app.engine;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Global switch and generation counter of the suggestion engine. reset() starts a new generation,
 * so lookups begun before it (with the old flags and models) can be recognised as stale.
 */
public final class SuggestionEngine {
    private static volatile boolean enabled = true;
    private static final AtomicInteger generation = new AtomicInteger();

    private SuggestionEngine() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void reset() {
        generation.incrementAndGet();
    }

    public static int getGeneration() {
        return generation.get();
    }
}
