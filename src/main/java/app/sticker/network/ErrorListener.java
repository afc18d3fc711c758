/*
 * Volley error callback that resumes a suspended sticker load with the ErrorRetry state for any
 * error, so a failed request never leaves the caller suspended. Parse errors are also sent to the
 * crash reporter as non-fatal.
 */
package app.sticker.network;

import app.core.AppServices;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;

final class ErrorListener implements Response.ErrorListener {

    final CancellableContinuation<StickerState> continuation;

    ErrorListener(CancellableContinuation<? super StickerState> continuation) {
        super();
        // The unchecked cast lets the continuation be resumed with a StickerState value directly.
        this.continuation = (CancellableContinuation<StickerState>) continuation;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        boolean parseError =
                error instanceof ParseError;
        // Only ParseError reaches the crash reporter; other errors such as timeouts are just
        // printed.
        if (parseError) {
            AppServices.getCrashReporter().logNonFatal(error);
        }
        error.printStackTrace();
        Continuation<? super StickerState> from = continuation;
        // A successful kotlin.Result is the value itself.
        from.resumeWith(StickerState.ErrorRetry.instance);
    }
}
