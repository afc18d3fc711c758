package app.keyboard.fieldtype

import android.net.Uri
import expander.ClipExpander
import java.io.File

/**
 * One clipboard entry: text, or the uri/path of an image or GIF. Read from the system clipboard
 * (main clips), split out of one by its patterns (phone, e-mail, url...: not main), or typed in
 * the editor. Pinned and recent lists store it as JSON.
 */
data class ClipboardItem(
    @JvmField val content: String,
    @JvmField val timestamp: Long,
    @JvmField val label: String? = null,
    @JvmField val type: FieldType = FieldType.TEXT,
    val isMain: Boolean = true
) {
    /** Stable id of the entry; -1 when the clipboard gave no timestamp. */
    @JvmField
    val id: Long = timestamp

    /** Id of the clip this one was split out of (its own id for a main clip). */
    var sourceId: Long = id

    /**
     * Same value as isMain.
     */
    val isMainClip: Boolean get() = isMain

    /** For a piece the user picked out of a clip by hand: where it lies in that clip. */
    @Transient
    var extraction: ClipExpander.ExtractedRange? = null

    val isGif: Boolean get() = type == FieldType.GIF
    val isImage: Boolean get() = type == FieldType.IMAGE
    val isJpeg: Boolean get() = type == FieldType.IMAGE
    /**
     * Media means GIF or image only; every other type counts as text, while isPlainText is true
     * for TEXT alone.
     */
    val isMedia: Boolean get() = isGif || isImage
    val isText: Boolean get() = !isMedia
    val isPlainText: Boolean get() = type == FieldType.TEXT
    val isBlank: Boolean get() = content.isBlank()

    /** A media clip whose content was copied into the app's own storage (a file path). */
    val isReady: Boolean get() = isMedia && content.startsWith("/")

    /**
     * Milliseconds since the clip's timestamp. A timestamp in the future gives a negative age, so
     * that clip is neither expired nor temporary.
     */
    private val age: Long get() = System.currentTimeMillis() - timestamp

    /** Recent clips are kept for an hour; clips without a time never expire. */
    val isExpired: Boolean get() = timestamp > 0 && age > EXPIRY_MS

    /** Too old to be offered in quick paste, though it stays in the history. */
    val isTemporary: Boolean get() = timestamp > 0 && age > QUICK_PASTE_MS

    /** What image loaders should load: the copied file, or the clipboard's content uri. */
    val mediaSource: Any get() = if (content.startsWith("/")) File(content) else Uri.parse(content)

    /** Cache key of the loaded media: changes when the content or its time does. */
    val mediaKey: String get() = "$content@$timestamp"
    /**
     * Same key as mediaKey.
     */
    val cacheKey: String get() = mediaKey

    companion object {
        /**
         * One hour: 60 * 60 * 1000 = 3,600,000 ms.
         */
        const val EXPIRY_MS = 60 * 60 * 1000L
        /**
         * Five minutes: 300,000 ms. This is shorter than EXPIRY_MS, so a clip leaves quick paste
         * long before it expires.
         */
        const val QUICK_PASTE_MS = 5 * 60 * 1000L
    }
}
