/*
 * Picks the first sticker keyword whose regex matches the text before the cursor. It does so only
 * when that text is one line of at most 40 characters, differs from the last query and has no
 * character after the cursor. Before each regex test it checks that the coroutine is still active,
 * so a cancelled lookup stops between keywords.
 */
package com.ixtebex.stickers.suggestions

import app.keyboard.ImeService
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

class StickerKeywordMatcher(private val deshSoftKeyboard: ImeService) {

  private val isInputBlank: Boolean
    get() = !deshSoftKeyboard.isAnyPanelOpen()

  private val hasTextAfterCursor: Boolean
    get() = !deshSoftKeyboard.getTextAfterCursor(1, 0).isNullOrEmpty()

  private fun isValidQuery(query: CharSequence?): Boolean {
    // A null query counts as valid.
    val safeQuery = query ?: return true
    val length = safeQuery.length
    return length in LENGTH_RANGE && "\n" !in safeQuery
  }

  suspend fun findMatchingKeyword(
      keywords: List<StickerKeyword>?,
      lastQuery: String?,
  ): StickerKeyword? {
    keywords ?: return null

    val textBeforeCursor: CharSequence =
        deshSoftKeyboard.inputState.connection.textBeforeCursorCache
    if (!isValidQuery(textBeforeCursor)) return null

    if (lastQuery != null && lastQuery == textBeforeCursor) return null
    // An empty prefix goes on only while isAnyPanelOpen reports no open panel.
    if (textBeforeCursor.isEmpty() && !isInputBlank) return null
    if (hasTextAfterCursor) return null

    return keywords.firstOrNull {
      coroutineContext.ensureActive()
      it.regex.containsMatchIn(textBeforeCursor)
    }
  }

  data class StickerKeyword(val regex: Regex, val searchQuery: String)

  companion object {
    private val LENGTH_RANGE = (0..40)
  }
}
