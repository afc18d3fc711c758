/*
 * Fetches the sticker config JSON from a URL built from remote-config values, parses and validates
 * it, and hands the suggestion keywords and the config to two callbacks on the main thread. A
 * fetch runs in a coroutine that wraps a tagged Volley request. Each new fetch cancels the
 * previous coroutine and any queued request with the same tag. A successful raw response is cached
 * in KeyboardSettings, and the companion reads that cache back through loadSavedConfig,
 * hasSavedConfig and isEnabled.
 */
package app.stickers.config

import android.content.Context
import app.common.AppUtils
import app.common.GsonHolder
import app.core.AppServices
import app.flags.RemoteConfig
import app.flags.ValueProvider
import app.network.volley.RequestManager
import app.network.volley.RetryPolicy
import com.android.volley.toolbox.StringRequest
import app.settings.KeyboardSettings
import com.android.volley.Request
import com.ixtebex.billing.SubscriptionManager
import com.ixtebex.quickmessages.QuickMessages
import com.ixtebex.stickers.suggestions.StickerKeywordMatcher.StickerKeyword
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.logging.Timber

class StickerConfigRepository(private val appContext: Context) {

    /**
     * Each constant exposes its URL through ValueProvider.getValue, and its option description is
     * just the constant name.
     */
    enum class ConfigEndpoint(val _value: String) : ValueProvider<String> {
        PROD("https://data.config-service.example/config"),
        STAGING("https://data.staging.config-service.example/v2/config"),
        TESTING("https://api.npoint.io/YOUR_BIN_ID")
        ;

        override fun getValue(): String = _value

        fun getOptionDescription(): String {
            return name
        }
    }

    /**
     * Holds the coroutine of the most recent fetch so the next call can cancel it.
     */
    private var fetchJob: Job? = null

    fun fetch(
        useSavedConfig: Boolean,
        savedConfig: StickerConfigNetworkModel?,
        onStickerSuggestionsFetch: (List<StickerKeyword>?) -> Unit,
        onStickerConfigFetch: (StickerConfigNetworkModel?) -> Unit,
    ) {
        // Cancelling both the coroutine and the tagged requests keeps an older fetch from calling
        // back after a newer one has started.
        fetchJob?.cancel()
        RequestManager.fromContext(appContext).cancelAll(REQUEST_TAG)
        val configUrl = buildConfigUrl()
        // When config_url is not a valid URL, only the config callback fires, with null, on the
        // caller's thread. The suggestions callback is never called in this case, even if
        // useSavedConfig is true.
        if (configUrl == null) {
            onStickerConfigFetch(null)
            return
        }

        fetchJob = CoroutineScope(Dispatchers.Default).launch {
            if (useSavedConfig) {
                val regexes = savedConfig?.suggestionRegexes
                withContext(Dispatchers.Main) {
                    onStickerSuggestionsFetch(regexes)
                }
            }

            // The error listener reports the failure itself and does not resume the continuation.
            val responseString = suspendCancellableCoroutine<String?> { continuation ->
                val request = StringRequest(
                    Request.Method.GET,
                    configUrl,
                    { response -> continuation.resume(response) },
                    { volleyError ->
                        volleyError.printStackTrace()
                        onStickerConfigFetch(null)
                    }
                )

                // Passes a value of 20 * 1000, which is 20000.
                request.retryPolicy = RetryPolicy(20 * 1000)
                request.tag = REQUEST_TAG
                RequestManager.fromContext(appContext).addToRequestQueue(request)
                // Cancelling fetchJob while the request is pending also cancels the Volley
                // request.
                continuation.invokeOnCancellation {
                    request.cancel()
                }
            }

            if (responseString == null) {
                withContext(Dispatchers.Main) {
                    onStickerConfigFetch(null)
                }
            } else {
                var regexes: List<StickerKeyword>? = null
                var config: StickerConfigNetworkModel? = null
                try {
                    var stickerConfigModel: StickerConfigNetworkModel =
                        GsonHolder.PLAIN_GSON.fromJson(
                            responseString,
                            object : TypeToken<StickerConfigNetworkModel>() {}.type
                        )
                    // A non-empty quick_message_testing string is parsed and placed into a copy of
                    // the model. If that string is malformed, the whole fetch counts as failed.
                    val quickMessageString = RemoteConfig.getString("quick_message_testing")
                    if (quickMessageString.isNotEmpty()) {
                        val quickMessages: QuickMessages = GsonHolder.PLAIN_GSON.fromJson(
                            quickMessageString,
                            object : TypeToken<QuickMessages>() {}.type
                        )
                        stickerConfigModel = StickerConfigNetworkModel.`copy$default`(stickerConfigModel, null, null, null, null, null, null, null, null, null, quickMessages, 511, null)
                    }
                    // Any exception from parsing, merging or validate goes to the catch, which
                    // leaves regexes and config null.
                    stickerConfigModel.validate()

                    regexes = stickerConfigModel.suggestionRegexes
                    config = stickerConfigModel

                    // The raw response is cached, not the merged model, so loadSavedConfig never
                    // sees the quick messages added above.
                    KeyboardSettings.getInstance().dynamicStickerConfig = responseString

                } catch (e: Exception) {
                    // The hash of the body keys a one-time flag. For example, two failures with an
                    // identical body send one crash report, while Timber logs both.
                    val i = responseString.hashCode()
                    val loggedKey = "logged_network_config_$i"
                    if (!KeyboardSettings.getInstance().getFlagBoolean(loggedKey)) {
                        AppServices.getCrashReporter().log("configUrl : $configUrl")
                        AppServices.getCrashReporter().log("Json : $responseString")
                        AppServices.getCrashReporter().log(
                            "hasSavedDynamicStickersConfig : "
                                    + KeyboardSettings.getInstance().hasDynamicStickerConfigCache()
                        )
                        AppServices.getCrashReporter().logNonFatal(e)
                        KeyboardSettings.getInstance().setFlagTrueDirect(loggedKey)
                    }
                    Timber.e(e)
                }

                // Both callbacks run on the main thread, suggestions first. After a parse failure,
                // both receive null.
                withContext(Dispatchers.Main) {
                    onStickerSuggestionsFetch(regexes)
                    onStickerConfigFetch(config)
                }
            }
        }
    }

    /**
     * Returns null when config_url does not parse as an HTTP(S) URL. setQueryParameter replaces
     * any value of the same name, so a config_url ending in ?version=1 ends up with version=8.
     * firebase_experiment_group and exp1_group both carry the value of group.
     */
    private fun buildConfigUrl(): String? {
        return RemoteConfig.getString("config_url").toHttpUrlOrNull()
            ?.newBuilder()
            ?.setQueryParameter("language", "russian")
            ?.setQueryParameter("version", "8")
            ?.setQueryParameter(
                "is_premium",
                AppUtils.boolToFlag(SubscriptionManager.hasActiveSubscription())
            )
            ?.setQueryParameter("firebase_experiment_group", RemoteConfig.getString("group"))
            ?.setQueryParameter("exp1_group", RemoteConfig.getString("group"))
            ?.setQueryParameter("exp2_group", RemoteConfig.getString("exp2_group"))
            ?.setQueryParameter("exp3_group", RemoteConfig.getString("exp3_group"))
            ?.setQueryParameter("exp4_group", RemoteConfig.getString("exp4_group"))
            ?.setQueryParameter("group", RemoteConfig.getString("config_group"))
            ?.setQueryParameter("country", RemoteConfig.getString("country"))
            ?.setQueryParameter("internal_test", "false")
            ?.toString()
    }

    companion object {
        private const val REQUEST_TAG: String = "STICKER_CATEGORY_CONFIG"

        /**
         * Returns null when nothing is cached or when the cached JSON fails to parse or validate.
         * Each distinct bad cache is reported to the crash reporter only once.
         */
        fun loadSavedConfig(): StickerConfigNetworkModel? {
            val json = KeyboardSettings.getInstance().dynamicStickerConfig ?: return null
            return try {
                val parsed: StickerConfigNetworkModel =
                    GsonHolder.PLAIN_GSON.fromJson(
                        json,
                        object : TypeToken<StickerConfigNetworkModel>() {}.type
                    )
                parsed.validate()
                parsed
            } catch (e: Exception) {
                val loggedKey = "logged_saved_config_${json.hashCode()}"
                if (!KeyboardSettings.getInstance().getFlagBoolean(loggedKey)) {
                    AppServices.getCrashReporter().logNonFatal(e)
                    KeyboardSettings.getInstance().setFlagTrueDirect(loggedKey)
                }
                Timber.e(e)
                null
            }
        }

        /** Indicates whether a saved sticker config with a non-empty suggestions config exists.
         */
        fun hasSavedConfig(): Boolean {
            // True only when the cached config loads and validates and suggestionsConfig is
            // neither null nor empty. The cache is re-read and re-parsed on every call.
            return !loadSavedConfig()?.suggestionsConfig.isNullOrEmpty()
        }

        /** Sticker suggestions (and their setting) are offered only when a saved config has them. */
        fun isEnabled(): Boolean = hasSavedConfig()
    }
}
