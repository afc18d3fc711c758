package app.whatsapp.status

import android.net.Uri
import app.statuses.model.ImageSource
import java.io.File

/**
 * One WhatsApp status file: where it is (a file path, or a document uri on Android 10 and later),
 * when it was last changed, and whether it is a video (.mp4) or a picture (.jpg).
 */
data class StatusItem(
    val fileLocation: String,
    val lastModified: Long,
    override val isVideo: Boolean,
) : ImageSource {

    /**
     * Strings that are already content or file uris are parsed as they are. Any other string is
     * taken as a plain path.
     */
    override val uri: Uri
        get() = if (fileLocation.startsWith("content://") || fileLocation.startsWith("file://")) {
            Uri.parse(fileLocation)
        } else {
            Uri.fromFile(File(fileLocation))
        }
}
