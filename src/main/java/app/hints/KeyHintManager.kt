package app.hints

import app.hints.languagetoggle.VelriNorHint
import app.keyboard.ImeService

class KeyHintManager(mDeshSoftKeyboard: ImeService) {
  /**
   * Only the three types set in init have an entry, so lookups for the other types give null.
   */
  private val hints = HashMap<KeyHintType, KeyHint>();

  interface KeyHint {
    fun updatePosition(keyCode: Int)
    fun dismiss() {}
    fun reset() {}
    fun isVisible(): Boolean = false
  }

  enum class KeyHintType {
    CAPS_LOCK,
    POORNA_VIRAM,
    INPUT_LAYOUT_SELECTOR,
    CHAT_BOT,
    HOME_INPUT_LAYOUT_SELECTOR;

    fun boldTitle(): Boolean {
      return this != HOME_INPUT_LAYOUT_SELECTOR
    }

    fun showCheckIndicator(): Boolean {
      return this == HOME_INPUT_LAYOUT_SELECTOR
    }

    fun showCloseButton(): Boolean {
      return this != HOME_INPUT_LAYOUT_SELECTOR
    }

    fun isForHome(): Boolean {
      return this == HOME_INPUT_LAYOUT_SELECTOR
    }

    fun isChatBotType(): Boolean {
      return this == CHAT_BOT
    }
  }

  init {
    hints[KeyHintType.CAPS_LOCK] = SpamDeleteDetector(mDeshSoftKeyboard)
    hints[KeyHintType.POORNA_VIRAM] = CodeKeyDetector()
    hints[KeyHintType.INPUT_LAYOUT_SELECTOR] = VelriNorHint(mDeshSoftKeyboard)
  }

  fun getVelriNorHint(): VelriNorHint {
    // The cast succeeds because init always stores an VelriNorHint under this key.
    return hints[KeyHintType.INPUT_LAYOUT_SELECTOR] as VelriNorHint
  }

  /**
   * True when at least one registered hint reports that it is visible.
   */
  fun hasActiveHint(): Boolean {
    var count = 0
    if (hints.isNotEmpty()) {
      for ((_, hint) in hints) {
        if (hint.isVisible()) {
          count++
        }
      }
    }
    return count > 0
  }

  fun updateHints(keyCode: Int) {
    for ((_, hint) in hints) {
      hint.updatePosition(keyCode)
    }
  }

  fun dismissAll() {
    for ((_, hint) in hints) {
      hint.dismiss()
    }
  }

  fun resetHint(type: KeyHintType) {
    // Does nothing for a type that has no registered hint.
    hints[type]?.reset()
  }
}
