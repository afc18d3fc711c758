package app.statuses.model

import android.net.Uri

/**
 * Something the status player can show: a picture or a video at [uri]. [model] is what the image
 * loader is given for it (the uri; for a video, Glide decodes a frame of it).
 */
interface ImageSource {
    val uri: Uri
    val isVideo: Boolean
    val model: Any
        get() = uri

    /** A web address rather than a file; it is shared as its address, not as media. */
    val isLink: Boolean
        get() = uri.scheme == "http" || uri.scheme == "https"

    val mimeType: String
        get() = if (isVideo) "video/mp4" else "image/jpeg"
}
