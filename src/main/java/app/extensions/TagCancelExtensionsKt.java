/*
 * Cancels OkHttp calls still waiting in a dispatcher's queue whose request tag equals any given
 * string; calls that are already running are left alone.
 */
package app.extensions;

import kotlin.collections.ArraysKt;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class TagCancelExtensionsKt {
    public static final void cancelByTags(Dispatcher dispatcher, String... strings) {
        Intrinsics.checkNotNullParameter(dispatcher, "<this>");
        Intrinsics.checkNotNullParameter(strings, "tags");

        for(Call call : dispatcher.queuedCalls()) {
            // Matching compares each given string with equals against the request's untyped tag().
            if (ArraysKt.contains(strings, call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static final void cancelQueuedByTags(OkHttpClient client, String... strings) {
        Intrinsics.checkNotNullParameter(client, "<this>");
        Intrinsics.checkNotNullParameter(strings, "tags");
        // Forwards a copy of the tag array to cancelByTags on the client's own dispatcher.
        cancelByTags(client.dispatcher(), Arrays.copyOf(strings, strings.length));
    }
}
