/*
 * Abstraction over a source of the current time in milliseconds.
 */
package time2;

public interface Clock {
    long now();
}
