/*
 * Sends a POST to a fixed endpoint with parameters built from the last sync time, and reports
 * either the JSON reply or a failure through callbacks. The request is built inside a background
 * coroutine and then added to a shared request queue. Results come back through the request's
 * listeners, not through the coroutine.
 */
package callbacks

import android.content.Context
import app.logging.Timber
import app.network.json.JsonFetcher
import app.network.volley.JsonObjectRequest
import app.network.volley.RequestManager
import app.network.volley.RetryPolicy
import com.android.volley.Request
import com.android.volley.ServerError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class VolleyPinger(
    private val context: Context,
    private val endpoint: String,
    private val paramsBuilder: (lastSyncTime: Long) -> Map<String, Any?>
) : JsonFetcher {

    override fun ping(
        lastSyncTime: Long,
        onSuccess: (JSONObject) -> Unit,
        onFailure: (isServerError: Boolean) -> Unit
    ) {

        // Each call creates a new scope that nothing cancels or waits on, so ping returns at once.
        CoroutineScope(Dispatchers.Default).launch {

            val requestParams = paramsBuilder(lastSyncTime)

            val request = JsonObjectRequest(
                Request.Method.POST,
                endpoint,
                requestParams,
                { response ->
                    onSuccess(response)
                },
                { error ->
                    // Log the error
                    Timber.e(error)
                    // Only a ServerError counts as a server error, so timeouts and connection
                    // errors report false.
                    onFailure(error is ServerError)
                }
            ).apply {
                setRetryPolicy(RetryPolicy(20_000))
            }

            // The application context is used so the queue is not tied to a short-lived context.
            RequestManager.fromContext(context.applicationContext)
                .addToRequestQueue(request)
        }
    }
}
