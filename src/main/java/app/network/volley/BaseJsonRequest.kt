/*
 * A Volley JsonRequest that produces its request body on demand and hands response parsing to a
 * function supplied by the caller. getBody runs the body builder each time it is called and
 * encodes the result as UTF-8. The headers are the fixed map given at construction.
 * parseNetworkResponse passes the raw response and its charset name to the parser. It returns an
 * empty success when there is no parser or the parser returns null, and a ParseError when anything
 * throws. The JSONObject constructor wraps the object in such a builder.
 */
package app.network.volley

import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.VolleyLog
import com.android.volley.NetworkResponse
import org.json.JSONObject
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest
import java.io.UnsupportedEncodingException

/**
 * JSON request whose body comes from [bodyBuilder]; without a response parser a successful
 * request yields a null result.
 */
open class BaseJsonRequest<T> : JsonRequest<T> {

    private val headers: Map<String, String>
    private val bodyBuilder: () -> String?
    private val responseParser: ((NetworkResponse, String) -> Response<T>?)?

    constructor(
        method: Int,
        postUrl: String,
        json: JSONObject?,
        listener: Response.Listener<T>?,
        errorListener: Response.ErrorListener?,
        responseParser: ((NetworkResponse, String) -> Response<T>?)?,
        headersToSend: Map<String, String> = emptyMap(),
    ) : this(
        method,
        postUrl,
        {
            // The object is turned into text only when the body is requested, so changes made to
            // it after construction are sent.
            json?.let {
                "$it"
            }
        },
        listener,
        errorListener,
        responseParser,
        headersToSend,
    )

    constructor(
        method: Int,
        postUrl: String,
        bodyBuilder: () -> String?,
        listener: Response.Listener<T>?,
        errorListener: Response.ErrorListener?,
        responseParser: ((NetworkResponse, String) -> Response<T>?)?,
        headersToSend: Map<String, String>,
    ) : super(method, postUrl, null, listener, errorListener) {

        // The parent receives a null body string because getBody is overridden to take the body
        // from this builder.
        this.bodyBuilder = bodyBuilder
        this.headers = headersToSend
        this.responseParser = responseParser
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        try {
            val result = responseParser?.let { parse ->
                val charset = HttpHeaderParser.parseCharset(response.headers, "utf-8")
                parse.invoke(response, charset)
            }

            // A success with a null result still carries the cache entry parsed from the response
            // headers.
            return result ?: Response.success(null, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: Exception) {
            // Any exception, including one thrown by the supplied parser, is delivered to the
            // error listener as a ParseError.
            return Response.error(ParseError(e))
        }
    }

    /**
     * The builder runs on every call. A null body means the request is sent without one.
     */
    override fun getBody(): ByteArray? {
        val requestBody: String? = bodyBuilder()
        if (requestBody != null) {
            try {
                return requestBody.toByteArray(charset("utf-8"))
            } catch (uee: UnsupportedEncodingException) {
                VolleyLog.wtf(
                    "Unsupported Encoding while trying to get the bytes of %s using %s",
                    requestBody,
                    "utf-8",
                )
                return null
            }
        }
        return null
    }

    override fun getHeaders(): Map<String, String> {
        return headers
    }
}
