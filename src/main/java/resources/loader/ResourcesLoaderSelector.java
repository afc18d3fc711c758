/*
 * Picks a ResourceContextWrapper by running API level: from 30 upward it returns
 * ResourceContextWrapperFactory.create(), below 30 it returns null, so callers must handle
 * absence.
 */
package resources.loader;

import android.os.Build;

public final class ResourcesLoaderSelector {
    public static ResourceContextWrapper selectLoaderProvider() {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (30 <= sdkVersion && sdkVersion < 34) {
            return ResourceContextWrapperFactory.create();
        }
        if (sdkVersion >= 34) {
            return ResourceContextWrapperFactory.create();
        }
        return null;
    }
}
