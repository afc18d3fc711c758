package network;

/**
 * A timeout-only Volley retry policy, the same as app.network.volley.TimeoutRetryPolicy.
 */
public class TimeoutRetryPolicy extends app.network.volley.TimeoutRetryPolicy {
    public TimeoutRetryPolicy(int timeoutMs) {
        super(timeoutMs);
    }
}
