/*
 * Entry point for GIF searches and impression reporting: searchGifs checks connectivity, builds a
 * GifRequest and hands it to the service for its source, wrapping the caller's callback in a
 * SearchCallback. Both methods pick their service through GifServiceFactory.instance using the
 * source of the request or image.
 */
package app.gifs;

import gifservice.GifServiceFactory;

import app.gif.GifRequest;
import app.gif.ImageObject;

import app.common.AppUtils;
import common.ResultCallback;

import app.network.NetworkRequest;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.ixtebex.gifs.sydavik.source.tenor.model.TenorResponse;

import kotlin.text.StringsKt;

import app.gif.GifSource;

public final class SybeZaRepository {
    public static final SybeZaRepository INSTANCE = new SybeZaRepository();

    private SybeZaRepository() {
    }

    /**
     * Static, so callers do not need INSTANCE; it reports the chosen image to the service for that
     * image's source.
     */
    public static final void logImpression(ImageObject imageObject) {
        Intrinsics.checkNotNullParameter(imageObject, "imageObject");
        GifServiceFactory.instance.forSource(imageObject.getSource()).selectGif(imageObject);
    }

    public final NetworkRequest<TenorResponse> searchGifs(Context context, GifSource source, String keyword, boolean forceRefresh, boolean searchAll, int count, ResultCallback<SybeZaState> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Offline searches end here: the callback gets NoNetwork at once, and the caller receives
        // null instead of a request.
        if (!AppUtils.isNetworkConnected(context)) {
            callback.invoke(SybeZaState.NoNetwork.instance);
            return null;
        }

        // An empty keyword or any casing of "trending" makes a TRENDING request, so "Trending" and
        // "" are trending while "cats" is KEYWORD_BASED.
        GifRequest request = new GifRequest(
                keyword,
                source,
                searchAll,
                forceRefresh,
                count,
                keyword.length() == 0 || StringsKt.equals(keyword, "trending", true) ? GifRequest.RequestType.TRENDING : GifRequest.RequestType.KEYWORD_BASED
        );
        // The returned NetworkRequest comes straight from the service, and results arrive later
        // through SearchCallback.
        return GifServiceFactory.instance.forSource(request.getSource()).search(request, new SearchCallback(callback, request));
    }
}
