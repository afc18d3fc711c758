package resources.loader;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a context with the resource loader of this API level, when there is one, so that the
 * remapped resource ids of the app are answered through it; otherwise the context is returned as
 * it is.
 */
public final class ContextUtils {
    /** Resource id remappings applied to wrapped contexts; none unless a loader registers some. */
    private static final Map<Integer, Integer> RESOURCE_ID_MAP = new HashMap<>();

    private ContextUtils() {
    }

    /**
     * Returns the given context itself when no wrapper is selected, so callers must not assume a
     * new object.
     */
    public static Context wrapContextIfAvailable(Context context) {
        ResourceContextWrapper wrapper = ResourcesLoaderSelector.selectLoaderProvider();
        return wrapper == null ? context : wrapper.wrapContext(context, RESOURCE_ID_MAP);
    }
}
