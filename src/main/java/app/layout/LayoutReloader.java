package app.layout;

/**
 * Marks the keyboard as stale after something it is built from changed (layout type, install
 * attribution); the settings rebuild the
 * keyboard values on the next input view (KeyboardSettings.reloadIfChanged).
 */
public final class LayoutReloader {
    /**
     * Volatile so a flag set on one thread is seen by the thread that consumes it.
     */
    private static volatile boolean pending;

    private LayoutReloader() {
    }

    public static void reload() {
        pending = true;
    }

    /** True once after each reload call. */
    public static boolean consumePending() {
        // Reading and clearing happen together, so each reload call is reported once.
        boolean wasPending = pending;
        pending = false;
        return wasPending;
    }
}
