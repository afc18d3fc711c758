/*
 * Builds GIF search and trending URLs from a base URL read from remote config, dispatches them
 * through a RequestDispatcher, parses the JSON body with Moshi and hands ImageObjects to the
 * caller's callback. Paging state is shared in nextPositions, keyed by keyword and request type.
 * Each request reads the stored position while building its URL, and SearchCallback writes the
 * next position when a response with results arrives. A follow-up page therefore continues from
 * where the previous one left off only after that response has been handled, and a first load
 * discards the stored position.
 */
package gifs.tenor

import common.AppMoshi
import app.gif.GifRequest
import app.gif.ImageObject
import app.network.NetworkRequest
import app.network.RequestDispatcher
import com.ixtebex.common.utils.okhttp.OkHttpError
import com.ixtebex.gifs.sydavik.source.tenor.model.TenorImage
import com.ixtebex.gifs.sydavik.source.tenor.model.TenorResponse
import sybeza.SybeZaService
import app.gif.GifSource
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/**
 * GIF search service backed by Tenor's network API or Klipy-compatible endpoints.
 */
class TenorGifSource(client: OkHttpClient,
                     private val klipy: Boolean
) : SybeZaService {

    private val requestRunner: RequestDispatcher = RequestDispatcher(client)
    private val apiKey: String
    private val baseUrl: HttpUrl
    /**
     * Paging positions keyed by buildKey. consumePosition reads them and removes them on a first
     * load, and SearchCallback.onResponse writes them. An entry is removed only by a first load of
     * the same key.
     */
    private val nextPositions: MutableMap<String, String> = LinkedHashMap()

    init {
        apiKey = if (klipy) "YOUR_KLIPY_API_KEY" else "YOUR_TENOR_API_KEY"
        val baseUrlString = app.flags.RemoteConfig.getString(if (klipy) "klipy_api_url" else "tenor_api_url")

        // requireNotNull throws IllegalArgumentException during construction if the configured
        // string is not a valid HTTP(S) URL. A bad config value fails here rather than on every
        // request.
        baseUrl = requireNotNull(baseUrlString.toHttpUrlOrNull()) { "Invalid url $baseUrlString" }
    }

    /**
     * Search for gifs with a given keyword
     *
     * @param request request object containing the query/params
     * @param callback callback that the service calls when it completes the search or finds an error
     */
    override fun search(
            request: GifRequest,
            callback: SybeZaService.SybeZaCallback
    ): NetworkRequest<TenorResponse> {
        val requestKey = buildKey(request)
        val searchCallback =
                SearchCallback(request, callback)
        // The trending branch leaves the keyword out of the URL, but the keyword is still part of
        // requestKey, so trending pages are tracked separately per keyword.
        return when (request.type) {
            GifRequest.RequestType.KEYWORD_BASED -> buildSearchRequest(
                    request.keyword,
                    request.isFirstLoad,
                    request.limit,
                    requestKey,
                    searchCallback
            )

            GifRequest.RequestType.TRENDING -> buildTrendingRequest(
                    request.isFirstLoad,
                    request.limit,
                    requestKey,
                    searchCallback
            )
        }
    }

    /**
     * Sends gif selection back to tenor
     *
     * @param imageObject IO model of the gif that was selected
     */
    override fun selectGif(imageObject: ImageObject) {
        val url = baseUrl.newBuilder()
                .addPathSegment("v2")
                .addPathSegment("registershare")
                .addQueryParameter("id", imageObject.id)
                .addQueryParameter("q", imageObject.keyword)
                .addQueryParameter("key", apiKey)
                .build()

        // No parser or listeners are set, so the outcome of the share request is never observed by
        // the caller.
        val request = NetworkRequest.RequestBuilder.factory.newBuilder(url).setTimeoutSeconds(10).build()
        requestRunner.execute(request)
    }

    private fun toImageObjects(gifs: List<TenorImage>, keyword: String): List<ImageObject> {
        if (gifs.isEmpty()) return emptyList()

        // GIFs whose preferredMedia is null are dropped, so the returned list can be shorter than
        // the response's results. The same media URL fills both of the first two ImageObject
        // arguments.
        return gifs.mapNotNull { gif ->
            gif.preferredMedia?.let { media ->
                ImageObject(
                    media.url,
                    media.url,
                    media.width,
                    media.height,
                    gif.id,
                    keyword,
                    if (klipy) GifSource.KLIPY else GifSource.TENOR
                )
            }
        }
    }

    private fun enqueueSearch(url: HttpUrl, callback: SearchCallback): NetworkRequest<TenorResponse> {
        // Success and error are forwarded to SearchCallback. The already dispatched request is
        // returned so the caller keeps a handle on it.
        val request = NetworkRequest.RequestBuilder.factory.newBuilder(url)
            .setTimeoutSeconds(10)
            .setResponseParser { body -> parseResponse(body) }
            .setSuccessListener { response -> callback.onResponse(response) }
            .setErrorListener { error -> callback.onError(error) }
            .build()
        requestRunner.execute(request)
        return request
    }

    /**
     * For example, a first load for "cat:KEYWORD_BASED" removes any stored entry and returns "",
     * which is still sent as pos. Once a response stores position P, the next non-first load for
     * that key returns P.
     */
    private fun consumePosition(isFirstLoad: Boolean, key: String): String {
        if (isFirstLoad) {
            nextPositions.remove(key)
        }
        return nextPositions.get(key) ?: ""
    }

    private fun buildSearchRequest(
        query: String,
        isFirstLoad: Boolean,
        limit: Int,
        key: String,
        callback: SearchCallback
    ): NetworkRequest<TenorResponse> {
        val url = baseUrl.newBuilder()
            .addPathSegment("v2")
            .addPathSegment("search")
            .addQueryParameter("q", query)
            .addQueryParameter("media_filter", "gif,tinygif")
            .addQueryParameter("pos", consumePosition(isFirstLoad, key))
            .addQueryParameter("limit", limit.toString())
            .addQueryParameter("key", apiKey)
            .addQueryParameter("contentfilter", "high")
            .build()
        return enqueueSearch(url, callback)
    }

    private fun buildTrendingRequest(
        isFirstLoad: Boolean,
        limit: Int,
        key: String,
        callback: SearchCallback
    ): NetworkRequest<TenorResponse> {
        val url = baseUrl.newBuilder()
            .addPathSegment("v2")
            .addPathSegment("featured")
            .addQueryParameter("media_filter", "gif,tinygif")
            .addQueryParameter("pos", consumePosition(isFirstLoad, key))
            .addQueryParameter("limit", limit.toString())
            .addQueryParameter("key", apiKey)
            .addQueryParameter("contentfilter", "high")
            .build()
        return enqueueSearch(url, callback)
    }

    /**
     * For example, keyword "cat" with type TRENDING gives "cat:TRENDING". The key is rebuilt the
     * same way in onResponse, so both sides must stay identical for positions to match.
     */
    private fun buildKey(request: GifRequest): String = "${request.keyword}:${request.type}"

    /**
     * Moshi throws on malformed JSON, and a body holding JSON null yields null here.
     */
    private fun parseResponse(body: String): TenorResponse? {
        return AppMoshi.moshi.adapter(TenorResponse::class.java).fromJson(body)
    }

    private inner class SearchCallback(
        private val originalRequest: GifRequest,
        private val callback: SybeZaService.SybeZaCallback
    ) {
        fun onError(error: OkHttpError) {
            callback.onError(error)
        }

        fun onResponse(response: TenorResponse) {
            // With no results, the stored position is left unchanged, and the caller still
            // receives an empty list so it is not left waiting.
            if (!response.hasResults()) {
                callback.onResults(emptyList())
                return
            }

            val requestKey = buildKey(originalRequest)

            // Remember the paging position for the next load of the same request
            nextPositions[requestKey] = response.nextOrZero

            // The original request's keyword is attached to each image, and selectGif later sends
            // it as the q parameter.
            val gifs = toImageObjects(response.results, originalRequest.keyword)
            return callback.onResults(gifs)
        }
    }

    companion object
}
