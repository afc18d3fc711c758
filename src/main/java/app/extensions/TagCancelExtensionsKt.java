package app.extensions;

import kotlin.collections.ArraysKt;

import Ld.e_2;
import Ld.p_2;
import Ld.x_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class TagCancelExtensionsKt {
    /**
     * Cancels each call listed by dispatcher.i() whose u().i() value equals one of strings. An
     * empty strings array cancels nothing.
     */
    public static final void cancelByTags(p_2 dispatcher, String... strings) {
        Intrinsics.checkNotNullParameter(dispatcher, "<this>");
        Intrinsics.checkNotNullParameter(strings, "tags");

        for(e_2 call : dispatcher.i()) {
            if (ArraysKt.contains(strings, call.u().i())) {
                call.cancel();
            }
        }
    }

    public static final void cancelQueuedByTags(x_2 client, String... strings) {
        Intrinsics.checkNotNullParameter(client, "<this>");
        Intrinsics.checkNotNullParameter(strings, "tags");
        // Hands a copy of the varargs array to cancelByTags.
        cancelByTags(client.s(), Arrays.copyOf(strings, strings.length));
    }
}
