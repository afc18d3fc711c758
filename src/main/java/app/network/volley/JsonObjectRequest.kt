/*
 * A request that returns a JSONObject and otherwise mirrors the array request. The map constructor
 * converts the map to JSON text only when the body is requested. No parser is given to the base
 * class, so this class's own override decides the result. When parsing is off, any 2xx status
 * gives an empty object and the body is ignored, and any other status gives a ParseError.
 * Otherwise the decoded text must be a JSON object; if it is not, a ParseError wrapping the
 * JSONException is returned.
 */
package app.network.volley

import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.NetworkResponse
import org.json.JSONException
import org.json.JSONObject
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * A request for retrieving a [org.json.JSONObject] response body at a given URL.
 */
open class JsonObjectRequest : BaseJsonRequest<JSONObject> {

    private val parseJson: Boolean

    constructor(
        method: Int,
        postUrl: String,
        jsonObject: Map<String, Any?>?,
        listener: Response.Listener<JSONObject>?,
        errorListener: Response.ErrorListener?,
        headersToSend: Map<String, String> = emptyMap(),
        shouldParseJson: Boolean = true,
    ) : this(
        method = method,
        postUrl = postUrl,
        bodyBuilder = {
            jsonObject?.let {
                // The map is read when the builder runs, not when the request is created.
                JSONObject(it).toString()
            }
        },
        listener = listener,
        errorListener = errorListener,
        headersToSend = headersToSend,
        shouldParseJson = shouldParseJson,
    )

    constructor(
        method: Int,
        postUrl: String,
        bodyBuilder: () -> String?,
        listener: Response.Listener<JSONObject>?,
        errorListener: Response.ErrorListener?,
        headersToSend: Map<String, String> = emptyMap(),
        shouldParseJson: Boolean = true,
    ) : super(
        method = method,
        postUrl = postUrl,
        bodyBuilder = bodyBuilder,
        listener = listener,
        errorListener = errorListener,
        responseParser = null,
        headersToSend = headersToSend,
    ) {

        this.parseJson = shouldParseJson
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<JSONObject> {
        if (!parseJson) {
            // With parsing off, a 2xx response with an empty body succeeds with an empty object
            // instead of failing JSON parsing.
            return if (response.statusCode in 200..299) {
                Response.success(JSONObject(), HttpHeaderParser.parseCacheHeaders(response))

            } else {
                Response.error(ParseError())
            }
        }

        return try {
            // The bytes are decoded with the charset from the response headers, falling back to
            // utf-8.
            val jsonString = String(
                response.data,
                Charset.forName(
                    HttpHeaderParser.parseCharset(response.headers, "utf-8")
                )

            )
            Response.success(JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            Response.error(ParseError(e))
        } catch (je: JSONException) {
            Response.error(ParseError(je))
        }
    }
}
