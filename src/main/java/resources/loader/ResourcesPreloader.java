/*
 * Offers a static preload entry point whose body performs no work, so calls have no effect.
 */
package resources.loader;

public final class ResourcesPreloader {
    public static void preload() {
    }
}
