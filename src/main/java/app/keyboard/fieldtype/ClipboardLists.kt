package app.keyboard.fieldtype

/**
 * The clip waiting in quick paste: the copied clip itself ([primary]) and the pieces found in its
 * text (phone numbers, e-mail addresses, links...), each of which can be pasted on its own.
 */
class ClipboardLists(
    val primary: ClipboardItem,
    val clips: MutableList<ClipboardItem>
) {
    val isMedia: Boolean get() = primary.isMedia

    /** Forgets the extracted pieces; the primary clip stays. */
    fun clear() {
        // This empties the list passed to the constructor, so the caller's list is emptied too.
        clips.clear()
    }

    /** The chips of the quick-paste strip: the clip, then its pieces. */
    fun recentClips(): List<ClipboardItem> = listOf(primary) + clips

    /** The same chips when the strip is expanded (their full text is shown). */
    fun pinnedClips(): List<ClipboardItem> = recentClips()

    /**
     * These filters keep the primary first when it matches. A text primary with text pieces gives
     * an empty list.
     */
    fun recentImages(): List<ClipboardItem> = recentClips().filter { it.isImage }
    fun pinnedImages(): List<ClipboardItem> = pinnedClips().filter { it.isImage }
    fun recentGifs(): List<ClipboardItem> = recentClips().filter { it.isGif }
    fun pinnedGifs(): List<ClipboardItem> = pinnedClips().filter { it.isGif }

    /** Clipboard clips are never stickers (the clipboard gives text, images and GIFs). */
    fun recentStickers(): List<ClipboardItem> = emptyList()
    fun pinnedStickers(): List<ClipboardItem> = emptyList()

    /**
     * hasFile follows the primary alone; pieces split out of its text never change it.
     */
    fun restrictions(): Restrictions = Restrictions(hasSticker = false, hasFile = isMedia)

    /** What the field must accept for these clips to be pasted: a media clip is sent as a file. */
    class Restrictions(private val hasSticker: Boolean, private val hasFile: Boolean) {
        fun hasStickerRestriction(): Boolean = hasSticker
        fun hasFileRestriction(): Boolean = hasFile
    }
}
