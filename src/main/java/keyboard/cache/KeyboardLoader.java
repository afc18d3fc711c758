package keyboard.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps what was read from keyboard layout resources (keyed by resource id), so building the
 * same layout again does not parse its XML again.
 */
public final class KeyboardLoader {
    /**
     * Values are untyped, and callers cast to whatever they stored. An id never stored gives null.
     */
    private final Map<Integer, Object> parsedLayouts = new HashMap<>();

    /**
     * Instances come only from newInstance.
     */
    private KeyboardLoader() {
    }

    public static KeyboardLoader newInstance() {
        return new KeyboardLoader();
    }

    public synchronized Object getParsedLayout(int resourceId) {
        return parsedLayouts.get(resourceId);
    }

    public synchronized void putParsedLayout(int resourceId, Object layout) {
        parsedLayouts.put(resourceId, layout);
    }

    public synchronized void clear() {
        // After this, the next build of every layout parses its XML again.
        parsedLayouts.clear();
    }
}
