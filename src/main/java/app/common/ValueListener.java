/*
 * Single-method callback that receives one value of type T.
 */
package app.common;

public interface ValueListener<T> {
    void invoke(T element);
}
