/*
 * Fetches the cricket banner config over Volley, keeps the latest accepted one in memory and
 * persists its raw JSON through BannerPrefs. fetchConfig builds the URL from remote config and
 * queues a GET. parseConfigResponse turns the body into a parsed config plus its raw text, and
 * then either onConfigResponse or onConfigError clears the fetching flag. The starting config
 * comes from BannerPrefs.loadConfig, so BannerPrefs must be initialized before this class is
 * constructed.
 */
package com.ixtebex.livecricketscore

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import briteren.CricketBannerConfig
import app.flags.RemoteConfig
import app.keyboard.ImeService
import app.logging.AppLogger
import app.network.volley.BaseJsonRequest
import app.network.volley.RequestManager
import app.network.volley.RetryPolicy
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ScoreBannerConfigRepository(private val softKeyboard: ImeService) {

    /**
     * The flag is set just before queuing and cleared in both callbacks, so a second fetchConfig
     * call returns early while a request is outstanding.
     */
    private var fetching: Boolean = false
    private var config: CricketBannerConfig = BannerPrefs.Access.loadConfig()

    init {
        AppLogger.tag("ScoreBannerConfigRepository")
    }

    private fun onConfigResponse(result: Pair<CricketBannerConfig?, String>) {
        fetching = false
        val (response, rawResponse) = result
        AppLogger.logVerbose("Cricket config: $response")
        // A rejected response removes the stored JSON but leaves the in-memory config unchanged.
        if (response == null) {
            AppLogger.logDebug("Response is null")
            BannerPrefs.clearConfig()
            return
        }
        // A zero lastUpdatedTime is rejected the same way as a null config.
        if (response.lastUpdatedTime == 0L) {
            AppLogger.logDebug("Last updated time is invalid")
            BannerPrefs.clearConfig()
            return
        }
        // Only a response that passes both checks is saved and used, and its asset images are then
        // preloaded.
        BannerPrefs.saveConfig(rawResponse)
        config = response
        preloadImages()
    }

    fun preloadImages() {
        for (url in config.assetsUrls) {
            Glide.with(softKeyboard).load(url).priority(Priority.HIGH).preload()
        }
    }

    private fun onConfigError(error: VolleyError) {
        fetching = false
        AppLogger.logDebugThrowableWithMessage(error, "Error fetching cricket config")
    }

    private fun buildConfigUrl(quickMessageGroupId: String, uniqueId: Long): String {
        // If the remote value is empty or is not a valid HTTP URL, toHttpUrlOrNull gives null and
        // this returns an empty string; otherwise the three query parameters are appended in this
        // order.
        return RemoteConfig.getString("cricket_config_url")
            .toHttpUrlOrNull()
            ?.newBuilder()
            ?.addQueryParameter("app_language", "russian")
            ?.addQueryParameter("quick_message_group_id", quickMessageGroupId)
            ?.addQueryParameter("unique_id", uniqueId.toString())
            ?.toString()
            ?: ""
    }

    private fun parseConfigResponse(
        networkResponse: NetworkResponse,
        charsetFromHeaders: String
    ): Response<Pair<CricketBannerConfig?, String>> {
        return try {
            val jsonString =
                String(networkResponse.data, charset(charsetFromHeaders))
            AppLogger.logVerbose("Response: $jsonString")
            val config = BannerConfigs.parse(jsonString)
            Response.success(
                Pair(config, jsonString),
                HttpHeaderParser.parseCacheHeaders(networkResponse)
            )
        } catch (e: Exception) {
            AppLogger.logDebugThrowableWithMessage(e, "Error parsing response")
            Response.error(ParseError(e))
        }
    }

    fun fetchConfig(quickMessageGroupId: String, uniqueId: Long) {
        if (fetching) {
            AppLogger.logVerbose("Config fetch already in progress")
            return
        }
        val request =
            BaseJsonRequest(
                Request.Method.GET,
                buildConfigUrl(quickMessageGroupId, uniqueId),
                null,
                ::onConfigResponse,
                ::onConfigError,
                ::parseConfigResponse
            )
        request.setRetryPolicy(RetryPolicy(10000))
        // The tag lets the request queue cancel this request with cancelAll.
        request.setTag(CRICKET_SCORE_BANNER_CONFIG_VOLLEY_TAG)
        fetching = true
        RequestManager.fromContext(softKeyboard).addToRequestQueue(request)
    }

    fun getConfig(): CricketBannerConfig {
        return config
    }

    companion object {
        private const val CRICKET_SCORE_BANNER_CONFIG_VOLLEY_TAG = "cricket_score_banner_config_volley_tag"
    }
}
