/*
 * Volley success callback that resumes a suspended sticker load with the parsed Loaded state.
 */
package app.sticker.network;

import com.android.volley.Response;

import kotlinx.coroutines.CancellableContinuation;

final class SuccessListener<T> implements Response.Listener {
    /**
     * Shared with the ErrorListener of the same request; only one of the two resumes it per
     * request.
     */
    final CancellableContinuation<StickerState> continuation;

    SuccessListener(CancellableContinuation<? super StickerState> continuation) {
        this.continuation = (CancellableContinuation<StickerState>) continuation;
    }

    public final void deliver(StickerState.Loaded response) {
        // A successful kotlin.Result is the value itself.
        continuation.resumeWith(response);
    }

    @Override
    public void onResponse(Object object) {
        // The raw Listener type takes Object. The cast holds because StickerLoader's parse
        // function always produces a Loaded value.
        deliver((StickerState.Loaded) object);
    }
}
