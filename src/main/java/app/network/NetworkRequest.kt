package app.network

import com.ixtebex.common.utils.okhttp.OkHttpError
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * One HTTP request run by RequestDispatcher: a GET, or a JSON POST when a body builder is set. The
 * response text goes through the parser to the success listener; failures reach the error
 * listener as an OkHttpError. Listeners run on the main thread.
 */
class NetworkRequest<T> private constructor(builder: RequestBuilder<T>) {

    fun interface BodyBuilder {
        /**
         * A null body means the request goes as a GET.
         */
        fun build(): String?
    }

    fun interface ResponseParser<T> {
        /**
         * A null result reaches the error listener as a ParsingError, not the success listener.
         */
        fun parse(body: String): T?
    }

    fun interface SuccessListener<T> {
        fun onSuccess(response: T)
    }

    fun interface ErrorListener {
        fun onError(error: OkHttpError)
    }

    /**
     * build() throws IllegalArgumentException ("Url not set") when the builder holds no url.
     */
    val url: HttpUrl = requireNotNull(builder.url) { "Url not set" }
    val tag: String? = builder.tag
    val connectTimeout: Long = builder.connectTimeout
    val readTimeout: Long = builder.readTimeout
    val retryDelay: Long = builder.retryDelay
    val userAgent: String? = builder.userAgent
    val bodyBuilder: BodyBuilder? = builder.bodyBuilder
    val responseParser: ResponseParser<T>? = builder.responseParser
    val successListener: SuccessListener<T>? = builder.successListener
    val errorListener: ErrorListener? = builder.errorListener

    /**
     * Volatile because cancel may come from any thread, while OkHttp's threads and the main thread
     * read the flag.
     */
    @Volatile
    var isCanceled: Boolean = false
        private set

    /** The call in flight, so cancel can stop it. */
    @Volatile
    internal var call: Call? = null

    /** Whether a failed attempt was already retried. */
    internal var retried: Boolean = false

    fun cancel() {
        isCanceled = true
        // The flag is set before the call is cancelled, so the failure the cancel causes sees it
        // and neither retries nor reports.
        call?.cancel()
    }

    class RequestBuilder<T> internal constructor(internal var url: HttpUrl?) {
        internal var tag: String? = null
        /**
         * Both timeouts default to 10 s.
         */
        internal var connectTimeout: Long = 10_000L
        internal var readTimeout: Long = 10_000L
        internal var retryDelay: Long = 0L
        internal var userAgent: String? = null
        internal var bodyBuilder: BodyBuilder? = null
        internal var responseParser: ResponseParser<T>? = null
        internal var successListener: SuccessListener<T>? = null
        internal var errorListener: ErrorListener? = null

        fun setUrl(url: String) = apply { this.url = url.toHttpUrl() }

        /** Sets both the connect and the read timeout. */
        fun setTimeoutSeconds(seconds: Int) = apply {
            // E.g. 15 gives 15,000 ms for each. The 1000L makes the product a Long, so large
            // values do not overflow Int.
            connectTimeout = seconds * 1000L
            readTimeout = seconds * 1000L
        }

        fun setConnectTimeout(millis: Long) = apply { connectTimeout = millis }

        fun setReadTimeout(millis: Long) = apply { readTimeout = millis }

        /** With a delay above 0, a request that fails is tried once more after that delay. */
        fun setRetryDelay(millis: Long) = apply { retryDelay = millis }

        fun setTag(tag: String) = apply { this.tag = tag }

        fun setUserAgent(userAgent: String?) = apply { this.userAgent = userAgent }

        fun setBodyBuilder(bodyBuilder: BodyBuilder) = apply { this.bodyBuilder = bodyBuilder }

        /** Gives the builder the parser's result type, so listeners set after it take that type. */
        @Suppress("UNCHECKED_CAST")
        fun <R> setResponseParser(parser: ResponseParser<R>): RequestBuilder<R> {
            // The cast changes only the compile-time type. Listeners set before it keep their old
            // type unchecked, so set the parser first.
            val typed = this as RequestBuilder<R>
            typed.responseParser = parser
            return typed
        }

        fun setSuccessListener(listener: SuccessListener<T>) = apply { successListener = listener }

        fun setErrorListener(listener: ErrorListener) = apply { errorListener = listener }

        fun build(): NetworkRequest<T> = NetworkRequest(this)

        /** Starts new builders. */
        class Factory internal constructor() {
            // Builders start typed as Any until setResponseParser gives the result type.
            fun newBuilder(url: HttpUrl): RequestBuilder<Any> = RequestBuilder(url)

            fun setUrl(url: String): RequestBuilder<Any> = RequestBuilder(url.toHttpUrl())
        }

        companion object {
            @JvmField
            val factory = Factory()
        }
    }
}
