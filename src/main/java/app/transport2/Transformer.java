package app.transport2;

/**
 * A transformer class that is used any time a conversion needs to be performed between different
 * types. For example, used to transform serializable instance to byte array so a transmittable
 * event can be created.
 *
 * @param <T> source object type
 * @param <U> target type.
 */
public interface Transformer<T, U> {
    /**
     * For a transport this turns each payload into the bytes that are sent.
     */
    U apply(T t);
}
