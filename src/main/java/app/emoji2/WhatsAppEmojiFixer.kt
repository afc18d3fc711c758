package app.emoji2

import androidx.emoji2.text.EmojiCompat
import app.emoji3.HexCodePoints
import app.keyboard.ImeService
import recent.RecentEmojiStore
import com.ixtebex.emoji.emojirow.EmojiRow
import com.ixtebex.emoji.page.EmojiScreen

/**
 * Watches selection changes in WhatsApp. When the text that was just inserted there is an emoji,
 * its normalized hex form is handed to the recents store, removed from [EmojiHeadHistory], and the
 * emoji views are flagged for a refresh.
 */
class WhatsAppEmojiFixer(
  private val keyboard: ImeService,
) {
  private var paused = false

  fun resume() {
    paused = false
  }

  fun pause() {
    paused = true
  }

  /**
   * Called on every selection change. The text between [oldSelEnd] and [newSelEnd] is the text
   * that was just inserted.
   */
  fun onSelectionChanged(
    oldSelEnd: Int,
    newSelStart: Int,
    newSelEnd: Int,
  ) {
    val isIncognito = app.ime.util.EditorInfoUtils.hasNoPersonalizedLearningFlag(keyboard.currentInputEditorInfo)
    if (isIncognito || paused) {
      return
    }

    // Without package info we can bail early before doing any text extraction work.
    val editorInfo = keyboard.currentInputEditorInfo ?: return
    // Only WhatsApp is handled; every other editor returns before any text is read.
    if (editorInfo.packageName != "com.whatsapp") {
        return
    }

    // Only handle a collapsed cursor that moved forward
    if (newSelStart != newSelEnd || oldSelEnd >= newSelEnd) {
        return
    }

    // EmojiCompat can only recognize emojis once it has finished loading
    if (EmojiCompat.get().loadState != 1) {
        return
    }

    // Pull the full text and validate the range before slicing, so `substring` cannot throw.
    val extractedText = keyboard.inputState.connection.getExtractedText() ?: return

    val selectedEmoji = extractedText.text.toString()

    // Both offsets must fall inside the extracted text and the text must not be blank; otherwise
    // substring could throw. Offsets are taken as positions in the full extracted text.
    if (selectedEmoji.trim().isEmpty() || oldSelEnd < 0 || newSelEnd < 0 || oldSelEnd >= selectedEmoji.length || newSelEnd > selectedEmoji.length) {
        return
    }

    val resolved = selectedEmoji.substring(oldSelEnd, newSelEnd)

    // Only act when the inserted text is an emoji
    if (EmojiCompat.get().hasEmojiGlyph(resolved)) {
      // The double-bang assumes hex encoding never returns null for text that has an emoji glyph;
      // a null here would throw.
      val normalized = stripSkinTones(normalizeHex(resolved)!!)

      RecentEmojiStore.getEmojiInstance(keyboard).record(normalized)

      // The emoji is removed from the head set after being recorded, so it is no longer treated as
      // hidden.
      EmojiHeadHistory.instance.removeHead(normalized)

      // Mark the emoji views as needing a refresh.
      EmojiRow.emojiRowEnabled = true
      EmojiScreen.needsRecentRefresh = true
    }
  }

  companion object {
    /**
     * Keys are hex forms after skin tones are stripped; lookups must use that same
     * comma-separated, lower-case form.
     */
    private val emojiReplacements: HashMap<String, String> by lazy {
      hashMapOf(
        // Missing trailing FE0F
        "270c" to "270c,fe0f", // ✌️
        "261d" to "261d,fe0f", // ☝️
        "1f935,200d,2640" to "1f935,200d,2640,fe0f", // 🤵‍♀️
        "1f935,200d,2642" to "1f935,200d,2642,fe0f", // 🤵‍♂️
        "1f470,200d,2640" to "1f470,200d,2640,fe0f", // 👰‍♀️
        "1f470,200d,2642" to "1f470,200d,2642,fe0f", // 👰‍♂️
        "1f590" to "1f590,fe0f", // 🖐️
        "270d" to "270d,fe0f", // ✍️
        "1f574" to "1f574,fe0f", // 🕴️

        // Code points padded to four hex digits
        "a9,fe0f" to "00a9,fe0f", // ©️
        "ae,fe0f" to "00ae,fe0f", // ®️
        "23,fe0f,20e3" to "0023,fe0f,20e3",
        "2a,fe0f,20e3" to "002a,fe0f,20e3",
        "30,fe0f,20e3" to "0030,fe0f,20e3",
        "31,fe0f,20e3" to "0031,fe0f,20e3",
        "32,fe0f,20e3" to "0032,fe0f,20e3",
        "33,fe0f,20e3" to "0033,fe0f,20e3",
        "34,fe0f,20e3" to "0034,fe0f,20e3",
        "35,fe0f,20e3" to "0035,fe0f,20e3",
        "36,fe0f,20e3" to "0036,fe0f,20e3",
        "37,fe0f,20e3" to "0037,fe0f,20e3",
        "38,fe0f,20e3" to "0038,fe0f,20e3",
        "39,fe0f,20e3" to "0039,fe0f,20e3",

        // FE0F inside the sequence
        "1f3f3,200d,26a7" to "1f3f3,fe0f,200d,26a7,fe0f", // <Transgender flag>
      )
    }

    /**
     * Converts an emoji string into its comma-separated hex code points.
     */
    private fun normalizeHex(emoji: String): String? {
      return HexCodePoints.encodeCodePoints(emoji)
    }

    /**
     * Removes skin tone modifiers from [emojiHex] and maps the result to its replacement, if any.
     */
    fun stripSkinTones(emojiHex: String): String {
      // Each modifier is removed with its leading comma, e.g. "1f44d,1f3fd" becomes "1f44d"; a
      // modifier at the very start of the string has no comma and is left in place.
      var hex = emojiHex
      skinToneSuffixes.forEach { suffix ->
          if (hex.contains(suffix)) {
              hex = hex.replace(suffix, "")
          }
      }

      // Handle tricky emojis after skin tone stripping
      return emojiReplacements[hex] ?: hex
    }

    /** Hex suffixes of the five skin tone modifiers. */
    private val skinToneSuffixes = listOf(",1f3fb", ",1f3fc", ",1f3fd", ",1f3fe", ",1f3ff")
  }

}
