package app.network;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers sent with every JSON request to the app's analytics and config backends.
 */
public final class NetworkDefaults {
    private NetworkDefaults() {
    }

    /** A new map each call, so a caller may add its own headers. */
    public static Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        // JSON in both directions: the body sent and the response asked for.
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        return headers;
    }
}
