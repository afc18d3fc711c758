/*
 * Runs one media send in the background: a subclass turns a source into a local file via
 * processMedia, and this class prepares the cache, hands the result to ContentSender and reports
 * the outcome. Builder collects options and listeners into Params, creates the matching subclass
 * and starts it with send(), which launches sendMediaAsync on a Default-dispatcher coroutine.
 * sendMediaAsync checks for cancellation between steps, so cancel() stops the work before the text
 * is changed or the content is sent. Progress, failure and success callbacks are all posted to the
 * main thread.
 */
package com.ixtebex.media.senders

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import app.common.MainThreadHelper
import kotlin.io.deleteRecursively
import app.common.AppUtils
import app.flags.RemoteConfig
import app.keyboard.ImeService
import app.media.SendableMedia
import app.media.animated.AnimatedSendTask
import app.media.file.FileSendTask
import app.media.gif.TenorGifSendTask
import app.media.sticker.StickerSendTask2
import app.media.video.VideoSendTask
import app.res.StringRes
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Number of the newest cache files kept by cleanCache. With five files present, the three oldest
 * are deleted.
 */
private const val MAX_CACHE_FILES = 2

abstract class MediaSendTask(protected val params: Params) {
    private val deshSoftKeyboard: ImeService = params.deshSoftKeyboard
    private val shareOption: ShareOption = params.shareOption
    private val shareText: String? = params.shareText
    /**
     * Fixed once per task, so every read of cacheFile resolves to the same file name.
     */
    private val startTimeMillis: Long = System.currentTimeMillis()
    /**
     * Holds the coroutine started by send(). It is replaced on each send() and cleared by
     * cancel().
     */
    private var sendJob: Job? = null

    /**
     * When overridden to return false, prepareFile skips the cache directory and passes a
     * placeholder path to processMedia instead.
     */
    open fun needsCache(): Boolean {
        return true
    }

    /**
     * Process the media before it gets sent.
     * @param cacheDestination A file that can be used to direct output to if the media is processed
     *                         in some way that requires writing to a local file. It may however
     *                         also be ignored.
     * @return Media details to be sent.
     */
    @Throws(
        MediaSendException.Cancelled::class,
        MediaSendException.CopyFailed::class,
        MediaSendException.DownloadFailed::class
    )
    abstract suspend fun processMedia(cacheDestination: File): MediaProcessedResult

    abstract fun getCacheDirName(): String

    abstract fun getFileExtension(): String

    protected fun getIxteBex(): ImeService {
        return deshSoftKeyboard
    }

    /**
     * Recomputed on every access from the service's cache directory and the subclass's folder
     * name.
     */
    private val cacheDir: File
        get() {
            val dirName = getCacheDirName()
            return File(deshSoftKeyboard.cacheDir, dirName)
        }

    /**
     * Named after the task start time plus the subclass extension. For example, a start of 1000
     * with ".mp4" gives "1000.mp4" inside cacheDir.
     */
    private val cacheFile: File
        get() {
            val ext = getFileExtension()
            val name = startTimeMillis.toString() + ext
            return File(cacheDir, name)
        }

    /**
     * Any failure, including listFiles returning null for a missing or unreadable directory, falls
     * through to wiping the whole folder. A failed wipe is ignored.
     */
    private fun cleanCache() {
        try {
            // Sorted newest first by FileTimestampComparator, so subList from MAX_CACHE_FILES
            // covers only the oldest entries.
            val files = cacheDir.listFiles()?.sortedWith(FileTimestampComparator())
                ?: throw IllegalArgumentException("Invalid cache dir path ${cacheDir.absolutePath}")
            if (files.size > MAX_CACHE_FILES) {
                // delete all except the newer n ones
                files.subList(MAX_CACHE_FILES, files.size).forEach { it.delete() }
            }
        } catch (e: Exception) {
            // cache files messed up, clear completely
            runCatching { cacheDir.deleteRecursively() }
        }
    }

    /**
     * Creates the folder and trims old files before returning the path for this task. The file
     * itself is not created here, and any error is rethrown as CopyFailed so the caller reports it
     * like other send errors.
     */
    private fun prepareFile(): File {
        return if (!needsCache()) {
            File(DUMMY_FILE)
        } else try {
            cacheDir.mkdirs()
            cleanCache()
            cacheFile
        } catch (e: Exception) {
            throw MediaSendException.CopyFailed(e)
        }
    }

    private suspend fun sendMediaAsync() {
        val processedResult: MediaProcessedResult
        try {
            val cacheFile = prepareFile()
            // Stops quietly if cancel() ran while the cache was being prepared.
            if (!coroutineContext.isActive) return
            processedResult = processMedia(cacheFile)
        } catch (e: MediaSendException) {
            // A cancellation raised by the subclass ends the send without a failure callback.
            // Every other MediaSendException reaches onFail on the main thread.
            if (e !is MediaSendException.Cancelled) {
                postError(e)
            }
            return
        }

        // For testing purposes
        val extraDelay = RemoteConfig.getLong("media_send_test_extra_delay_ms")
        if (extraDelay > 0) {
            delay(extraDelay)
        }
        if (!coroutineContext.isActive) return
        // An empty or missing output file is treated as a copy failure even when processMedia
        // returned normally.
        if (!AppUtils.isNonEmptyFile(processedResult.file)) {
            postError(MediaSendException.CopyFailed())
            return
        }
        if (!coroutineContext.isActive) return
        // Read once, so the text update below uses the same input target that this value reflected
        // when it was read.
        val isInCustomInputView = deshSoftKeyboard.isCustomInputActive
        // The share text is written into the field before sending, and only for the two inline
        // options.
        if (shareText != null && listOf(
                ShareOption.INLINE,
                ShareOption.INLINE_OR_SHARE_TO_ANY_APP
            ).contains(shareOption)
        ) {
            withContext(Dispatchers.Main) {
                if (isInCustomInputView) {
                    deshSoftKeyboard.initialText.hideWithAnimation()
                    deshSoftKeyboard.initialText.replaceText(shareText)
                } else {
                    deshSoftKeyboard.inputState.setText(shareText)
                }
            }
        }
        // Captured into a local so ContentSender and the later SuccessResult use the same
        // EditorInfo, even if the keyboard switches input view in between.
        val editorInfo = this.editorInfo
        val result = ContentSender.send(
            inputConnection,
            editorInfo,
            deshSoftKeyboard,
            processedResult.file,
            processedResult.linkUrlToSendWith,
            shareOption,
            shareText,
            processedResult.contentType
        )

        // Both refusal results become NotSupportedHere, which carries a string resource. Any other
        // result is treated as success.
        if (result == ContentSender.SendResult.CANT_SEND_HERE
            || result == ContentSender.SendResult.CANT_SEND_ANIMATED_HERE
        ) {
            val errorMsgId = if (result === ContentSender.SendResult.CANT_SEND_ANIMATED_HERE) {
                StringRes.cant_send_animated_here
            } else {
                StringRes.cant_send_here
            }
            val error = MediaSendException.NotSupportedHere(errorMessageRes = errorMsgId)
            postError(error)
        } else {
            // NOTE: This is running on background thread
            MainThreadHelper.runOnMainThread {
                // wasSentInline is true only for SENT_INLINE. Other success results, such as
                // shared ones, record false.
                val success = SuccessResult(
                    processedResult.file,
                    result === ContentSender.SendResult.SENT_INLINE,
                    processedResult.wasCompressed,
                    editorInfo.packageName
                )
                reportSuccess(success)
            }
        }
    }

    /**
     * Suspends until the failure callback has run on the main thread. The success path, by
     * contrast, posts without waiting.
     */
    private suspend fun postError(e: MediaSendException) {
        withContext(Dispatchers.Main) {
            reportError(e)
        }
    }

    open fun reportError(e: MediaSendException) {
        params.onFail(e)
    }

    open fun reportSuccess(result: SuccessResult) {
        params.onSuccess(result)
    }

    /**
     * Subclasses may call this from any thread. The listener always runs on the main thread.
     */
    protected fun reportProgress(progress: Int) {
        // NOTE: This can be called on a background thread
        MainThreadHelper.runOnMainThread { params.onProgress(progress) }
    }

    /**
     * Cancels any earlier run first, so at most one job per task is tracked. Each call creates a
     * fresh scope that is not tied to any lifecycle.
     */
    protected fun send() {
        sendJob?.cancel()
        sendJob = CoroutineScope(Dispatchers.Default).launch {
            sendMediaAsync()
        }
    }

    /**
     * False both before send() and after cancel(), since cancel() clears the job reference.
     */
    val isJobActive: Boolean
        get() = sendJob?.isActive ?: false

    fun cancel() {
        sendJob?.cancel()
        sendJob = null
    }

    /**
     * In the keyboard's custom input view, the editor saved beforehand is used instead of the
     * current one. checkNotNull throws IllegalStateException if the chosen source is null.
     */
    protected val editorInfo: EditorInfo
        get() {
            return if (deshSoftKeyboard.isCustomInputActive) {
                checkNotNull(deshSoftKeyboard.savedEditorInfo)
            } else {
                checkNotNull(deshSoftKeyboard.currentInputEditorInfo)
            }
        }

    /**
     * Follows the same rule as editorInfo, so the connection and its EditorInfo come from the same
     * input view.
     */
    protected val inputConnection: InputConnection
        get() {
            return if (deshSoftKeyboard.isCustomInputActive) {
                checkNotNull(deshSoftKeyboard.initialText.inputConnection())
            } else {
                checkNotNull(deshSoftKeyboard.currentInputConnection)
            }
        }

    /**
     * The private constructor limits the hierarchy to the four nested cases, and the optional
     * cause becomes the Exception cause.
     */
    sealed class MediaSendException private constructor(e: Exception?) : Exception(e) {
        data class NotSupportedHere(
            private val e: Exception? = null,
            val errorMessageRes: Int
        ) : MediaSendException(e)

        data class DownloadFailed(private val e: Exception? = null) : MediaSendException(e)

        data class CopyFailed(private val e: Exception? = null) : MediaSendException(e)

        class Cancelled : MediaSendException(null)
    }

    /**
     * Orders files by the number in their name, largest first. For example, "9.gif" sorts before
     * "5.gif" because compare returns 9.compareTo(5), which is positive. A name that is not a
     * number counts as 0, so it sorts last and is among the first deleted.
     */
    private class FileTimestampComparator : Comparator<File> {
        override fun compare(o1: File, o2: File): Int {
            val t1 = o1.nameWithoutExtension.toLongOrNull() ?: 0L
            val t2 = o2.nameWithoutExtension.toLongOrNull() ?: 0L
            return t2.compareTo(t1)
        }
    }

    data class MediaProcessedResult(
        val file: File,
        /**
         * Whether the media was compressed in any way during processing.
         */
        val wasCompressed: Boolean,
        val contentType: ContentSender.MediaType,
        /** Link that is being sent together with [file] */
        val linkUrlToSendWith: String? = null
    )

    enum class ShareOption {
        /** Only send inline */
        INLINE,

        /**
         *  If sending inline not supported, then share to any app
         *  that supports the media type.
         */
        INLINE_OR_SHARE_TO_ANY_APP,

        /**
         *  Share to the same app.
         */
        SHARE_TO_SAME_APP,

        /**
         * Share to any app that supports the media type.
         */
        SHARE_TO_ANY_APP
    }

    /**
     * senderParams is not read here; it is carried through for subclasses to read from params.
     */
    data class Params(
        val deshSoftKeyboard: ImeService,
        val shareOption: ShareOption,
        val shareText: String?,
        val onProgress: (Int) -> Unit,
        val onFail: (MediaSendException) -> Unit,
        val onSuccess: (SuccessResult) -> Unit,
        val senderParams: Map<String, Any?>
    )

    data class SuccessResult(
        val savedFile: File,
        val wasSentInline: Boolean,
        val wasCompressed: Boolean,
        val sentToPackage: String?,
    )

    companion object {
        /**
         * Passed as the cache destination when needsCache() is false. This class never creates or
         * writes it.
         */
        private const val DUMMY_FILE: String = "__DUMMY_FILE__"

        @JvmStatic
        fun createBuilder(deshSoftKeyboard: ImeService): Builder {
            return Builder(deshSoftKeyboard)
        }

        @Suppress("MemberVisibilityCanBePrivate")
        class Builder(private val deshSoftKeyboard: ImeService) {
            private var shareOption: ShareOption
            private var senderParams: Map<String, Any?>
            private var onFailureListener: ((MediaSendException) -> Unit)
            private var onProgressListener: ((Int) -> Unit)
            private var onSuccessListener: (SuccessResult) -> Unit
            private var shareText: String? = null

            /**
             * Defaults are inline sharing, no sender params, no share text and no-op listeners, so
             * any unset listener is silently skipped.
             */
            init {
                this.senderParams = emptyMap()
                this.shareOption = ShareOption.INLINE
                this.onFailureListener = ::defaultFailure
                this.onProgressListener = ::defaultProgress
                this.onSuccessListener = ::defaultSuccess
            }

            @Suppress("UNUSED_PARAMETER")
            private fun defaultFailure(e: MediaSendException) {
            }

            @Suppress("UNUSED_PARAMETER")
            private fun defaultProgress(progress: Int) {
            }

            @Suppress("UNUSED_PARAMETER")
            private fun defaultSuccess(result: SuccessResult) {
            }

            fun setSenderParams(params: Map<String, Any?>): Builder {
                this.senderParams = params
                return this
            }

            fun setOnFailureListener(onFailureListener: (MediaSendException) -> Unit): Builder {
                this.onFailureListener = onFailureListener
                return this
            }

            fun setOnProgressListener(onProgressListener: (Int) -> Unit): Builder {
                this.onProgressListener = onProgressListener
                return this
            }

            fun setOnSuccessListener(onSuccessListener: (SuccessResult) -> Unit): Builder {
                this.onSuccessListener = onSuccessListener
                return this
            }

            /**
             * Builds a new Params from the current builder values. Setters called later do not
             * affect tasks already started.
             */
            private fun buildParams(): Params {
                return Params(
                    deshSoftKeyboard,
                    shareOption,
                    shareText,
                    onProgressListener,
                    onFailureListener,
                    onSuccessListener,
                    senderParams
                )
            }

            /**
             * Each send method builds Params, creates its subclass, starts it right away and
             * returns it, so the caller can poll isJobActive or call cancel().
             */
            fun sendFile(url: String): FileSendTask {
                val task = FileSendTask(url, buildParams())
                task.send()
                return task
            }

            fun sendAnimated(url: String): AnimatedSendTask {
                val task = AnimatedSendTask(url, buildParams())
                task.send()
                return task
            }

            /**
             * The concrete task type is chosen by StickerSendTask2.create from the given sticker.
             */
            fun sendSticker(sticker: SendableMedia): StickerSendTask2<*> {
                val task = StickerSendTask2.create(sticker, buildParams())
                task.send()
                return task
            }

            fun sendGif(url: String): TenorGifSendTask {
                val task = TenorGifSendTask(url, buildParams())
                task.send()
                return task
            }

            fun sendLink(url: String): VideoSendTask {
                val task = VideoSendTask(url, buildParams())
                task.send()
                return task
            }

            fun setShareOption(shareOption: ShareOption): Builder {
                this.shareOption = shareOption
                return this
            }

            fun setShareText(shareText: String?): Builder {
                this.shareText = shareText
                return this
            }
        }
    }
}
