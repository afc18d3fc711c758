/*
 * Carries one install-referrer result with every field nullable, built either from the install
 * referrer library's ReferrerDetails or from a failure reason. toMap flattens it using the key
 * names Experiments saves under, except that the URL is keyed referrer_string instead of
 * referrer_url.
 */
package app.referrer

import com.android.installreferrer.api.ReferrerDetails

data class PlayStoreReferrerData(
        val referrerUrl: String? = null,
        val referrerClickTimestampSeconds: Long? = null,
        val installBeginTimestampSeconds: Long? = null,
        val installVersion: String? = null,
        val referrerClickServerTimestampSeconds: Long? = null,
        val installBeginServerTimestampSeconds: Long? = null
) {
    companion object {
        /**
         * A null details yields an instance whose fields are all null.
         */
        fun createFromReferrerDetails(details: ReferrerDetails?): PlayStoreReferrerData {
            return PlayStoreReferrerData(
                    details?.installReferrer,
                    details?.referrerClickTimestampSeconds,
                    details?.installBeginTimestampSeconds,
                    details?.installVersion,
                    details?.referrerClickTimestampServerSeconds,
                    details?.installBeginTimestampServerSeconds
            )
        }

        fun createFromFailedReason(failedReason: String): PlayStoreReferrerData {
            // The reason travels as utm_campaign with utm_source utm_data_not_available, so
            // parseUtmParams returns those two keys and the timestamps stay null.
            return PlayStoreReferrerData("utm_source=utm_data_not_available&utm_campaign=$failedReason")
        }
    }

    /**
     * Null fields stay in the map as null values rather than being dropped.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "referrer_string" to referrerUrl,
            "play_install_version" to installVersion,
            "play_referrer_click_time_client_seconds" to referrerClickTimestampSeconds,
            "play_referrer_click_time_server_seconds" to referrerClickServerTimestampSeconds,
            "play_install_begin_time_client_seconds" to installBeginTimestampSeconds,
            "play_install_begin_time_server_seconds" to installBeginServerTimestampSeconds
        )
    }
}
