/*
 * Supplies one value of type T on demand through getValue.
 */
package app.flags;

public interface ValueProvider<T extends Object> {
   T getValue();
}
