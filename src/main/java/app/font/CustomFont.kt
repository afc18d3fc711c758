/*
 * Rewrites text by swapping ASCII letters, and digits when enabled, for entries of a replacement
 * list, and checks whether a Paint can draw the result.
 */
package app.font

import android.graphics.Paint
import androidx.core.graphics.PaintCompat
import app.common.StringUtils

data class CustomFont(
  val id: String,
  val name: String,
  val modifier: Int = -1,
  private val replacementChars: List<String>?,
  private val skipGlyphCheck: Boolean = false,
  private val supportsNumberCustomFont: Boolean = false
) {

  fun substitute(text: String): String {
    if (replacementChars == null) return text
    val codePoints = StringUtils.toCodePoints(text)
    // Each code point becomes a whole string, so one input character may turn into several chars.
    return buildString { codePoints.forEach { append(replaceChar(it)) } }
  }

  fun canRender(paint: Paint): Boolean {
    // Only the substituted "A" (list index 26) is probed, so a single glyph decides for the whole
    // font unless skipGlyphCheck is set.
    return skipGlyphCheck || PaintCompat.hasGlyph(paint, substitute("A"))
  }

  fun getDisplayName(): String {
    return substitute(name)
  }

  private fun replaceChar(codePoint: Int): String {
    if (replacementChars == null) return String(Character.toChars(codePoint))
    val index = codeToIndex(codePoint)
    // Indexes past the list fall back to the original character; with 26 entries, 'B' (index 27)
    // stays "B".
    if (index == null || index < 0) return String(Character.toChars(codePoint))
    return replacementChars.getOrNull(index) ?: String(Character.toChars(codePoint))
  }

  // lowercase letters map to 0..25, uppercase to 26..51, digits (if supported) to 52..61
  fun codeToIndex(codePoint: Int): Int? {
    return when (codePoint) {
      in 'a'.code..'z'.code -> codePoint - 'a'.code
      in 'A'.code..'Z'.code -> codePoint - 'A'.code + 26
      in '0'.code..'9'.code -> if (supportsNumberCustomFont) codePoint - '0'.code + 52 else null
      else -> null
    }
  }
}
