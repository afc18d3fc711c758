package app.network3;

import network.NetworkConfig;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkHolder {
    public static final NetworkHolder INSTANCE = new NetworkHolder();
    public static final int POOL_SIZE = 8;
    private static OkHttpClient client;

    private NetworkHolder() {
    }

    /**
     * Stores the client and also hands it to NetworkConfig, so both hold the same instance.
     */
    public static final void setClient(OkHttpClient okHttpClient) {
        Intrinsics.f(okHttpClient, "okHttpClient");
        client = okHttpClient;
        NetworkConfig.INSTANCE.setClient(okHttpClient);
    }
}
