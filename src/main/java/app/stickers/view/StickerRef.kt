package app.stickers.view

/**
 * A received sticker as saved in the recent WhatsApp stickers list: only its path, stored as
 * "package/file name" (see [StickerAccess.resolveStickerPackage]).
 */
data class StickerRef(val path: String)
