package gesture;

import android.content.Context;
import android.util.Log;

/**
 * The gesture-typing library. Its native part is not in the tree: load tries it once and
 * records the failure, and gesture typing stays off.
 */
public final class GestureLibrary {
    private static final GestureLibrary INSTANCE = new GestureLibrary();
    private boolean attempted;
    private boolean loaded;

    private GestureLibrary() {
    }

    public static GestureLibrary getInstance() {
        return INSTANCE;
    }

    public synchronized void load(Context context) {
        // Only one attempt is made per process, whether or not it succeeded; a failed load is
        // never retried.
        if (attempted) {
            return;
        }
        attempted = true;
        try {
            System.loadLibrary("gesture");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.w("GestureLibrary", "gesture library not available", e);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }
}
