package app.stickers.util

import app.stickers.view.StickerAccess
import stickers2.StickerFileRegistry

/**
 * What kind of sticker a stored path or key names, and which sticker sources this build shows.
 *
 * Received WhatsApp stickers are stored as "com.whatsapp/<file>" or "com.whatsapp.w4b/<file>"
 * (see [StickerAccess.resolveStickerPackage]) or by their path in the WhatsApp sticker folder;
 * stickers made from photos live in the app's "custom_stickers" folder and text stickers in its
 * "text_stickers" folder. Anything else is a network sticker id.
 */
object BuildFlags {

    /** This build shows the received WhatsApp stickers tab. */
    @JvmStatic
    fun isWhatsapp(): Boolean = true

    @JvmStatic
    fun isWhatsAppStickerPath(path: String): Boolean =
        path.startsWith("com.whatsapp/") || path.startsWith("com.whatsapp.w4b/")

    @JvmStatic
    fun isWhatsappUri(key: String): Boolean =
        isWhatsAppStickerPath(key) || key.contains("WhatsApp")

    @JvmStatic
    fun isGarneFenPath(path: String): Boolean = path.contains("/custom_stickers/")

    @JvmStatic
    fun isGarneFenUri(key: String): Boolean = isGarneFenPath(key)

    @JvmStatic
    fun isTextStickerPath(path: String): Boolean = path.contains("/text_stickers/")

    /**
     * Whether a received sticker (by its resolved "package/file" key) was removed by the user from
     * the keyboard, that is, is hidden in the [StickerFileRegistry].
     */
    @JvmStatic
    fun isInstalledByKeybo(stickerPackage: String): Boolean =
        StickerFileRegistry.instance.containsFile(stickerPackage)
}
