/*
 * Returns the Throwable the given provider builds, without throwing it.
 */
package errors;

public final class ThrowableUtils {
    public static Throwable getThrowable(ThrowableProvider thrower) {
        Throwable throwable = thrower.createThrowable();
        return throwable;
    }
}
