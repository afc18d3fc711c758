package app.network.volley;

/**
 * A RetryPolicy named for its one setting, the timeout in milliseconds.
 */
public class TimeoutRetryPolicy extends RetryPolicy {
    public TimeoutRetryPolicy(int timeoutMs) {
        super(timeoutMs);
    }
}
