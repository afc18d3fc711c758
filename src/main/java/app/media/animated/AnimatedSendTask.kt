package app.media.animated

import app.media.video.VideoSendTask
import com.ixtebex.media.senders.ContentSender
import com.ixtebex.media.senders.MediaSendTask
import java.io.File

/**
 * Sends animated media (a GIF or a looping video) or an image found at a url, a content uri or a
 * file uri: fetched into the cache like a video, then sent with the type its name tells.
 */
class AnimatedSendTask(url: String, params: MediaSendTask.Params) : VideoSendTask(url, params) {
    private val mediaType = mediaTypeOf(url, ContentSender.MediaType.GIF)

    override fun getCacheDirName(): String = "temp_animated"

    override fun getFileExtension(): String = extensionOf(mediaType)

    override suspend fun processMedia(file: File): MediaProcessedResult =
        super.processMedia(file).copy(contentType = mediaType)

    companion object {
        /** The media type a url or file name points at, by its extension. */
        @JvmStatic
        fun mediaTypeOf(url: String, fallback: ContentSender.MediaType): ContentSender.MediaType {
            // The query is dropped, then the folders, then case: "a/Clip.GIF?s=1" gives
            // "clip.gif", and so GIF.
            val name = url.substringBefore('?').substringAfterLast('/').lowercase()
            // A name without a dot gives "", which falls to the fallback.
            return when (name.substringAfterLast('.', "")) {
                "gif" -> ContentSender.MediaType.GIF
                "mp4", "webm", "3gp", "mkv" -> ContentSender.MediaType.VIDEO
                "jpg", "jpeg", "png", "webp", "bmp", "heic" -> ContentSender.MediaType.IMAGE
                else -> fallback
            }
        }

        @JvmStatic
        fun extensionOf(type: ContentSender.MediaType): String = when (type) {
            ContentSender.MediaType.GIF -> ".gif"
            ContentSender.MediaType.VIDEO -> ".mp4"
            else -> ".jpeg"
        }
    }
}
