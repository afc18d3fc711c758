/*
 * Creates a fresh platform ResourcesLoader on each call, sharing no instance.
 */
package resources.loader;

import android.content.res.loader.ResourcesLoader;

public final class ResourcesLoaderFactory {
    public static ResourcesLoader createLoader() {
        return new ResourcesLoader();
    }
}
