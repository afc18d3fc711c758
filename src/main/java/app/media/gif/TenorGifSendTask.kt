/*
 * Downloads a GIF from a URL into the file handed to processMedia and returns it as GIF content,
 * optionally with the URL as a link. After sending, reportError shows a toast chosen by the
 * failure type and reportSuccess logs analytics. Both report hooks call the base implementation
 * first. Flags and analytics fields are read from params.senderParams.
 */
package app.media.gif

import android.net.Uri
import analytics.AnalyticsEvent
import app.analytics2.EventLogger
import app.media.download.FileChecker
import app.res.StringRes
import toast.ToastUtils
import com.ixtebex.media.senders.ContentSender
import com.ixtebex.media.senders.MediaSendTask
import com.ixtebex.media.senders.MediaSendTask.MediaSendException
import java.io.File
import java.util.Locale
import gif.GifItem

class TenorGifSendTask(
    private val url: String,
    params: MediaSendTask.Params
) : MediaSendTask(params) {
    override fun getCacheDirName(): String =
        "tenor"
    override fun getFileExtension(): String =
        ".gif"

    override suspend fun processMedia(file: File): MediaSendTask.MediaProcessedResult {
        val downloaded = FileChecker.instance.downloadToFile(getIxteBex(), Uri.parse(url), file)
        // A false result and a missing file both end the task with DownloadFailed.
        if (!downloaded || !file.exists()) {
            throw MediaSendException.DownloadFailed()
        }

        // Only a Boolean true suppresses the link; a missing or non-Boolean value keeps the URL.
        val ignoreLinkUrl = (params.senderParams["ignore_link_url"] as? Boolean) ?: false
        return MediaSendTask.MediaProcessedResult(
            file,
            false,
            contentType = ContentSender.MediaType.GIF,
            linkUrlToSendWith = url.takeUnless { ignoreLinkUrl }
        )
    }

    override fun reportError(e: MediaSendException) {
        super.reportError(e)
        // Cancellation still reaches the base implementation but shows no toast.
        if (e is MediaSendException.Cancelled) return
        ToastUtils.show(
            when (e) {
                is MediaSendException.CopyFailed -> StringRes.error_copy_on_save_gif
                is MediaSendException.DownloadFailed -> StringRes.error_copy_on_save_gif
                is MediaSendException.NotSupportedHere -> StringRes.gif_clipboard_error
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }

    override fun reportSuccess(result: MediaSendTask.SuccessResult) {
        super.reportSuccess(result)
        // All logging is skipped unless the category is a String and the position is an Int.
        val category = params.senderParams["gif_category"] as? String ?: return
        val position = params.senderParams["gif_position"] as? Int ?: return
        val gifItem = GifItem(url, category, position)
        EventLogger.logGifSent(gifItem, result.wasSentInline, result.sentToPackage)
        // Locale.ENGLISH keeps lowercasing independent of the device locale, so "Trending" becomes
        // "trending" on every device.
        EventLogger.logFirebaseEvent(AnalyticsEvent.GIF_SENT, "source", category.lowercase(Locale.ENGLISH))

        val isFromSearch = params.senderParams["is_gif_search"] == true
        if (isFromSearch) {
            EventLogger.logEvent(AnalyticsEvent.GIF_SENT_SEARCH)
        }
    }

    companion object
}
