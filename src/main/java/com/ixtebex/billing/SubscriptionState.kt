package com.ixtebex.billing

import androidx.core.content.edit
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapter
import common.AppMoshi
import app.settings.KeyboardSettings

@JsonClass(generateAdapter = true)
data class SubscriptionState(
    @Json(name = "attempts_left") @SerializedName("attempts_left") val freeAiWritingAttemptsLeft: Int,
    @Json(name = "subscriptions") @SerializedName("subscriptions") val subscriptions: List<Subscription>,
) {
    /**
     * Returns the first validated subscription that is not expiring, or else the first
     * validated expiring one, or null if none is validated.
     */
    fun findActiveSubscription(): Subscription? {
        var expiringSubscription: Subscription? = null
        for (it in subscriptions) {
            // Subscriptions not validated by the server are never returned, even if they are the
            // only entries.
            if (!it.isValidatedInServer()) {
                continue
            }
            if (!it.isExpiring()) {
                return it
            }
            if (expiringSubscription == null) {
                // Keeps only the first expiring one, so list order decides which expiring
                // subscription wins when none is non-expiring.
                expiringSubscription = it
            }
        }
        // Null when the list is empty or nothing is validated.
        return expiringSubscription
    }

    /**
     * Saves the subscription state to no-backup preferences as a JSON string
     * under the key "subscription_state".
     */
    fun save() =
        KeyboardSettings.getInstance()
            .noBackupPrefs
            .edit {
                val adapter = AppMoshi.moshi.adapter(SubscriptionState::class.java)
                val json = adapter.toJson(this@SubscriptionState)
                putString("subscription_state", json)
            }

    companion object {
        /**
         * A fresh state has 20 free AI writing attempts and no subscriptions.
         */
        private val DEFAULT = SubscriptionState(freeAiWritingAttemptsLeft = 20, subscriptions = listOf())

        val default: SubscriptionState
            get() = DEFAULT

        fun fromJson(json: String): SubscriptionState? =
            runCatching {
                    val adapter = AppMoshi.moshi.adapter(SubscriptionState::class.java)
                    adapter.fromJson(json)
                }
                .getOrNull()

        /**
         * Loads the subscription state from no-backup preferences (key "subscription_state").
         *
         * @return The loaded SubscriptionState, or [default] if not found or if an error occurs
         * during deserialization.
         */
        fun load(): SubscriptionState {
            val prefs = KeyboardSettings.getInstance().noBackupPrefs
            // A missing key falls back to the default state rather than null.
            val json = prefs.getString("subscription_state", null) ?: return default

            // A stored value that no longer parses, or parses to null, also falls back to the
            // default, so callers always get a usable state.
            return runCatching { AppMoshi.moshi.adapter(SubscriptionState::class.java).fromJson(json) }.getOrNull()
                ?: default
        }
    }
}
