package common;

/**
 * Supplies a name for what it marks, such as a trace; by default the simple name of the
 * implementing class, so a marker class needs no members of its own.
 */
public interface StringSupplier<T> {
    default String get() {
        // The runtime class is used, so each implementation reports its own name; an anonymous
        // class gives an empty string.
        return getClass().getSimpleName();
    }
}
