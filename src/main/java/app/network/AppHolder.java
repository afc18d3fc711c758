/*
 * Lazily creates and caches one RequestDispatcher for every caller of the singleton.
 */
package app.network;

public final class AppHolder {

    public static final AppHolder INSTANCE = new AppHolder();
    private static volatile RequestDispatcher sharedState;

    private AppHolder() {}

    public static final int MAX_SIZE = 8;

    public final RequestDispatcher getSharedState() {
        RequestDispatcher state = sharedState;
        // The volatile read skips the lock once the dispatcher is set. The recheck under the lock
        // stops two threads from both creating one.
        if (state == null) {
            synchronized (this) {
                state = sharedState;
                if (state == null) {
                    state = new RequestDispatcher();
                    sharedState = state;
                }
            }
        }
        return state;
    }
}
