package pool;

/** Pools of reusable objects hand their objects out with a releaser that puts them back. */
public final class ObjectPool {
    private ObjectPool() {
    }

    /** Takes an object back into its pool. */
    public interface Releaser<T> {
        void release(T item);
    }
}
