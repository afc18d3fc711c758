/*
 * Contract for a request's timeout and retry count; retry throws to stop retrying.
 */
package app.network2;

import com.android.volley.VolleyError;

public interface RetryPolicy {

    int getCurrentRetryCount();

    void retry(VolleyError error) throws VolleyError;

    int getCurrentTimeout();

}
