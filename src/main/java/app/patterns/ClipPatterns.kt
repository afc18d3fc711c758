package app.patterns

import android.util.Patterns
import app.keyboard.fieldtype.ClipboardItem
import app.keyboard.fieldtype.ClipboardLists
import app.keyboard.fieldtype.FieldType
import java.util.regex.Pattern

/**
 * Finds the pieces of a copied text that are worth pasting alone: e-mail addresses, links, phone
 * numbers, IFSC bank codes, decimal numbers and long numbers (codes, OTPs). A piece matched by an
 * earlier kind is not matched again by a later one.
 */
object ClipPatterns {

    private val IFSC: Pattern = Pattern.compile("\\b[A-Z]{4}0[A-Z0-9]{6}\\b")
    private val PHONE: Pattern = Pattern.compile("(?<![\\d.])(?:\\+91[\\s-]?|0)?[6-9]\\d{4}[\\s-]?\\d{5}(?![\\d.])")
    private val DECIMAL: Pattern = Pattern.compile("(?<![\\d.])\\d+\\.\\d+(?![\\d.])")
    private val NUMBER: Pattern = Pattern.compile("(?<![\\d.])\\d{4,}(?![\\d.])")

    private val KINDS: List<Pair<FieldType, Pattern>> = listOf(
        FieldType.EMAIl to Patterns.EMAIL_ADDRESS,
        FieldType.URL to Patterns.WEB_URL,
        FieldType.IFSC to IFSC,
        FieldType.PHONE to PHONE,
        FieldType.DECIMAL to DECIMAL,
        FieldType.NUMBER to NUMBER,
    )

    /** The clip and the pieces of its text, in the order they appear; media clips have none. */
    @JvmStatic
    fun parsePatterns(clip: ClipboardItem): ClipboardLists {
        val parts = ArrayList<ClipboardItem>()
        if (clip.isMedia) return ClipboardLists(clip, parts)

        val text = clip.content
        val taken = BooleanArray(text.length)
        val found = ArrayList<Triple<Int, String, FieldType>>()
        for ((type, pattern) in KINDS) {
            val matcher = pattern.matcher(text)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                if ((start until end).any { taken[it] }) continue
                val piece = text.substring(start, end).trim()
                // A piece that is the whole clip adds nothing to it.
                if (piece.isEmpty() || piece == text.trim()) continue
                for (i in start until end) taken[i] = true
                found.add(Triple(start, piece, type))
            }
        }
        found.sortBy { it.first }
        for ((index, piece) in found.withIndex()) {
            // Each piece gets its own id next to the clip's, and remembers the clip it came from.
            val timestamp = if (clip.timestamp < 0) clip.timestamp else clip.timestamp + index + 1
            val part = ClipboardItem(piece.second, timestamp, null, piece.third, false)
            part.sourceId = clip.id
            if (parts.none { it.content == part.content }) parts.add(part)
        }
        return ClipboardLists(clip, parts)
    }
}
