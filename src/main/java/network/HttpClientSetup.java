package network;

import okhttp3.OkHttpClient;

/**
 * Holds the app's one OkHttpClient, set up when the Application starts; before that a plain client
 * is made on first use.
 */
public final class HttpClientSetup {
    private static volatile OkHttpClient client;

    private HttpClientSetup() {
    }

    public static void setup(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getClient() {
        OkHttpClient current = client;
        if (current == null) {
            synchronized (HttpClientSetup.class) {
                current = client;
                if (current == null) {
                    current = new OkHttpClient();
                    client = current;
                }
            }
        }
        return current;
    }
}
