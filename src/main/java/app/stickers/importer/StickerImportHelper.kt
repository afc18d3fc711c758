package app.stickers.importer

import analytics.AnalyticsEvent
import android.content.Context
import app.analytics2.EventLogger

/** Follow-up of stickers imported from another app by link (see ImportStickerActivity). */
object StickerImportHelper {

    /**
     * Records that a sticker of the imported pack [packName] from [source] was sent; [position]
     * is its place in the sticker list, or -1 when it was sent from elsewhere.
     */
    @JvmStatic
    fun onImportedStickerSent(context: Context, packName: String, source: String, position: Int) {
        val variant = if (position >= 0) "$packName:$position" else packName
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.IMPORTED_STICKER_SENT, source, variant)
    }
}
