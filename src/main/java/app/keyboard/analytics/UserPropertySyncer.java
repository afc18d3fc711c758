package app.keyboard.analytics;

import android.content.Context;

import com.android.volley.Response;

import java.util.Collections;
import java.util.Map;

import app.network.json.JsonFetcher;
import app.network.volley.JsonObjectRequest;
import app.network.volley.RequestManager;
import network.TimeoutRetryPolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Posts the user properties for a retention day (built by the given function) to the user
 * endpoint; the JSON answer goes to the sync that asked and to the response hook.
 */
public final class UserPropertySyncer implements JsonFetcher {
    private final Context context;
    private final String url;
    private final Function1<Long, Map<String, Object>> paramsForDay;
    private final Function1<JSONObject, Unit> onResponseHook;

    public UserPropertySyncer(Context context, String url, Function1<Long, Map<String, Object>> paramsForDay,
            Function1<JSONObject, Unit> onResponseHook) {
        this.context = context;
        this.url = url;
        this.paramsForDay = paramsForDay;
        this.onResponseHook = onResponseHook;
    }

    @Override
    public void ping(long cacheTime, final Function1<? super JSONObject, Unit> onResponse,
            final Function1<? super Boolean, Unit> onError) {
        // cacheTime is handed to paramsForDay as the day, and that function alone decides the
        // body.
        final Map<String, Object> params = paramsForDay.invoke(cacheTime);
        // Method 1 is POST in Volley's numbering.
        final JsonObjectRequest request = new JsonObjectRequest(1, url, params,
                (Response.Listener<JSONObject>) response -> {
                    // The hook runs first, then the callback of the sync that asked.
                    onResponseHook.invoke(response);
                    onResponse.invoke(response);
                },
                error -> onError.invoke(error.networkResponse != null && error.networkResponse.statusCode >= 500),
                Collections.emptyMap(), true);
        // Each attempt waits up to 10000 ms.
        request.setRetryPolicy(new TimeoutRetryPolicy(10000));
        RequestManager.Companion.getInstance(context).addToRequestQueue(request);
    }
}
