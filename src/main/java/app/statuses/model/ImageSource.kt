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
}
