package app.feedback

import android.content.Context
import app.diagnostics.DiagnosticInfoUtils
import app.flags.RemoteConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Sends the diagnostic report that goes with a critical review: the feedback page opened in the
 * browser carries the same click id, so the two can be matched on the server.
 */
object FeedbackSender {

  /**
   * Built on the first send; ten-second connect and read limits bound how long the worker thread
   * waits.
   */
  private val client by lazy {
    OkHttpClient.Builder()
      .connectTimeout(10, TimeUnit.SECONDS)
      .readTimeout(10, TimeUnit.SECONDS)
      .build()
  }

  /** Posts {"click_id", "report"} to remote config "feedback_diagnostics_url" off the main thread. */
  @JvmStatic
  fun sendFeedback(clickId: String, context: Context) {
    // The application context, so the thread keeps no activity alive.
    val appContext = context.applicationContext
    // A separate thread, because the report is built blocking and the call executes synchronously.
    Thread {
      // Any failure is swallowed: no retry, and nothing reaches the caller.
      runCatching {
        val body = JSONObject()
          .put("click_id", clickId)
          .put("report", DiagnosticInfoUtils.getDiagnosticInfoBlocking(appContext))
          .toString()
          .toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
          .url(RemoteConfig.getString("feedback_diagnostics_url"))
          .post(body)
          .build()
        // The response is closed unread, so its connection is released.
        client.newCall(request).execute().close()
      }
    }.start()
  }
}
