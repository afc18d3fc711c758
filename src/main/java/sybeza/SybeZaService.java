/*
 * Searches GIFs for a GifRequest, returning a NetworkRequest typed on the Tenor response and
 * reporting either ImageObject results or an OkHttpError to the callback; selectGif takes the
 * chosen image.
 */
package sybeza;

import app.gif.GifRequest;
import app.gif.ImageObject;
import app.network.NetworkRequest;

import com.ixtebex.common.utils.okhttp.OkHttpError;
import com.ixtebex.gifs.sydavik.source.tenor.model.TenorResponse;

import java.util.List;

public interface SybeZaService {

    NetworkRequest<TenorResponse> search(GifRequest gifRequest, SybeZaCallback callback);

    void selectGif(ImageObject gifEntity);

    public interface SybeZaCallback {
        void onResults(List<ImageObject> results);

        void onError(OkHttpError error);
    }
}
