/*
 * Sends a StickerItem through the parent sticker send task and, after a success, reports the send
 * to several analytics sinks. The task's senderParams map carries the query, the listing position
 * and the flags that decide which events fire.
 */
package app.sticker.network

import app.analytics2.EventLogger
import analytics.AnalyticsEvent
import app.media.sticker.StickerSendTask
import com.ixtebex.media.senders.MediaSendTask
import java.io.File

/**
 * Sends a network sticker to the input editor and logs analytics for the send.
 */
class NetworkStickerSendTask(sticker: StickerItem, params: MediaSendTask.Params) :
  StickerSendTask<StickerItem>(sticker, params, TAG) {

  @Throws(
    MediaSendTask.MediaSendException.Cancelled::class,
    MediaSendTask.MediaSendException.CopyFailed::class,
    MediaSendTask.MediaSendException.DownloadFailed::class
  )
  /**
   * Progress is reported before the parent's processing starts, and that processing may end in the
   * cancel, copy or download failures declared above.
   */
  override suspend fun processMedia(file: File): MediaSendTask.MediaProcessedResult {
    reportProgress(-1)
    return super.processMedia(file)
  }

  override fun reportSuccess(result: MediaSendTask.SuccessResult) {
    super.reportSuccess(result)

    // A missing or non-string query falls back to "network-sticker" for both events below.
    val query = params.senderParams["sticker_query"] as? String ?: "network-sticker"
    val isInline = result.wasSentInline
    EventLogger.logStickerSent(
      query,
      sticker.mimeType,
      isInline,
      false,
      getIxteBex().currentInputEditorInfo?.packageName
    )
    EventLogger.logEventWithCategoryAndVariant(
      AnalyticsEvent.STICKERS,
      query,
      if (isInline) "SentInline" else "SentNormal"
    )
    // Log analytics for sticker send where senderParams has analytics_endpoint added.
    val analyticsEndpoint = params.senderParams["analytics_endpoint"] as? String
    if (analyticsEndpoint != null) {
      // A caller that sets analytics_endpoint must also put an Int under sticker_pos, or this cast
      // throws. open_expanded may be absent and is then passed as null.
      val pos = params.senderParams["sticker_pos"] as Int
      val openExpanded = params.senderParams["open_expanded"] as? Boolean
      StickerAnalytics.INSTANCE.logShareSticker(getIxteBex(), analyticsEndpoint, sticker, pos, openExpanded)
    }

    // Analytics for sticker suggestions
    params.senderParams["is_sticker_suggestions"]?.let {
      // Any non-null value under is_sticker_suggestions, of any type, marks a suggestion send.
      // When the key is absent, the network event below records "search" for search categories and
      // the sticker's mimeType otherwise.
      EventLogger.logEvent(AnalyticsEvent.SUGGESTION_STICKER_SENT)
      EventLogger.logFirebaseEvent(AnalyticsEvent.STICKER_SENT_SUGGESTION)
    }
      ?: EventLogger.logFirebaseEvent(
        AnalyticsEvent.STICKER_SENT_NETWORK,
        "source",
        if (sticker.isSearchCategory()) "search" else sticker.mimeType
      )
  }

  companion object {
    private const val TAG = "networkstickers"
  }
}
