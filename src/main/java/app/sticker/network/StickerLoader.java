/*
 * Loads one network tab's stickers through Kotlin's continuation API, from Java. The category URL
 * comes from the view model's tab config, and a Volley GET tagged with requestTag is queued for
 * it. The method then returns COROUTINE_SUSPENDED until SuccessListener or ErrorListener resumes
 * the continuation. Volley's parse step calls parseStickers to turn the body into a Loaded state.
 * cancelRequests cancels every queued request carrying the same tag.
 */
package app.sticker.network;

import android.content.Context;

import app.common.GsonHolder;
import app.network.volley.BaseJsonRequest;
import app.network.volley.RequestManager;
import app.network.volley.RetryPolicy;
import app.stickers.config.StickerConfigNetworkModel;
import app.stickers.config.TabModel;

import com.android.volley.Response;
import com.ixtebex.stickers.common.StickerScreenViewModel;
import com.google.gson.Gson;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import okhttp3.HttpUrl;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class StickerLoader {

    private final StickerScreenViewModel viewModel;

    private final Context context;

    private final String requestTag;

    public StickerLoader(final StickerScreenViewModel viewModel, final Context context, final String requestTag) {
        this.viewModel = viewModel;
        this.context = context;
        this.requestTag = requestTag;
    }

    /**
     * Decodes the body with the charset from the headers, parses it with Gson and validates it, so
     * malformed data throws here. Stickers whose info URL the config cannot produce are dropped:
     * five stickers with one null info URL yield four items. The group and search options are
     * copied through unchanged.
     */
    private StickerState.Loaded parseStickers(StickerConfigNetworkModel config, TabModel.NetworkTab tab, NetworkResponse response, String charsetFromHeaders) {
        Gson gson = GsonHolder.PLAIN_GSON;
        byte[] bytes = response.data;
        NetworkStickerModel networkStickerModel = gson.fromJson(new String(bytes, Charset.forName(charsetFromHeaders)),
                new StickerModelTypeToken().getType());
        NetworkStickerModel stickerModel = (NetworkStickerModel) networkStickerModel;
        stickerModel.validate();
        List<StickerItem> items = new ArrayList<>();
        for (NetworkStickerModel.Sticker element : stickerModel.getStickers()) {
            String stickerInfoUrl = config.getInfoUrl(element.getId());
            if (stickerInfoUrl == null) continue;
            StickerItem.Companion companion = StickerItem.Companion;
            StickerItem stickerItem = companion.fromCategory(element, tab, stickerInfoUrl, stickerModel.getGroup());
            items.add(stickerItem);
        }
        return new StickerState.Loaded(items, stickerModel.getGroup(), stickerModel.getSearchButtonOptions());
    }

    //cancel pending requests
    public final void cancelRequests() {
        // Any request tagged with requestTag is cancelled, including loads started by other calls
        // on this loader.
        RequestManager.Companion.fromContext(context).cancelAll(requestTag);
    }

    public final Object loadStickers(final TabModel.NetworkTab tab, Continuation<? super StickerState> $completion) {
        // intercepted makes resumption dispatch back onto the caller's dispatcher.
        // initCancellability links this continuation to the caller's job, so cancelling the caller
        // cancels the wait.
        CancellableContinuationImpl continuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted($completion), 1);
        continuation.initCancellability();
        StickerConfigNetworkModel config = viewModel.getTabState();
        final HttpUrl cat_url;
        // With no tab config, or no URL for this tab, the continuation is resumed at once.
        // getResult below then returns ErrorRetry directly instead of suspending.
        if (config == null || (cat_url = config.urlForCategory(tab)) == null) {
            // A successful kotlin.Result is the value itself.
            continuation.resumeWith(StickerState.ErrorRetry.instance);
        } else {
            String uri;
            HttpUrl resolvedUrl;
            if (tab.getSourceTag() != null) {
                // HttpUrl's builder encodes the source tag as the source_tag query parameter.
                resolvedUrl = cat_url.newBuilder().addQueryParameter("source_tag", tab.getSourceTag()).build();
                uri = resolvedUrl.toString();
            } else {
                uri = cat_url.toString();
            }
            // Method 0 is Volley's GET, sent with no JSON body and an empty header map. Both
            // listeners share the continuation, and whichever Volley calls resumes it.
            BaseJsonRequest stickerRequest = new BaseJsonRequest(0, uri, (org.json.JSONObject) null, new SuccessListener(continuation),
                    new ErrorListener(continuation), new Function2<NetworkResponse, String, Response<StickerState.Loaded>>() {

                @Override
                public final Response<StickerState.Loaded> invoke(NetworkResponse response, String charsetFromHeaders) {
                    Response<StickerState.Loaded> it = null;
                    // Cache headers parsed from the response let Volley cache the result as the
                    // server's headers allow.
                    it = Response.success(parseStickers(config, tab, response, charsetFromHeaders),
                            HttpHeaderParser.parseCacheHeaders(response));
                    return it;
                }
            }, java.util.Collections.emptyMap());
            stickerRequest.setRetryPolicy(new RetryPolicy(10000));
            // The tag is what cancelRequests matches on.
            stickerRequest.setTag(requestTag);
            RequestManager.Companion.fromContext(context).addToRequestQueue(stickerRequest);
        }
        // getResult yields COROUTINE_SUSPENDED while the request is pending, or the value if it
        // was already resumed. The probe call only reports the suspension to Kotlin's debug
        // probes.
        Object result = continuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended($completion);
        }
        return result;
    }
}
