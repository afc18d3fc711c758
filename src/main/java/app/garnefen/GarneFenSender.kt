/*
 * Sends a GarneFen sticker by passing its existing file straight through as a static sticker, then
 * logs analytics about where and how it was sent. Of the failures, only two kinds show a toast.
 */
package app.garnefen

import analytics.AnalyticsEvent
import app.analytics2.EventLogger
import toast.ToastUtils
import app.media.sticker.StickerSendTask2
import app.res.StringRes
import app.stickers.importer.StickerImportHelper
import com.ixtebex.media.senders.ContentSender
import com.ixtebex.media.senders.MediaSendTask.MediaProcessedResult
import com.ixtebex.media.senders.MediaSendTask.MediaSendException
import com.ixtebex.media.senders.MediaSendTask.Params
import com.ixtebex.media.senders.MediaSendTask.SuccessResult
import java.io.File

class GarneFenSender(sticker: GarneFen, params: Params) : StickerSendTask2<GarneFen>(sticker, params) {

    @Throws(MediaSendException.CopyFailed::class)
    override suspend fun processMedia(file: File): MediaProcessedResult {
        // Uses the sticker's own path and ignores the file argument; a null path becomes an empty
        // name, which fails the exists check and so throws CopyFailed.
        val inputFile = File(sticker.uri.path ?: "")
        if (!inputFile.exists()) {
            throw MediaSendException.CopyFailed()
        }
        // shouldDelete is false, so the user's sticker file is kept after the send.
        return MediaProcessedResult(inputFile, /* shouldDelete= */ false, ContentSender.MediaType.STATIC_STICKER)
    }

    override fun needsCache(): Boolean = false

    override fun reportError(e: MediaSendException) {
        super.reportError(e)
        // Other exception types are only reported by the base class and show no toast.
        if (e is MediaSendException.DownloadFailed) {
            ToastUtils.show(StringRes.sticker_download_failed)
        } else if (e is MediaSendException.NotSupportedHere) {
            ToastUtils.show(e.errorMessageRes)
        }
    }

    override fun reportSuccess(result: SuccessResult) {
        super.reportSuccess(result)
        val mimeType = sticker.mimeType
        val isInline = result.wasSentInline
        // getValue throws if the sender params lack this key, and the cast fails unless the value
        // is a Boolean, so every caller must supply it.
        val isSentFromPreview = params.senderParams.getValue("custom_sticker_from_preview") as Boolean
        val packageName = getIxteBex().currentInputEditorInfo?.packageName
        EventLogger.logStickerSent(
          /* category = */ "custom_sticker",
          /* type = */ mimeType,
          /* inline = */ isInline,
          /* sentFromPreview = */ isSentFromPreview,
          /* targetPackage = */ packageName,
        )
        EventLogger.logEventWithCategoryAndVariant(
          AnalyticsEvent.STICKERS,
          "custom_sticker",
          if (result.wasSentInline) "SentInline" else "SentNormal",
        )

        GarneFenStore.INSTANCE.logSentAnalytics(
          /* fromPreview = */ params.senderParams.getValue("custom_sticker_from_preview") as Boolean,
        )

        // Instant stickers are logged as "preview"; stickers from the other factories log their
        // type, "custom".
        EventLogger.logFirebaseEvent(
          AnalyticsEvent.STICKER_SENT_CREATED,
          "source",
          if (mimeType == "instant-stickers") "preview" else mimeType,
        )

        if (sticker.isImported) {
            EventLogger.logImportedStickerSent(mimeType)
        }

        // The import helper is only told when both labels parsed from the file name are present;
        // imported stickers missing either label are still logged above.
        if (sticker.isImported) {
            val primary = sticker.primaryLabel
            val secondary = sticker.secondaryLabel
            if (primary != null && secondary != null) {
                StickerImportHelper.onImportedStickerSent(getIxteBex(), secondary, primary, -1)
            }
        }
    }

    companion object
}
