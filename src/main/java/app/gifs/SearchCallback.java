/*
 * Adapts one GIF service search to a ResultCallback of SybeZaState: results become Loaded paired
 * with the request that produced them, and errors are logged and reported as ErrorRetry.
 */
package app.gifs;

import app.gif.GifRequest;
import app.gif.ImageObject;

import common.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsEvent;

import app.analytics2.EventLogger;
import app.logging.Timber;

import com.ixtebex.common.utils.okhttp.OkHttpError;

import java.util.List;

import sybeza.SybeZaService;

/**
 * Turns service results into SybeZaState values. Results are paired with the originating
 * request so consumers can tell which query they answer.
 */
public final class SearchCallback implements SybeZaService.SybeZaCallback {
    final ResultCallback<SybeZaState> callback;
    /**
     * Final and shared by every Loaded state this callback produces.
     */
    final GifRequest request;

    SearchCallback(ResultCallback<SybeZaState> resultCallback, GifRequest gifRequest) {
        this.callback = resultCallback;
        this.request = gifRequest;
    }

    @Override
    public final void onResults(List<ImageObject> images) {
        Intrinsics.checkNotNullParameter(images, "images");
        this.callback.invoke(new SybeZaState.Loaded(images, this.request));
    }

    @Override
    public final void onError(OkHttpError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The error is logged before the UI state is sent, and the GIF_ERROR analytics event is
        // recorded after it.
        Timber.Forest.e(error);
        this.callback.invoke(SybeZaState.ErrorRetry.instance);
        EventLogger.logSimpleEvent(AnalyticsEvent.GIF_ERROR);
    }
}
