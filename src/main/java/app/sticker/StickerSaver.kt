package app.sticker

import android.content.Context
import app.core.AppServices
import java.io.File

/**
 * Keeps the re-encoded copies of received stickers that were sent, in the cache folder
 * "whatsapp_compressed_webps", one file per sticker content (named by [StickerHasher.md5Hash]).
 */
class StickerSaver(private val context: Context) {

    /** Saves [file] when it was re-encoded ([compressed]) before sending; others are left alone. */
    fun saveSticker(file: File, compressed: Boolean) {
        if (!compressed || !file.exists()) return
        try {
            val hash = StickerHasher.md5Hash(file.readBytes(), false)
            if (hash.isEmpty()) return
            val dir = File(context.cacheDir, "whatsapp_compressed_webps")
            dir.mkdirs()
            val target = File(dir, "$hash.webp")
            if (!target.exists()) {
                file.copyTo(target)
            }
        } catch (e: Exception) {
            AppServices.getCrashReporter().logNonFatal(e)
        }
    }
}
