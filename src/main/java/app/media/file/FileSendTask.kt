package app.media.file

import app.media.animated.AnimatedSendTask
import app.media.video.VideoSendTask
import com.ixtebex.media.senders.ContentSender
import com.ixtebex.media.senders.MediaSendTask
import java.io.File

/**
 * Sends a media file (an image unless its name says GIF or video) from a url, a content uri or a
 * file uri: copied into the keyboard's cache first, so the file provider can share it.
 */
class FileSendTask(url: String, params: MediaSendTask.Params) : VideoSendTask(url, params) {
    /**
     * Unlike AnimatedSendTask, an unknown extension falls back to IMAGE, not GIF.
     */
    private val mediaType = AnimatedSendTask.mediaTypeOf(url, ContentSender.MediaType.IMAGE)

    /**
     * Its own cache folder, apart from AnimatedSendTask's "temp_animated".
     */
    override fun getCacheDirName(): String = "temp_files"

    override fun getFileExtension(): String = AnimatedSendTask.extensionOf(mediaType)

    override suspend fun processMedia(file: File): MediaProcessedResult =
        super.processMedia(file).copy(contentType = mediaType)
}
