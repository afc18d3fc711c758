package com.ixtebex.common.utils.okhttp;

import androidx.annotation.NonNull;

/**
 * Error for connection timeout (failure to establish connection within timeout period).
 *
 * <p>Indicates the client was unable to connect to the server within the specified timeout.
 */
public final class ConnectionTimeoutError extends OkHttpError {

    private final long timeoutMs;

    /**
     * Creates a new connection timeout error.
     *
     * @param timeoutMs The connection timeout value that was exceeded in milliseconds
     * @param cause The underlying exception that caused this error
     */
    public ConnectionTimeoutError(long timeoutMs, @NonNull Throwable cause) {
        // The message embeds the limit in milliseconds so logs show which timeout was exceeded
        // without reading the field; the third argument is passed as null.
        super("Connection timeout: Failed to connect to server within " + timeoutMs + "ms", cause);
        this.timeoutMs = timeoutMs;
    }
}
