/*
 * Models one emoji as a head hex string, a category, skin-tone variants keyed by repository items
 * and a plain list of other variants. Instances come from the factory, and fromHex also pulls full
 * data from EmojiRepository and swaps in the caller's category. A mutable displayed string starts
 * as head and is recomputed from the repository by updateDisplayed, which can also check it
 * against EmojiSupport after HexCodePoints decodes it.
 */
package emoji

import app.emoji3.EmojiSupport
import app.emoji3.HexCodePoints
import emoji.popup.EmojiRepository

data class EmojiData(
    val head: String,
    val category: Category,
    val skinToneVariants: Map<EmojiRepository.EmojiItem, String>,
    val otherVariants: List<String>
) {

    enum class Category(val id: String) {
        SEARCH("search"),
        TOP("top"),
        RECENT("recent"),
        PEOPLE("people"),
        NATURE("nature"),
        FOOD("food"),
        ACTIVITY("activity"),
        TRAVEL("travel"),
        OBJECTS("objects"),
        SYMBOLS("symbols"),
        FLAGS("flags")
        ;
    }

    companion object Factory {
        // Java callers reach the factory as the static field EmojiData.factory.
        @JvmField
        val factory: Factory = this

        fun create(head: String, category: Category) = EmojiData(
            head = head,
            category = category,
            skinToneVariants = emptyMap(),
            otherVariants = listOf(),
        )
        fun withOtherVariants(head: String, category: Category, otherVariants: List<String>) = EmojiData(
                head = head,
                category = category,
                skinToneVariants = emptyMap(),
                otherVariants = otherVariants,
            )
        fun createWithSkinTones(
            head: String,
            category: Category,
            skinToneOptions: Map<EmojiRepository.EmojiItem, String>
        ) = EmojiData(
            head = head,
            category = category,
            skinToneVariants = skinToneOptions,
            otherVariants = listOf(),
        )

        /**
         * Head is the text before the first "|", or the whole string when there is none, so "a|b"
         * gives "a". Without repository data for that head, the result has no variants.
         */
        fun fromHex(
            hex: String,
            category: Category,
            displayed: Boolean = false
        ): EmojiData {
            val head = hex.substringBefore("|")
            val emojiData: EmojiData = EmojiRepository.INSTANCE.findEmojiData(head)?.copy(category = category) ?: EmojiData(
                head = head,
                category = category,
                skinToneVariants = emptyMap(),
                otherVariants = listOf(),
            )
            // The displayed argument is passed as requireSupported, so true makes an unsupported
            // choice fall back to head.
            emojiData.updateDisplayed(displayed)
            return emojiData
        }
    }


    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and a copy starts
     * again at head.
     */
    var displayed: String = head
        private set

    // The key under which recents and hidden emojis are stored is the head.
    val key: String get() = head

    val isTopOrRecent get() = category == Category.TOP || category == Category.RECENT
    @get:JvmName("hasSkinToneVariants")
    val hasSkinToneVariants get() = skinToneVariants.isNotEmpty()
    @get:JvmName("hasOtherVariants")
    val hasOtherVariants get() = otherVariants.isNotEmpty()
    @get:JvmName("hasVariants")
    val hasVariants get() = hasSkinToneVariants || hasOtherVariants

    /**
     * Checks head only, not any variant.
     */
    val isSupported get() = EmojiSupport.getInstance().isSupported(
        HexCodePoints.decodeCodePoints(
            head
        )
    )

    /**
     * Head comes first and is not checked. Skin-tone variants, if any, come in item index order,
     * and otherVariants is then ignored. Each variant stays only if supported, so head plus five
     * variants with two failing gives four entries.
     */
    val supportedVariants get() = mutableListOf<String>().apply {
        add(head)
        (if (hasSkinToneVariants) skinToneVariants.toSortedMap(compareBy { it.index }).values else otherVariants).forEach {
            if (EmojiSupport.getInstance()
                    .isSupported(HexCodePoints.decodeCodePoints(it))
            ) {
                add(it)
            }
        }
    }

    fun refreshDisplayed(): Boolean {
        return updateDisplayed()
    }

    // Falls back to the head when a supported variant is required and the chosen one can't be shown.
    fun updateDisplayed(requireSupported: Boolean = false): Boolean {
        // Kept so the return value tells whether displayed changed; refreshDisplayed asks without
        // the support requirement.
        val oldDisplayed = displayed
        displayed = EmojiRepository.INSTANCE.getDisplayedEmoji(this)
        if (requireSupported) {
            if (!EmojiSupport.getInstance()
                    .isSupported(HexCodePoints.decodeCodePoints(displayed))
            ) {
                displayed = head
            }
        }
        return oldDisplayed != displayed
    }

}
