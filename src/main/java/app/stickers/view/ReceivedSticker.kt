/*
 * Wraps a received sticker's path, file size, modification time, category and two flags as
 * SendableMedia, with each overridden property returning one of those stored values, and builds a
 * ReceivedStickerSendTask to send it. The two private constructors are reachable only through the
 * Factory methods, which choose the flags and fix the category to "whatsapp".
 */
package app.stickers.view

import android.net.Uri
import androidx.core.net.toUri
import app.common.AppUtils
import app.media.SendableMedia
import com.ixtebex.media.senders.MediaSendTask
import java.io.File
import stickers2.StickerFileRegistry

/** A sticker received from whatsapp. */
class ReceivedSticker(
    private val path: String,
    private val fileSize: Long,
    private val modifiedTime: Long,
    private val categoryId: String,
    private val animated: Boolean,
    private val recent: Boolean = false
) : SendableMedia() {
    private var lastUsed: Long = 0
    private val valid = true

    /**
     * Used by ofPath and ofReceivedPath; size and modified time are fixed at 0 and recent at
     * false.
     */
    private constructor(
        path: String,
        categoryId: String,
        animated: Boolean
    ) : this(path, 0, 0, categoryId, animated, recent = false)

    /**
     * Used by ofAnimatedPath; size and modified time stay 0 while recent is passed through.
     */
    private constructor(
        path: String,
        categoryId: String,
        animated: Boolean,
        recent: Boolean
    ) : this(path, 0, 0, categoryId, animated, recent)

    override val key: String get() {
        return path
    }

    override val size: Long get() {
        return lastUsed
    }

    /**
     * Returns the byte size given to the primary constructor; only ofSized passes a caller value,
     * every other factory leaves it 0.
     */
    fun getSize2(): Long {
        return fileSize
    }

    override val label: String get() {
        return key
    }

    override val mimeType: String get() {
        return categoryId
    }

    override val isRemote: Boolean get() {
        return animated
    }

    override val headers: Map<String, String> get() {
        return emptyMap()
    }

    /**
     * Below Q the path is a file system path and becomes a file uri; processMedia in the send task
     * splits on the same version check when reading this uri.
     */
    override val uri: Uri get() {
        // On Android Q and later the path already holds a uri string
        return if (AppUtils.isAndroidQOrLater()) {
            path.toUri()
        } else {
            File(path).toUri()
        }
    }

    override val isAnimated: Boolean get() {
        return recent
    }

    /**
     * Hands this sticker to the shared StickerFileRegistry instance.
     */
    override fun release() {
        val registry = StickerFileRegistry.instance
        registry.addSticker(this)
    }

    override val isBusy: Boolean get() {
        return valid
    }

    override fun createTask(params: MediaSendTask.Params): ReceivedStickerSendTask {
        return ReceivedStickerSendTask(this, params)
    }

    fun getModifiedTime(): Long {
        return modifiedTime
    }

    companion object Factory {
        /**
         * Plain received sticker, with animated and recent both false.
         */
        fun ofPath(path: String): ReceivedSticker {
            return ReceivedSticker(path, "whatsapp", false)
        }

        /**
         * Sets recent to true while animated stays false.
         */
        fun ofAnimatedPath(path: String): ReceivedSticker {
            return ReceivedSticker(path, "whatsapp", false, true)
        }

        /**
         * Sets animated to true and recent to false.
         */
        fun ofReceivedPath(path: String): ReceivedSticker {
            return ReceivedSticker(path, "whatsapp", true)
        }

        /**
         * The only factory that keeps the caller's size and modified time; both flags are false.
         */
        fun ofSized(path: String, size: Long, modifiedTime: Long): ReceivedSticker {
            return ReceivedSticker(
                path,
                size,
                modifiedTime,
                "whatsapp",
                animated = false,
                recent = false
            )
        }

        /**
         * Resolves the sticker package from the key, which is the sticker's path, and wraps the
         * result in a StickerRef.
         */
        fun toDraft(receivedSticker: ReceivedSticker): StickerRef {
            return StickerRef(StickerAccess.resolveStickerPackage(receivedSticker.key))
        }
    }
}
