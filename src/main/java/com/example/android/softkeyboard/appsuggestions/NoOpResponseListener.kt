/*
 * Listener that accepts a string response and ignores it.
 */
package com.example.android.softkeyboard.appsuggestions

import com.android.volley.Response

internal object NoOpResponseListener : Response.Listener<String?> {
    override fun onResponse(response: String?) {}
}
