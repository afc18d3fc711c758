/*
 * Retry policy that counts retries and grows the timeout on each one, giving up once the count
 * passes the limit.
 */
package app.network2;

import com.android.volley.VolleyError;

public class DefaultRetryPolicy implements RetryPolicy {

    private int currentTimeout;

    private int retryCount;

    private final int maxRetries;

    private final float backoffMultiplier;

    public DefaultRetryPolicy() {
        this(2500, 1,
                1.0f);
    }

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        currentTimeout = initialTimeoutMs;
        this.maxRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public int getCurrentRetryCount() {
        return retryCount;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        retryCount++;
        // With the default multiplier 1.0 the timeout doubles on each retry: 2500 becomes 5000,
        // then 10000.
        currentTimeout += (int) (currentTimeout * backoffMultiplier);
        if (!hasAttemptRemaining()) {
            throw error;
        }
    }

    @Override
    public int getCurrentTimeout() {
        return currentTimeout;
    }

    protected boolean hasAttemptRemaining() {
        // With maxRetries 1, the first retry (count 1) passes and the second (count 2) rethrows
        // the error.
        return retryCount <= maxRetries;
    }
}
