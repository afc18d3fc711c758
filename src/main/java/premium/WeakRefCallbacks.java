package premium;

import common.ResultCallback;

import java.lang.ref.WeakReference;

/** Result callbacks held through a weak reference (see WeakRefs). */
public final class WeakRefCallbacks {
    private WeakRefCallbacks() {}

    /** Delivers the result to the referenced callback if it is still reachable. */
    public static <T> ResultCallback<T> wrapCallback(WeakReference<? extends ResultCallback<T>> reference) {
        return result -> {
            ResultCallback<T> callback = reference.get();
            if (callback != null) {
                callback.invoke(result);
            }
        };
    }
}
