package storage;

/**
 * A key-value store for one value type.
 */
public interface PrefsStore<T> {
    void put(String key, T value);

    /** The stored value, or null when the key is absent. */
    T get(String key);
}
