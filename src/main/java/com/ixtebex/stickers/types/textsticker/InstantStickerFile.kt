package com.ixtebex.stickers.types.textsticker

import android.net.Uri
import app.core.AppServices
import app.media.SendableMedia
import com.ixtebex.media.senders.MediaSendTask
import java.io.File
import stickers.text.TextStickerSendTask

/**
 * A text sticker rendered into a local WEBP file (see TextStickerStorage); its key and label are
 * the file path, and [size] carries the time it was made, which the sticker lists sort on.
 */
class InstantStickerFile private constructor(
    private val file: File,
    private val createdAtMs: Long,
) : SendableMedia() {

    override val key: String
        get() = file.absolutePath

    override val isAnimated: Boolean
        get() = false

    override val isRemote: Boolean
        get() = false

    override val label: String
        get() = key

    /**
     * A time in milliseconds, not a byte count; anything reading size as a file length gets this
     * timestamp.
     */
    override val size: Long
        get() = createdAtMs

    override val uri: Uri
        get() = Uri.fromFile(file)

    override val mimeType: String
        get() = "text"

    override val headers: Map<String, String>
        get() = emptyMap()

    override val isBusy: Boolean
        get() = false

    override fun createTask(params: MediaSendTask.Params) = TextStickerSendTask(this, params)

    /** Deleting a text sticker removes its file. */
    override fun release() {
        // File.delete reports failure by returning false, which is ignored; only thrown
        // exceptions, such as a SecurityException, reach the crash reporter.
        try {
            file.delete()
        } catch (e: Exception) {
            AppServices.getCrashReporter().logNonFatal(e)
        }
    }

    /**
     * fromFile(file) uses lastModified(), which is 0 when the file is missing or unreadable, so
     * such a sticker carries a time of 0.
     */
    companion object {
        /** The file's last modification is taken as its creation time. */
        fun fromFile(file: File): InstantStickerFile = InstantStickerFile(file, file.lastModified())

        fun fromFile(file: File, createdAtMs: Long): InstantStickerFile = InstantStickerFile(file, createdAtMs)

        fun forTimed(file: File, createdAtMs: Long): InstantStickerFile = InstantStickerFile(file, createdAtMs)
    }
}
