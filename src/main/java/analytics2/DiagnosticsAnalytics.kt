/*
 * Sends a diagnostics report to an endpoint set in remote config. log reads the installation id on
 * the calling thread, then a background coroutine gathers diagnostic info, wraps it with the click
 * id in one JSON string and queues it as a POST request.
 */
package analytics2

import android.content.Context
import app.common.GsonHolder
import app.diagnostics.DiagnosticInfoUtils
import app.flags.RemoteConfig
import app.network.volley.JsonObjectRequest
import app.network.volley.RequestManager
import app.network.volley.RetryPolicy
import app.settings.KeyboardSettings
import com.android.volley.Request
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DiagnosticsAnalytics {

    /**
     * The getter runs on every access, so each request uses the current remote config value and
     * nothing is cached here.
     */
    private val feedbackUrl: String
        get() = RemoteConfig.getString("feedback_diagnostics_url")

    fun log(clickId: String, context: Context) {
        // This is read before the coroutine starts, so the installation id comes from the caller's
        // thread at the moment of the click.
        val installationId = KeyboardSettings.getInstance().installationId
        // Collects the diagnostic info in the background and posts it with the click id.
        CoroutineScope(Dispatchers.Default).launch {
            val info = DiagnosticInfoUtils.getDiagnosticInfo(context, true)

            val infoJson = GsonHolder.PLAIN_GSON.toJsonTree(
                mapOf(
                    "installation_id" to installationId,
                    "click_id" to clickId,
                    "info" to info
                )
            ).toString()

            // The lambda only returns the JSON string built above, and shouldParseJson is set to
            // false.
            val request: JsonObjectRequest = JsonObjectRequest(
                Request.Method.POST, feedbackUrl,
                { infoJson },
                null, null, shouldParseJson = false
            )
            request.setRetryPolicy(RetryPolicy(20000))
            request.setTag("DiagnosticsAnalytics")
            RequestManager.fromContext(context).addToRequestQueue(request)
        }
    }

}
