package keyboard.cache;

import java.util.HashMap;
import java.util.Map;

/** Which icon set each key icon id of the current keyboard is drawn from. */
public final class IconCache {
    /**
     * Maps action id to icon set; id 0 is never stored.
     */
    private final Map<Integer, Integer> iconSets = new HashMap<>();

    /** Records that actionId is drawn from iconSet (0 ids, keys without icon, are skipped). */
    public synchronized void register(int actionId, int iconSet) {
        if (actionId != 0) {
            iconSets.put(actionId, iconSet);
        }
    }

    public synchronized boolean isRegistered(int actionId) {
        return iconSets.containsKey(actionId);
    }

    public synchronized int getIconSet(int actionId) {
        Integer set = iconSets.get(actionId);
        // An unregistered id reads as set 0, the same as an id registered with set 0; isRegistered
        // tells them apart.
        return set == null ? 0 : set;
    }

    public synchronized void clear() {
        iconSets.clear();
    }
}
