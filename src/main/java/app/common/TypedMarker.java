/*
 * Declares a generic interface with no methods; it adds no behavior of its own.
 */
package app.common;

public interface TypedMarker<T> {
}
