package app.transport2;

/**
 * A generic way of reporting exceptions.
 */
public interface ErrorCallback {
    /**
     * Called to report the error to the client code.
     *
     * @param exception the exception generated.
     */
    void onError(Exception exception);
}
