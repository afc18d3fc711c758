package com.ixtebex.common.utils.okhttp;

import androidx.annotation.NonNull;

/**
 * Error for read timeout (server didn't respond within timeout period).
 *
 * <p>Indicates the server didn't send a response within the expected timeout period.
 * The connection was established but no data was received.
 */
public final class ReadTimeoutError extends OkHttpError {

    private final long timeoutMs;

    /**
     * Creates a new read timeout error.
     *
     * @param timeoutMs The read timeout value that was exceeded in milliseconds
     * @param cause The underlying exception that caused this error
     */
    public ReadTimeoutError(long timeoutMs, @NonNull Throwable cause) {
        // Same shape as the connection timeout, but this one means the connection was made and the
        // read stalled, so callers can tell the two apart by type.
        super("Read timeout: Failed to read data within " + timeoutMs + "ms", cause);
        this.timeoutMs = timeoutMs;
    }
}
