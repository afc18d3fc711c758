package app.hints

import android.view.View
import android.widget.TextView
import app.hints.languagetoggle.VelriNorHint
import app.keyboard.ImeService
import com.ixtebex.keyboard.layout.mainkeyboard.BaseKeyboardView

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

  /** Whether a key hint was put on screen since the field opened. */
  class HintState {
    var isShown: Boolean = false
  }

  val state = HintState()

  private var keyboardView: BaseKeyboardView? = null
  private var hintAnchor: View? = null
  private var hintLabel: TextView? = null

  /** Every key press goes to the hints, which count the presses they watch for. */
  fun onKey(keyCode: Int) = updateHints(keyCode)

  /** A new field: the hints start counting again. */
  fun onStartInputView() {
    state.isShown = false
    for ((_, hint) in hints) {
      hint.reset()
    }
  }

  /** The keyboard view the hints are drawn over, once the input view is inflated. */
  fun onViewInflated(view: View, keyboardView: BaseKeyboardView?) {
    this.keyboardView = keyboardView
  }

  /** The bubble of a hint: [anchor] shows it, [label] holds its text. */
  fun bindViews(anchor: View, label: TextView) {
    hintAnchor = anchor
    hintLabel = label
  }

  /** Shows [text] over the key of [keyCode] as a hint of the given type. */
  fun showHint(keyCode: Int, text: CharSequence, type: KeyHintType) {
    keyboardView?.showHint(keyCode, text.toString(), type)
    hintLabel?.text = text
    hintAnchor?.visibility = View.VISIBLE
    state.isShown = true
  }

  /** Takes the hint of [type] off the keyboard. */
  fun dismiss(type: KeyHintType) {
    hints[type]?.dismiss()
    keyboardView?.dismissHint(type)
    hintAnchor?.visibility = View.GONE
  }
}
