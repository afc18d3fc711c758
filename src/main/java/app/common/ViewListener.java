package app.common;

/**
 * Single-method callback that receives one value of type T.
 */
public interface ViewListener<T> {
    void invoke(T element);
}
