/*
 * Turns a network IOException into an OkHttpError subclass, chosen by exception type or by a
 * case-insensitive substring of its message. The tests run in the order connect, host lookup,
 * timeout, and the first match wins. For example, a SocketTimeoutException whose message contains
 * "failed to connect" becomes a ConnectionTimeoutError that carries the request's connect timeout.
 */
package app.network;

import com.ixtebex.common.utils.okhttp.ConnectionTimeoutError;
import com.ixtebex.common.utils.okhttp.OkHttpError;
import com.ixtebex.common.utils.okhttp.ReadTimeoutError;
import com.ixtebex.common.utils.okhttp.RequestError;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import kotlin.text.StringsKt;

public final class ErrorMapper {

    public static final OkHttpError fromIOException(
            IOException ioException, final NetworkRequest<?> request) {
        if (ioException instanceof ConnectException
                || (ioException.getMessage() != null
                        && StringsKt.contains(
                                ioException.getMessage(), "failed to connect", true))) {
            return new ConnectionTimeoutError(request.getConnectTimeout(), ioException);
        }

        if (ioException instanceof UnknownHostException
                || (ioException.getMessage() != null
                        && StringsKt.contains(
                                ioException.getMessage(), "Unable to resolve host", true))) {
            return new RequestError(
                    "Unable to resolve host: " + ioException.getMessage(), ioException);
        }
        // Any message containing "timeout", such as "Read timeout", counts as a read timeout and
        // carries the request's read timeout.
        if (ioException instanceof SocketTimeoutException
                || (ioException.getMessage() != null
                        && StringsKt.contains(ioException.getMessage(), "timeout", true))) {
            return new ReadTimeoutError(request.getReadTimeout(), ioException);
        } else {
            // The fallback keeps the original message, or a fixed text when the message is null.
            return new RequestError(
                    (ioException.getMessage() != null)
                            ? ioException.getMessage()
                            : "Network request failed",
                    ioException);
        }
    }
}
