/*
 * Contract for delivering a request's parsed response, optionally along with a Runnable, or its
 * VolleyError.
 */
package app.network2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface ResponseDelivery {

    void postResponse(Request<?> request, Response<?> response);

    void postResponseWithRunnable(Request<?> request, Response<?> response, Runnable runnable);

    void postError(Request<?> request, VolleyError error);
}
