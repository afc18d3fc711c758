package app.history

import android.content.Context
import app.flags.RemoteConfig
import app.suggestions2.Prediction
import suggestions.user.UserSelectedPredictionManager
import app.network.volley.JsonObjectRequest
import app.network.NetworkDefaults
import app.network.volley.RequestManager
import app.network.volley.RetryPolicy
import app.settings.KeyboardSettings
import com.android.volley.Request
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Logs analytics about user history to Supabase.
 */
object UserHistoryNativeAnalytics {

    /**
     * Checks if user history should be logged.
     * Triggers analytics log if flag is enabled and history hasn't been logged yet.
     * Runs in a background coroutine.
     */
    @JvmStatic
    fun log(context: Context, userSelectedPredictionManager: UserSelectedPredictionManager) {
        // Check if we've already logged user history count
        if (KeyboardSettings.getInstance().hasLoggedUserHistoryCount()) {
            return
        }

        // Check if feature flag is enabled
        if (!RemoteConfig.getBoolean("enable_native_user_history_analytics_v2")) {
            return
        }

        // The flag is set before the upload starts, so a failed or dropped request is never
        // retried on a later call.
        KeyboardSettings.getInstance().setLoggedUserHistoryCount(true)

        // Launch coroutine in background to do JSON conversions and processing
        CoroutineScope(Dispatchers.Default).launch {
            logHistory(context, userSelectedPredictionManager)
        }
    }

    private fun logHistory(
        context: Context,
        userSelectedPredictionManager: UserSelectedPredictionManager,
    ) {
        val selections = userSelectedPredictionManager.getAllTypedWords()

        // Calculate unique predictions and unique wordEnFull values
        val uniquePredictions = HashSet<String>()
        val uniqueWordEnFull = HashSet<String>()

        // Only the value of each selection is parsed; entries that are not non-empty strings or
        // that fail to parse are skipped, so counts reflect readable entries only.
        for ((_, jsonString) in selections) {
            try {
                // A new Gson instance is built for every entry.
                val gson = GsonBuilder().serializeNulls().create()
                if (jsonString is String && jsonString.isNotEmpty()) {
                    val prediction = gson.fromJson(jsonString, Prediction::class.java)
                    // Entries whose prediction text is null or empty are counted in word_en_count
                    // but not in either unique count.
                    if (prediction != null && !prediction.prediction.isNullOrEmpty()) {
                        uniquePredictions.add(prediction.prediction)
                        uniqueWordEnFull.add(prediction.wordEnFull)
                    }
                }
            } catch (e: Exception) {
                // Skip invalid entries
            }
        }

        // word_en_count is the total number of selections, while the two other counts are distinct
        // values; for example three selections with predictions "a", "a", "b" give 3, 2 and 2.
        val analyticsData = mapOf(
            "word_en_count" to selections.size,
            "word_ml_count" to uniquePredictions.size,
            "word_en_full_count" to uniqueWordEnFull.size,
            "installation_id" to KeyboardSettings.getInstance().getInstallationId(),
            "flavor" to "russian",
            "fot" to KeyboardSettings.getInstance().getFirstAppOpenTime(),
        )

        val request = JsonObjectRequest(
            Request.Method.POST,
            RemoteConfig.getString("analytics_rest_url") + "/user_history_native_analytics",
            analyticsData,
            null,
            null,
            NetworkDefaults.headers(),
            false
        )

        // The retry policy is given 20000, in milliseconds if it follows Volley's convention.
        request.setRetryPolicy(RetryPolicy(20000))

        request.setTag("UserHistoryNativeAnalytics")

        RequestManager.fromContext(context).addToRequestQueue(request)
    }
}
