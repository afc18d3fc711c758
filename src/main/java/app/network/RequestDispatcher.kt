package app.network

import android.os.Handler
import android.os.Looper
import com.ixtebex.common.utils.okhttp.ClientError
import com.ixtebex.common.utils.okhttp.OkHttpError
import com.ixtebex.common.utils.okhttp.ParsingError
import com.ixtebex.common.utils.okhttp.ServerError
import network.HttpClientSetup
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Runs NetworkRequests on an OkHttpClient and hands their outcome to the request's listeners on
 * the main thread. Requests can be cancelled by tag.
 */
class RequestDispatcher @JvmOverloads constructor(private val client: OkHttpClient = HttpClientSetup.getClient()) {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Requests in flight. Guarded by its own lock, since OkHttp callbacks remove entries from
     * other threads.
     */
    private val running = mutableListOf<NetworkRequest<*>>()

    fun <T> execute(request: NetworkRequest<T>) = enqueue(request)

    fun <T> enqueue(request: NetworkRequest<T>) {
        // A request cancelled before it starts is dropped, and no listener is called.
        if (request.isCanceled) {
            return
        }
        val httpRequest = Request.Builder().url(request.url).apply {
            request.userAgent?.let { header("User-Agent", it) }
            request.tag?.let { tag(String::class.java, it) }
            // The body is built at each enqueue, so a retry builds it again.
            val body = request.bodyBuilder?.build()
            if (body != null) {
                // POST only when there is a body; a null body leaves a GET.
                post(body.toRequestBody(JSON))
            }
        }.build()
        // Each request gets a client derived from the base one, sharing its pool but with this
        // request's timeouts.
        val call = client.newBuilder()
            .connectTimeout(request.connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(request.readTimeout, TimeUnit.MILLISECONDS)
            .build()
            .newCall(httpRequest)
        // Stored before enqueueing, so cancel() can reach the call from here on.
        request.call = call
        synchronized(running) { running.add(request) }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Removed first so cancelByTag skips a finished attempt; a retry adds the request
                // back.
                finish(request)
                if (request.isCanceled) {
                    return
                }
                // retried is set before the delayed enqueue, so a request is retried at most once.
                if (request.retryDelay > 0 && !request.retried) {
                    request.retried = true
                    // The retry runs on the main thread after retryDelay ms. A cancel during the
                    // wait stops it at enqueue's isCanceled check.
                    mainHandler.postDelayed({ enqueue(request) }, request.retryDelay)
                    return
                }
                deliverError(request, ErrorMapper.fromIOException(e, request))
            }

            override fun onResponse(call: Call, response: Response) {
                finish(request)
                // use closes the response however handleResponse returns.
                response.use { handleResponse(request, it) }
            }
        })
    }

    private fun <T> handleResponse(request: NetworkRequest<T>, response: Response) {
        if (request.isCanceled) {
            return
        }
        val text = try {
            // A response without a body reads as "".
            response.body?.string().orEmpty()
        } catch (e: IOException) {
            deliverError(request, ErrorMapper.fromIOException(e, request))
            return
        }
        if (!response.isSuccessful) {
            // 4xx gives a ClientError and any other failing code a ServerError, both carrying the
            // body text.
            val error = if (response.code in 400..499) ClientError(response.code, text) else ServerError(response.code, text)
            deliverError(request, error)
            return
        }
        // Without a parser, a successful response reaches neither listener.
        val parser = request.responseParser ?: return
        val parsed = try {
            parser.parse(text)
        } catch (e: Exception) {
            deliverError(request, ParsingError(e.message ?: "Unparsable response", e, text))
            return
        }
        if (parsed == null) {
            deliverError(request, ParsingError("Empty result", null, text))
            return
        }
        // Checked again on the main thread, since a cancel may come between parsing and delivery.
        mainHandler.post {
            if (!request.isCanceled) {
                request.successListener?.onSuccess(parsed)
            }
        }
    }

    private fun deliverError(request: NetworkRequest<*>, error: OkHttpError) {
        mainHandler.post {
            if (!request.isCanceled) {
                request.errorListener?.onError(error)
            }
        }
    }

    private fun finish(request: NetworkRequest<*>) {
        synchronized(running) { running.remove(request) }
    }

    /** Cancels every running request with this tag. */
    fun cancelByTag(tag: String) {
        // Copied under the lock and cancelled outside it, so the lock is not held while calling
        // into OkHttp.
        val matching = synchronized(running) { running.filter { it.tag == tag } }
        matching.forEach { it.cancel() }
    }

    /** Marks the start of a new request under this tag: earlier ones still running are cancelled. */
    fun track(tag: String) = cancelByTag(tag)

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
