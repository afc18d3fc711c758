/*
 * Keeps one process-wide OkHttpClient in a static field and passes each newly set client to
 * HttpClientSetup.setup.
 */
package app.network3;

import network.HttpClientSetup;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkHolder {
    public static final NetworkHolder INSTANCE = new NetworkHolder();
    public static final int POOL_SIZE = 8;
    private static OkHttpClient client;

    private NetworkHolder() {
    }

    public static final void setClient(OkHttpClient okHttpClient) {
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        // The latest call wins: the previous client is simply replaced, then the new one is
        // configured.
        client = okHttpClient;
        HttpClientSetup.setup(okHttpClient);
    }
}
