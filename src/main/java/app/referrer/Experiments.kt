/*
 * Stores install-referrer details in the no-backup preferences from KeyboardSettings, reads them
 * back, and splits a referrer query string into UTM parameters. saveReferrerData writes at most
 * once: it merges parseUtmParams output with the raw referrer fields and stores only non-empty
 * strings and longs. The getters read those keys back, and referrerData rebuilds a
 * PlayStoreReferrerData only when a referrer URL was saved. getInstance lazily creates the single
 * instance.
 */
package app.referrer

import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import app.core.AppServices
import app.settings.KeyboardSettings

class Experiments {

    companion object {

        /**
         * Kotlin's default lazy mode synchronizes, so concurrent first calls to getInstance still
         * create one instance.
         */
        private val instanceHolder = lazy {
            createInstance()
        }

        fun getInstance(): Experiments {
            return instanceHolder.value
        }

        private fun createInstance(): Experiments {
            return Experiments()
        }

        private val UTM_KEYS = setOf(
                "utm_source",
                "utm_medium",
                "utm_campaign",
                "utm_term",
                "utm_content",
                "gclid"
        )

        fun parseUtmParams(referrerUrl: String?): Map<String, String>? {
            if (referrerUrl.isNullOrBlank()) return null
            // A referrer such as "utm_source=x&gclid=y" has no '?', so one is prefixed for Uri to
            // treat the text as a query.
            val uri =
                    if (!referrerUrl.contains('?')) {
                        Uri.parse("?$referrerUrl")
                    } else {
                        Uri.parse(referrerUrl)
                    }
            val result = HashMap<String, String>()
            for (key in UTM_KEYS) {
                // An exception on any key logs the URL and the error to the crash reporter and
                // discards every parameter, returning null.
                try {
                    uri.getQueryParameter(key)?.let { result[key] = it }
                } catch (error: Exception) {
                    AppServices.getCrashReporter().log(referrerUrl)
                    AppServices.getCrashReporter().logException(error)
                    return null
                }
            }
            // E.g. "gclid=abc" alone gives {gclid=abc, utm_source=googleads}; an explicit
            // utm_source is kept as given.
            if ((result["gclid"] != null) && (result["utm_source"] == null)) {
                result["utm_source"] = "googleads"
            }
            // Null, not an empty map, when no listed key is present.
            if (result.isEmpty()) return null
            return result
        }
    }

    /**
     * Nullable, but every getter below uses !!, so they throw when KeyboardSettings has no
     * noBackupPrefs.
     */
    private val preferences: SharedPreferences?
        get() = KeyboardSettings.getInstance().noBackupPrefs

    /**
     * 0 means nothing was saved under this key.
     */
    val installBeginServerTime: Long
        get() = preferences!!.getLong("play_install_begin_time_server_seconds", 0L)

    val installBeginClientTime: Long
        get() = preferences!!.getLong("play_install_begin_time_client_seconds", 0L)

    val installVersion: String?
        get() = preferences!!.getString("play_install_version", null)

    val referrerClickServerTime: Long
        get() = preferences!!.getLong("play_referrer_click_time_server_seconds", 0L)

    val referrerClickClientTime: Long
        get() = preferences!!.getLong("play_referrer_click_time_client_seconds", 0L)

    val referrerUrl: String?
        get() = preferences!!.getString("referrer_url", null)

    val referrerData: PlayStoreReferrerData?
        get() {
            val referrerUrl = referrerUrl
            if (referrerUrl == null) {
                return null
            }
            return PlayStoreReferrerData(
                    referrerUrl,
                    referrerClickClientTime,
                    installBeginClientTime,
                    installVersion,
                    referrerClickServerTime,
                    installBeginServerTime
            )
        }

    /**
     * The presence of referrer_url is the "already saved" marker; an empty or null URL is never
     * written, so a later call may still save.
     */
    fun hasReferrer(): Boolean {
        return preferences!!.contains("referrer_url")
    }

    /**
     * UTM keys go in first, then the fixed referrer keys; the values may be null.
     */
    private fun buildParams(referrerData: PlayStoreReferrerData): Map<String, Any?> {
        val parameters = mutableMapOf<String, Any?>()
        parseUtmParams(referrerData.referrerUrl)?.let {
            parameters.putAll(it)
        }
        parameters.put("referrer_url", referrerData.referrerUrl)
        parameters.put("play_install_version", referrerData.installVersion)
        parameters.put(
                "play_referrer_click_time_client_seconds",
                referrerData.referrerClickTimestampSeconds
        )
        parameters.put(
                "play_referrer_click_time_server_seconds",
                referrerData.referrerClickServerTimestampSeconds
        )
        parameters.put(
                "play_install_begin_time_client_seconds",
                referrerData.installBeginTimestampSeconds
        )
        parameters.put(
                "play_install_begin_time_server_seconds",
                referrerData.installBeginServerTimestampSeconds
        )
        return parameters
    }

    /**
     * Returns early once a referrer exists, so the first saved referrer is kept.
     */
    fun saveReferrerData(referrerData: PlayStoreReferrerData) {
        // We don't override referrer data
        if (hasReferrer()) return

        val parameters = buildParams(referrerData)
        val editor = preferences!!.edit()
        for ((key, value) in parameters) {
            // Only non-empty Strings and Longs are written; null values and empty strings are
            // skipped, so the getters return their defaults for them.
            when (value) {
                is String -> if (!TextUtils.isEmpty(value)) editor?.putString(key, value)
                is Long -> editor?.putLong(key, value)
            }
        }
        editor?.apply()
    }
}
