/*
 * Wraps a local sticker file as sendable media, keyed and labelled by its path, and passes sending
 * to GarneFenSender through createTask. The four factories differ only in the flags they fix:
 * type, temporary, creation time and animated. All but fromPath also read an import flag and two
 * labels from the file name. size reports the creation time, which the view model's comparator
 * sorts on.
 */
package app.garnefen

import android.net.Uri
import app.core.AppServices
import app.media.SendableMedia
import com.ixtebex.media.senders.MediaSendTask
import java.io.File

class GarneFen private constructor(
  private val path: String,
  private val type: String,
  private val temporary: Boolean = false,
  private val createdAt: Long,
  private val animated: Boolean = false,
  val isImported: Boolean,
  val primaryLabel: String?,
  val secondaryLabel: String?,
) : SendableMedia() {

    public override val key: String
        get() = path
    override val isBusy: Boolean = true

    override val uri: Uri
        get() = Uri.fromFile(File(path))

    override val mimeType: String
        get() = type
    /**
     * Returns the creation time, not a byte count; only fromPathAtTime sets it, and the other
     * factories leave it at 0.
     */
    override val size: Long
        get() = createdAt

    override fun createTask(params: MediaSendTask.Params): GarneFenSender = GarneFenSender(this, params)

    override val headers: Map<String, String> get() = emptyMap()

    override val isAnimated: Boolean get() = animated

    /**
     * True only for stickers built by fromTemporaryPath.
     */
    override val isRemote: Boolean get() = temporary

    override val label: String get() = key

    /**
     * Deletes the backing file at the path; an exception is logged as non-fatal instead of
     * reaching the caller.
     */
    override fun release() {
        try {
            File(key).delete()
        } catch (e: Exception) {
            AppServices.getCrashReporter().logNonFatal(e)
        }
    }

    companion object Factory {

        fun fromEditablePath(path: String): GarneFen {
            val (isImported, label1, label2) = parseFileName(File(path))
            return GarneFen(
                path = path,
                type = "custom",
                temporary = false,
                createdAt = 0L,
                animated = true,
                isImported = isImported,
                primaryLabel = label1,
                secondaryLabel = label2,
            )
        }

        fun fromTemporaryPath(path: String): GarneFen {
            val (isImported, label1, label2) = parseFileName(File(path))
            return GarneFen(
                path = path,
                type = "custom",
                temporary = true,
                createdAt = 0L,
                animated = false,
                isImported = isImported,
                primaryLabel = label1,
                secondaryLabel = label2,
            )
        }

        fun fromPathAtTime(path: String, timeInMs: Long): GarneFen {
            val (isImported, label1, label2) = parseFileName(File(path))
            return GarneFen(
                path = path,
                type = "custom",
                temporary = false,
                createdAt = timeInMs,
                animated = false,
                isImported = isImported,
                primaryLabel = label1,
                secondaryLabel = label2,
            )
        }

        /**
         * Instant stickers carry no import flag or labels, because their file names are not
         * parsed.
         */
        fun fromPath(path: String) = GarneFen(path,
            type = "instant-stickers",
            temporary = false,
            createdAt = 0L,
            animated = false,
            isImported = false,
            primaryLabel = null,
            secondaryLabel = null)

        /**
         * Splits the name without its extension on "~". A first part "imp" marks the sticker as
         * imported, the second and third parts are the labels, and empty or absent parts become
         * null. For "imp~cat~pack.png" this gives (true, "cat", "pack"); for "abc.png" it gives
         * (false, null, null).
         */
        private fun parseFileName(file :File): Triple<Boolean, String?, String?> {
            val bits = file.nameWithoutExtension.split("~")
            val isImportedFromApp = bits.first() == "imp"
            val label1 = bits.getOrNull(1).let { if (it.isNullOrEmpty()) null else it }
            val label2 = bits.getOrNull(2).let { if (it.isNullOrEmpty()) null else it }
            return Triple(isImportedFromApp, label1, label2)
        }
    }
}
