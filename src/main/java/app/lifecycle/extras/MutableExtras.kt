package app.lifecycle.extras

/**
 * A mutable implementation of [Extras].
 *
 * This class is useful when you need to add, update or override key-value pairs.
 *
 * You can initialize it from existing [Extras] (optional), and then put new values
 * using [set] and read them back with [get].
 *
 * @param initialExtras Optional initial [Extras] to start from. Defaults to [Extras.Empty].
 */
class MutableExtras(
    initialExtras: Extras = Empty
) : Extras() {

    /**
     * Runs after the superclass constructor, so map already exists; copied entries are present
     * before any set call and can be overwritten by it.
     */
    init {
        // Copy all key-value pairs from the initial extras to this instance
        map.putAll(initialExtras.map)
    }

    /**
     * Retrieve the value associated with the given [key].
     *
     * @param key The typed [Key] to retrieve.
     * @return The value associated with the key (may be null).
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun <T> get(key: Key<T>): T? =
        map[key] as T?

    /**
     * Associate the given [key] with the provided [value].
     *
     * If a value was already present for this [key], it will be replaced.
     *
     * @param key The typed [Key] to associate with.
     * @param value The value to store.
     */
    operator fun <T> set(key: Key<T>, value: T?) {
        // A null value is stored rather than removed, so get cannot tell a stored null from a
        // missing key.
        map[key] = value
    }
}
