/*
 * Wraps a path string as sendable media: the path is its key and is parsed into its URI, and
 * createTask hands this same object to a StickerSendTask tagged "quickmessage". The flag and size
 * properties read private fields instead of computing anything.
 */
package app.quickmessage.samples

import android.net.Uri
import app.media.SendableMedia
import app.media.sticker.StickerSendTask
import com.ixtebex.media.senders.MediaSendTask

class QuickMessageMedia(private val path: String) : SendableMedia() {
  /**
   * isAnimated reports hasVideo, and isRemote reports hasAudio.
   */
  override val isAnimated: Boolean get() = hasVideo
  override val isRemote: Boolean get() = hasAudio
  override val isBusy: Boolean get() = prepared

  override fun release() {
    // Do nothing
  }

  override val key: String get() = path

  /**
   * Each call builds a new task around this instance with the given params.
   */
  override fun createTask(params: MediaSendTask.Params): StickerSendTask<QuickMessageMedia> {
    return StickerSendTask(this@QuickMessageMedia, params, "quickmessage")
  }

  override val uri: Uri get() = Uri.parse(path)

  override val headers: Map<String, String> get() = emptyMap()

  override val mimeType: String get() = "quick_messages"

  override val label: String? get() = null

  /**
   * Size is reported from durationMs, not from a byte count.
   */
  override val size: Long get() = durationMs

  private var prepared: Boolean = false
  private var durationMs: Long = 0L
  private var hasAudio: Boolean = false
  private var hasVideo: Boolean = false

  companion object {}
}
