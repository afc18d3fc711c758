/*
 * Holds one Volley RequestQueue for the whole process and forwards adds and cancellations to it.
 * The instance is created on first use with double-checked locking on the companion object. The
 * @Volatile field lets other threads see the published instance without taking the lock.
 */
package app.network.volley

import android.content.Context
import com.android.volley.Request
import com.android.volley.VolleyLog
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/** It is a singleton */
class RequestManager(private val requestQueue: RequestQueue) {

    fun <T> addToRequestQueue(request: Request<T>) {
        requestQueue.add(request)
    }

    /**
     * Cancels the queued and in-flight requests whose tag equals this string.
     */
    fun cancelAll(tag: String) {
        requestQueue.cancelAll(tag)
    }

    companion object {
        @Volatile
        private var instance: RequestManager? = null

        @JvmStatic
        fun getInstance(context: Context): RequestManager = fromContext(context)

        @JvmStatic
        fun fromContext(context: Context): RequestManager {
            return instance ?: run {
                synchronized(this) {
                    // Volley debug logging is switched off only on calls that reach the lock.
                    VolleyLog.DEBUG = false
                    return instance
                        ?: RequestManager(Volley.newRequestQueue(context)).also {
                            instance = it
                        }
                }
            }
        }
    }
}
