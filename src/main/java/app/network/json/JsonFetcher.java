/*
 * Declares a ping that takes a cache time and reports either a JSONObject response or a Boolean
 * error.
 */
package app.network.json;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public interface JsonFetcher {
    void ping(
            long cacheTime,
            final Function1<? super JSONObject, Unit> onResponse,
            final Function1<? super Boolean, Unit> onError);
}
