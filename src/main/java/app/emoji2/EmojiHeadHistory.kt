/*
 * Keeps a lazily created singleton set of emoji head strings, loaded once from KeyboardSettings
 * hiddenEmojis and saved back after each add or remove.
 */
package app.emoji2

import app.settings.KeyboardSettings

/**
 * Set of emoji heads, persisted in [KeyboardSettings].
 */
class EmojiHeadHistory private constructor() {
  /**
   * A HashSet ignores duplicate heads, and a null stored value starts it empty.
   */
  private val heads = hashSetOf<String>().apply {
    addAll(KeyboardSettings.getInstance().hiddenEmojis ?: emptySet())
  }

  private fun persist() {
    KeyboardSettings.getInstance().hiddenEmojis = heads
  }

  fun addHead(head: String) {
    heads.add(head)
    persist()
  }

  fun containsHead(head: String) = head in heads

  fun removeHead(head: String) {
    heads.remove(head)
    persist()
  }

  companion object {
    private val lazyInstance = lazy { EmojiHeadHistory() }
    @JvmStatic
    val instance by lazyInstance
  }
}
