/*
 * A plain StringRequest that passes method, URL and both listeners straight to its parent; the tag
 * argument is not passed on.
 */
package com.example.android.softkeyboard.appsuggestions

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class PromotedTileRequest internal constructor(
        tag: String, method: Int, url: String?,
        listener: Response.Listener<String?>,
        errorListener: Response.ErrorListener) : StringRequest(method, url, listener, errorListener)
