/*
 * A request that returns a JSONArray. It passes no response parser to the base class and parses
 * the response in its own override. The collection constructor turns the collection into JSON text
 * only when the body is requested. When parsing is switched off, any 2xx status gives an empty
 * array and the response body is ignored; any other status gives a bare ParseError. Otherwise the
 * bytes are decoded with the charset from the response headers and parsed as a JSON array.
 */
package app.network.volley

import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.NetworkResponse
import org.json.JSONArray
import org.json.JSONException
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * A request for retrieving a [org.json.JSONArray] response body at a given URL.
 */
open class JsonArrayRequest : BaseJsonRequest<JSONArray> {

    private val parseJson: Boolean

    /**
     * A null collection gives a null body, so the request is sent without one.
     */
    constructor(
        method: Int,
        postUrl: String,
        jsonArray: Collection<Any?>?,
        listener: Response.Listener<JSONArray>?,
        errorListener: Response.ErrorListener?,
        headersToSend: Map<String, String> = emptyMap(),
        shouldParseJson: Boolean = true,
    ) : this(
        method = method,
        postUrl = postUrl,
        bodyBuilder = {
            jsonArray?.let { JSONArray(it).toString() }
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
        listener: Response.Listener<JSONArray>?,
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

    override fun parseNetworkResponse(response: NetworkResponse): Response<JSONArray> {
        if (!parseJson) {
            // Only the status code matters here, so an empty or non-JSON body still succeeds.
            return if (response.statusCode in 200..299) {
                Response.success(JSONArray(), HttpHeaderParser.parseCacheHeaders(response))

            } else {
                Response.error(ParseError())
            }
        }

        return try {
            // The charset defaults to utf-8 when Content-Type does not name one.
            val jsonString = String(
                response.data,
                Charset.forName(
                    HttpHeaderParser.parseCharset(response.headers, "utf-8")
                )
            )
            // Text that is not a JSON array throws JSONException, which the catch below reports as
            // a ParseError.
            Response.success(JSONArray(jsonString), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            Response.error(ParseError(e))
        } catch (je: JSONException) {
            Response.error(ParseError(je))
        }
    }
}
