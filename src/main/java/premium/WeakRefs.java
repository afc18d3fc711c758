package premium;

import app.common.VoidAction;

import java.lang.ref.WeakReference;

/** Callbacks held through a weak reference, so the billing client never keeps the caller alive. */
public final class WeakRefs {
    private WeakRefs() {}

    /** Runs the referenced action if it is still reachable; does nothing once it was collected. */
    public static VoidAction wrap(WeakReference<? extends VoidAction> reference) {
        return () -> {
            VoidAction action = reference.get();
            if (action != null) {
                action.invoke();
            }
        };
    }
}
