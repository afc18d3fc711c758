/*
 * Runs digital ink recognition on a dedicated HandlerThread: each job becomes a message, the
 * thread handles them one at a time, and results are posted back to the main thread. Sending a job
 * first cancels every queued one and flags the current one, so only the newest job can deliver
 * results. Cancelling is a flag checked just before delivery, so a recognition already running
 * still completes, but its results are dropped. The thread starts the first time the Handler is
 * used, by submitJob or cancelJob.
 */
package app.handwriting

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import app.common.MainThreadHelper
import app.core.AppServices
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.digitalink.Ink
import com.google.mlkit.vision.digitalink.RecognitionContext
import com.google.mlkit.vision.digitalink.WritingArea

class HandwritingHandler(private val modelManager: ModelManager) : Handler.Callback {
    /**
     * Lazy, so no thread is started until a job is sent or cancelled.
     */
    private val handlerLazy = lazy { createHandler(this) }
    private var currentJob: HandwritingJob? = null

    /**
     * Cancelling must come before sending, because cancelJob removes every queued message,
     * including one sent just before.
     */
    fun submitJob(handwritingJob: HandwritingJob) {
        cancelJob()
        handler.sendMessage(handler.obtainMessage(MSG_RUN_RECOGNITION, handwritingJob))
        currentJob = handwritingJob
    }

    /**
     * Queued jobs are removed before they start; a job already running is only flagged, and
     * notifyResults drops its results.
     */
    fun cancelJob() {
        handler.removeCallbacksAndMessages(null)
        currentJob?.cancel()
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_RUN_RECOGNITION -> runRecognition(msg.obj as HandwritingJob)
        }
        return true
    }

    /**
     * A missing recognizer is logged and the job ends without calling onSuccess.
     */
    private fun runRecognition(job: HandwritingJob) {
        val recognizer = modelManager.recognizer
        if (recognizer == null) {
            AppServices.getCrashReporter().logException(
                Exception("Recognize called when recognizer was null")
            )
            return
        }
        val recognitionContext =
            RecognitionContext.builder()
                .setPreContext(job.committedTextBeforeCursor)
                .setWritingArea(job.writingArea)
                .build()
        // This blocks the handler thread until recognition finishes, so jobs run one at a time in
        // order. A failed task is logged on that thread and the job produces no results.
        val result =
            try {
                Tasks.await(recognizer.recognize(job.ink, recognitionContext))
            } catch (e: Exception) {
                AppServices.getCrashReporter().logException(e)
                return
            }
        val candidates: List<String> = result.candidates.map { it.text }
        MainThreadHelper.post { notifyResults(job, candidates) }
    }

    private fun notifyResults(job: HandwritingJob, candidates: List<String>) {
        // The check is made on the main thread at delivery time, so a cancel that comes while
        // recognition runs still stops the callback.
        if (!job.isCancelled) {
            job.onSuccess.invoke(candidates)
        }
    }

    private val handler: Handler
        get() = handlerLazy.value

    class HandwritingJob(
        val ink: Ink,
        val committedTextBeforeCursor: String,
        val writingArea: WritingArea,
        val onSuccess: (List<String>) -> Unit
    ) {
        /**
         * Only goes from false to true; once cancelled, a job never delivers results.
         */
        var isCancelled = false
            private set

        fun cancel() {
            isCancelled = true
        }

        /**
         * All four fields are compared, and the callback is compared by its own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HandwritingJob) return false
            if (ink != other.ink) return false
            if (committedTextBeforeCursor != other.committedTextBeforeCursor) return false
            if (writingArea != other.writingArea) return false
            return onSuccess == other.onSuccess
        }

        override fun hashCode(): Int {
            var result = ink.hashCode()
            result = 31 * result + committedTextBeforeCursor.hashCode()
            result = 31 * result + writingArea.hashCode()
            result = 31 * result + onSuccess.hashCode()
            return result
        }

        override fun toString(): String {
            return "HandwritingJob(ink=" +
                "$ink, " +
                "committedTextBeforeCursor=" +
                "$committedTextBeforeCursor, " +
                "writingArea=" +
                "$writingArea, " +
                "onSuccess=$onSuccess)"
        }
    }

    companion object {
        private const val MSG_RUN_RECOGNITION = 0
        private fun createHandler(handwritingHandler: HandwritingHandler): Handler {
            // The thread is named after the class's simple name, here HandwritingHandler.
            val ht = HandlerThread(handwritingHandler.javaClass.simpleName)
            ht.start()
            return Handler(ht.looper, handwritingHandler)
        }
    }
}
