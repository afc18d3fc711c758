/*
 * Contract that runs a request and returns its NetworkResponse, failing with a VolleyError.
 */
package app.network2;

import com.android.volley.Request;
import com.android.volley.VolleyError;

public interface Network {

    NetworkResponse performRequest(Request<?> request) throws VolleyError;

}
