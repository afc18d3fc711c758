/*
 * Holds sticker text with its font size and an emoji flag.
 */
package stickers.text

data class StickerTextModel(
    val text: String, val fontSize: Float,
    val isEmoji: Boolean = false,
)
