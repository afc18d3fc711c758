package app.quickmessage.samples

import android.net.Uri
import app.media.SendableMedia
import app.media.sticker.StickerSendTask
import com.ixtebex.media.senders.MediaSendTask

class QuickMessageMedia(private val path: String) : SendableMedia() {
  override fun isAnimated(): Boolean = hasVideo
  override fun isRemote(): Boolean = hasAudio
  override fun isBusy(): Boolean = prepared

  override fun release() {
    // Do nothing
  }

  /**
   * The raw path is the key, so two instances built from the same path share one key.
   */
  override fun getKey(): String = path

  override fun createTask(params: MediaSendTask.Params): StickerSendTask<QuickMessageMedia> {
    return StickerSendTask(this@QuickMessageMedia, params, "quickmessage")
  }

  /**
   * Uri.parse does not validate; a bare file path yields a URI with no scheme.
   */
  override fun getUri(): Uri = Uri.parse(path)

  override fun getHeaders(): Map<String, String>? = null

  override fun getMimeType(): String = "quick_messages"

  override fun getLabel(): String? = null

  override fun getSize(): Long = durationMs

  private var prepared: Boolean = false
  private var durationMs: Long = 0L
  private var hasAudio: Boolean = false
  private var hasVideo: Boolean = false

  companion object {}
}
