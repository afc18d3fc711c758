package app.network.volley;

import com.android.volley.DefaultRetryPolicy;

/**
 * Volley retry policy that waits the given time for a response and does not retry.
 */
public class RetryPolicy extends DefaultRetryPolicy {
    public RetryPolicy(int timeoutMs) {
        super(timeoutMs, 0, DEFAULT_BACKOFF_MULT);
    }
}
