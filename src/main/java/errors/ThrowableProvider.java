/*
 * Abstract factory whose subclasses build, but do not throw, a Throwable.
 */
package errors;

public abstract class ThrowableProvider {
    protected ThrowableProvider() {
        super();
    }

    protected abstract Throwable createThrowable();
}
