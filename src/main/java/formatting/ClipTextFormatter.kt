package formatting

import app.keyboard.fieldtype.ClipboardItem
import app.keyboard.fieldtype.FieldType

/**
 * Text of a quick-paste card: the first is shown by default, with the digits of numbers, phone
 * numbers and bank codes hidden but the last four; the second is the whole clip, shown when the
 * user turns visibility on. Both are on one line.
 */
object ClipTextFormatter {
    private const val SHOWN_DIGITS = 4
    private const val MASK = '•'

    @JvmStatic
    fun format(clip: ClipboardItem): Pair<String, String> {
        // A media clip has no text; both texts are empty.
        if (clip.isMedia) return "" to ""
        // Every run of whitespace, line breaks included, becomes one space, so "a\n  b" shows as
        // "a b" on one line.
        val full = clip.content.trim().replace(Regex("\\s+"), " ")
        val shown = when (clip.type) {
            FieldType.PHONE, FieldType.NUMBER, FieldType.DECIMAL, FieldType.IFSC -> mask(full)
            else -> full
        }
        return shown to full
    }

    /** Hides every letter or digit but the last four, keeping spaces and signs. */
    private fun mask(text: String): String {
        var toKeep = SHOWN_DIGITS
        val out = CharArray(text.length)
        // Walks from the end, so the four kept are the last ones: "98765 43210" becomes "•••••
        // •3210".
        for (i in text.indices.reversed()) {
            val c = text[i]
            out[i] = if (c.isLetterOrDigit()) {
                if (toKeep > 0) { toKeep--; c } else MASK
            } else c
        }
        return String(out)
    }
}
