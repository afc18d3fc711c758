package app.network.json;

import Gc.F_2;

import Uc.l_2;

import org.json.JSONObject;

/**
 * Contract for fetching one JSON response; exactly how cacheTime is applied is left to the
 * implementation.
 */
public interface JsonFetcher {
    void request(
            long cacheTime,
            final l_2<? super JSONObject, F_2> onResponse,
            final l_2<? super Boolean, F_2> onError);
}
