/*
 * Sends a network request through the shared queue and, on error, sends it again after a delay
 * until a retry limit is reached. start builds a request under the given tag, cancels anything
 * already queued under that tag, and enqueues the new one. Errors go to retryOrFail, which calls
 * start again from a delayed main-thread post. Parsed response bodies are posted to the main
 * thread, and the cancelled flag set by cancel stops both the success listener and pending
 * retries.
 */
package app.widgets

import app.common.MainThreadHelper
import app.network.AppHolder
import app.network.NetworkRequest
import com.ixtebex.common.utils.okhttp.OkHttpError

open class AutoRetryOkHttpRequest(
    private val tag: String = "AutoRetryOkHttpRequest",
    private val url: String,
    private val successListener: (String) -> Unit = {},
    private val errorListener: (OkHttpError) -> Unit = {},
    private val retryListener: (Int) -> Unit = {},
    private val maxRetries: Int = 3,
    private val retryDelayMillis: Long = 300L,
    private val requestBody: String? = null,
    private val responseParser: (String) -> String = { it },
) {

    // Shared by all start calls and only ever incremented, so errors trigger at most maxRetries
    // resends per instance; with the default 3, the request is sent up to four times.
    private var retryCount = 0
    private var cancelled = false

    private fun parseResponse(responseBody: String): String =
        responseParser(responseBody)

    private fun dispatchSuccess(responseBody: String) {
        MainThreadHelper.post {
            if (cancelled) return@post
            successListener(responseBody)
        }
    }

    // Retries after a delay until maxRetries is reached, then reports the error.
    private fun retryOrFail(error: OkHttpError) {
        if (retryCount < maxRetries) {
            retryCount += 1
            retryListener(retryCount)
            MainThreadHelper.postDelayed(retryDelayMillis) {
                if (cancelled) return@postDelayed
                start()
            }
        } else {
            errorListener(error)
        }
    }

    fun cancel() {
        cancelled = true
        AppHolder.INSTANCE.sharedState.cancelByTag(tag)
    }

    fun start() {
        // Clearing the flag lets a restart after cancel deliver results again, and cancelling the
        // tag first drops an earlier request under the same tag before this one is enqueued.
        cancelled = false
        AppHolder.INSTANCE.sharedState.cancelByTag(tag)
        val request =
            NetworkRequest.RequestBuilder.factory
                .setUrl(url)
                .setTag(tag)
                .setUserAgent(requestBody)
                .setResponseParser(::parseResponse)
                .setSuccessListener(::dispatchSuccess)
                .setErrorListener(::retryOrFail)
                .build()
        AppHolder.INSTANCE.sharedState.enqueue(request)
    }

    companion object
}
