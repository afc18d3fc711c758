package weakhandler;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A handler object which contains weak refence to {@code T} object.
 *
 * @param <T> of the Object referenced
 */
public class WeakHandler<T> extends Handler {

    /**
     * Held weakly so a message still queued does not keep the target alive.
     */
    private final WeakReference<T> reference;

    /**
     * Constructs WeakHandler on the main looper which has weak reference to the
     * Object
     *
     * @param reference to the object
     */
    public WeakHandler(T reference) {
        // Defaults to the main looper, so messages are handled on the UI thread.
        this(reference, Looper.getMainLooper());
    }

    /**
     * Construct WeakHandler which has weak referenced
     *
     * @param reference of the referene object
     * @param looper    to be used by this handler.
     */
    public WeakHandler(T reference, Looper looper) {
        super(looper);
        this.reference = new WeakReference<>(reference);
    }

    /**
     * Get the concrete object reference
     *
     * @return the reference
     */
    public T get() {
        // Returns null once the target has been collected; callers must check before use.
        return reference.get();
    }
}
