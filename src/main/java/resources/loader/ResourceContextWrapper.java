/*
 * Contract for deriving a Context from another plus a resource-id map.
 */
package resources.loader;

import android.content.Context;

import java.util.Map;

public interface ResourceContextWrapper {
    Context wrapContext(Context context, Map<Integer, Integer> resourceIdMap);
}
