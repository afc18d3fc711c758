/*
 * Listener that accepts a request failure and does nothing with it.
 */
package com.example.android.softkeyboard.appsuggestions

import com.android.volley.Response
import com.android.volley.VolleyError

internal object NoOpErrorListener : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {}
}
