/*
 * Base type for sendable media items: each builds a StickerSendTask2 through createTask and frees
 * its resources through release. Equality and hashing use only key, so two items with the same key
 * count as one entry in sets and maps.
 */
package app.media

import android.net.Uri
import app.media.sticker.StickerSendTask2
import com.ixtebex.media.senders.MediaSendTask

abstract class SendableMedia {

    abstract val key: String

    open val displayKey: String get() = key

    abstract val isAnimated: Boolean
    abstract val isRemote: Boolean
    abstract val label: String?
    abstract val size: Long
    abstract val uri: Uri

    open val contentUri: Uri get() = uri
    abstract val mimeType: String

    abstract val headers: Map<String, String>

    open val isPersistable: Boolean get() = false
    abstract fun createTask(params: MediaSendTask.Params): StickerSendTask2<*>
    abstract fun release()
    protected abstract val isBusy: Boolean
    /**
     * True when any one of busy, remote or animated holds.
     */
    val isUnavailable: Boolean get() = isBusy || isRemote || isAnimated

    override fun equals(other: Any?): Boolean {
        if (other is SendableMedia) return other.key == key
        return false
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    companion object
}
