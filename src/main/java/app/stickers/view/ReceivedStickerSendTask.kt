/*
 * Sends a ReceivedSticker by copying its content into the target file and handing that file to
 * prepareFile, then reports the outcome to the user and to analytics. processMedia picks the copy
 * route by Android version: below Q a direct file copy from the uri's path, on Q and later a
 * stream read through a SafFile built from that uri. Every copy failure it catches ends as
 * MediaSendException.CopyFailed, which reportError turns into a toast. reportSuccess logs several
 * events and saves the sent file with StickerSaver.
 */
package app.stickers.view

import android.content.Context
import app.analytics2.EventLogger
import analytics.AnalyticsEvent
import app.common.AppUtils
import app.core.AppServices
import app.documents.SafFile
import app.media.sticker.StickerSendTask2
import app.res.StringRes
import app.sticker.StickerSaver
import toast.ToastUtils
import com.ixtebex.media.senders.MediaSendTask
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class ReceivedStickerSendTask(sticker: ReceivedSticker, params: MediaSendTask.Params) :
    StickerSendTask2<ReceivedSticker>(sticker, params) {

    /**
     * Re-evaluated on each access; serves as the Context for the SAF read, prepareFile and the
     * editor package lookups.
     */
    private val keyboard get() = getIxteBex()

    /**
     * Looked up from AppServices on each access.
     */
    private val crashReporter get() = AppServices.getCrashReporter()

    /**
     * Streams the SAF document into file in 1024-byte chunks until read returns 0 or less. A null
     * stream from the content resolver becomes an IOException, so the caller's IOException branch
     * turns it into CopyFailed.
     */
    @Throws(IOException::class)
    private fun copyFromUri(context: Context, file: File, safFile: SafFile) {
        val inputStream = context.contentResolver.openInputStream(
            safFile.uri
        ) ?: throw IOException()
        val fos: OutputStream = FileOutputStream(file)
        val buffer = ByteArray(1024)
        var len: Int
        while (inputStream.read(buffer).also { len = it } > 0) {
            fos.write(buffer, 0, len)
        }
        fos.close()
        inputStream.close()
    }

    @Throws(MediaSendException::class)
    override suspend fun processMedia(file: File): MediaProcessedResult {
        if (!AppUtils.isAndroidQOrLater()) {
            // A null uri path or a file that does not exist fails before any copy is tried.
            val stickerFile = File(sticker.uri.path ?: "").takeIf { it.exists() }
                ?: throw MediaSendException.CopyFailed()

            // copyTo with overwrite replaces any existing target, and any exception it throws is
            // turned into CopyFailed.
            if (!runCatching { stickerFile.copyTo(file, overwrite = true) }.isSuccess ){
                throw MediaSendException.CopyFailed()
            }

        } else {
            val safFile = SafFile.fromTreeUri(keyboard, sticker.uri)!!

            // Copy sticker file
            if (!safFile.exists() || safFile.isDirectory) {
                // A missing document or a directory cannot be streamed, so both fail before a
                // stream is opened.
                throw MediaSendException.CopyFailed()
            }
            try {
                copyFromUri(
                    keyboard,
                    file,
                    safFile
                )
            } catch (e: IOException) {
                // IO failures, including the null-stream case, are logged as non-fatal and
                // rethrown as CopyFailed.
                e.printStackTrace()
                crashReporter.logNonFatal(e)
                throw MediaSendException.CopyFailed()
            } catch (e: SecurityException) {
                // Logs the sticker uri, the StickerAccess document path and uris, and the current
                // editor's package as breadcrumbs before a non-fatal tagged
                // StickerFileNotDecendant.
                crashReporter.log("Uri : " + safFile.uri)
                crashReporter.log("Recent sticker : " + StickerAccess.getDocumentPath(keyboard))
                crashReporter.log("Child uri : " + StickerAccess.getUri())
                crashReporter.log("Parent uri : " + StickerAccess.getDocumentUri(keyboard))
                crashReporter.log(
                    "App package : " + keyboard.currentInputEditorInfo?.packageName
                )
                crashReporter.logNonFatal(Exception("StickerFileNotDecendant"))
                throw MediaSendException.CopyFailed()
            } catch (e: IllegalArgumentException) {
                // Same breadcrumbs as the SecurityException branch, tagged StickerFileUriInvalid
                // instead.
                crashReporter.log("Uri : " + safFile.uri)
                crashReporter.log("Recent sticker : " + StickerAccess.getDocumentPath(keyboard))
                crashReporter.log("Child uri : " + StickerAccess.getUri())
                crashReporter.log("Parent uri : " + StickerAccess.getDocumentUri(keyboard))
                crashReporter.log(
                    "App package : " + keyboard.currentInputEditorInfo?.packageName
                )
                crashReporter.logNonFatal(Exception("StickerFileUriInvalid"))
                throw MediaSendException.CopyFailed()
            }
        }

        // Reached only after a successful copy; the copied file goes to prepareFile with the
        // category "whatsapp".
        return prepareFile(
            keyboard,
            file,
            "whatsapp",
            true
        )
    }

    /**
     * Base handling runs first. A toast follows only for the three listed exception types; any
     * other type returns without one.
     */
    override fun reportError(e: MediaSendException) {
        super.reportError(e)

        // Show toast.
        val res = when (e) {
            is MediaSendException.DownloadFailed -> StringRes.downloadFailed
            is MediaSendException.CopyFailed -> StringRes.copyFailed
            is MediaSendException.NotSupportedHere -> e.errorMessageRes
            else -> return
        }

        ToastUtils.showToast(res)
    }

    override fun reportSuccess(result: SuccessResult) {
        super.reportSuccess(result)
        // Logs the send with the sticker's mimeType, which holds its category id, along with
        // whether it went inline and the target editor's package.
        EventLogger.logStickerSent(
            "received-sticker",
            sticker.mimeType,
            result.wasSentInline,
            false,
            keyboard.currentInputEditorInfo?.packageName
        )

        // Report successful sticker sent.
        EventLogger.logEventWithCategoryAndVariant(
            AnalyticsEvent.STICKERS, "received-sticker",
            if (result.wasSentInline) "SentInline" else "SentNormal"
        )

        // Save sent sticker
        val context = keyboard.applicationContext
        // Saves the file produced by the send, passing along whether it was compressed.
        StickerSaver(context).saveSticker(result.savedFile, result.wasCompressed)
        EventLogger.logEvent(AnalyticsEvent.RECEIVED_STICKER_SENT)
        // The source parameter is "recent" when sticker.isRemote is true, otherwise "received".
        EventLogger.logFirebaseEvent(
            AnalyticsEvent.STICKER_SENT_RECEIVED,
            "source",
            if (sticker.isRemote) "recent" else "received"
        )
    }

    companion object
}
