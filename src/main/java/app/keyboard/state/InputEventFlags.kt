package app.keyboard.state

import app.keyboard.ImeService
import app.keyboard.state.InputEventFlags.InputSource.AFTER_WORD_REMOVE
import app.keyboard.state.InputEventFlags.InputSource.MANUAL_SUGGESTION_PICK
import app.keyboard.state.InputEventFlags.InputSource.MSG_UPDATE_SUGGESTION_STRIP
import app.keyboard.state.InputEventFlags.InputSource.ON_CODE_POINT
import app.keyboard.state.InputEventFlags.InputSource.REVERT_SUGGESTION_CLICK
import app.keyboard.state.InputEventFlags.InputSource.SMART_LANGUAGE_SELECTION
import app.keyboard.state.InputEventFlags.InputSource.SPACEBAR_CURSOR_CONTROL
import app.keyboard.state.InputEventFlags.InputSource.UPDATE_SELECTION_OR_KEYBOARD_OPEN
import app.keyboard.state.InputEventFlags.InputSource.USER_LANGUAGE_TOGGLE

/**
 * Stores cached pre-computed flags for current input event.
 */
class InputEventFlags(
  val isCorrectionAllowed: Boolean,

  val isSuggestionAllowed: Boolean,

  val isWordCompleted: Boolean,

  /** Whether or not the current layout is native or not. */
  val isNativeLayout: Boolean,

  private val source: InputSource,
) {
  enum class InputSource {
    SPACEBAR_CURSOR_CONTROL,
    AFTER_WORD_REMOVE,
    ON_CODE_POINT,
    MANUAL_SUGGESTION_PICK,
    MSG_UPDATE_SUGGESTION_STRIP,
    UPDATE_SELECTION_OR_KEYBOARD_OPEN,
    USER_LANGUAGE_TOGGLE,
    SMART_LANGUAGE_SELECTION,
    REVERT_SUGGESTION_CLICK,
  }

  companion object {
    /**
     * Create a new instance given a boolean to complete a word, if the transliteration completion and
     * correction is allowed
     */
    @JvmStatic
    fun fromKeyboard(deshSoftKeyboard: ImeService, source: InputSource): InputEventFlags {
      // Correction needs a Latin or native layout as well as a source that allows it.
      val correctionAllowed = deshSoftKeyboard.isLatinOrNativeLayout && isCorrectionAllowed(source)
      val wordCompleted = deshSoftKeyboard.inputState.isSuggestionEnabled && isWordCompletion(source)
      // Suggestions are allowed when the word completes, or for a revert click even without
      // completion.
      val suggestionAllowed = wordCompleted || isSuggestionSkipped(source)
      // Read from the keyboard shown at creation time, so the flags stay fixed for this event.
      val nativeLayout = deshSoftKeyboard.mKeyboardSwitcher.keyboard?.id?.isNativeLayout == true
      return InputEventFlags(
        correctionAllowed, suggestionAllowed, wordCompleted, nativeLayout, source)
    }

    /**
     * Returns true if the event corresponding to [InputSource] wants to correct the last word or
     * not.
     */
    private fun isCorrectionAllowed(source: InputSource): Boolean {
      return when (source) {
        SPACEBAR_CURSOR_CONTROL,
        AFTER_WORD_REMOVE,
        ON_CODE_POINT,
        MANUAL_SUGGESTION_PICK -> true
        // Selection updates, keyboard open and strip refreshes only observe the text, so they
        // never correct the last word.
        UPDATE_SELECTION_OR_KEYBOARD_OPEN,
        MSG_UPDATE_SUGGESTION_STRIP,
        -> false
        REVERT_SUGGESTION_CLICK, USER_LANGUAGE_TOGGLE -> true
        // Smart selection changes language without correcting, unlike a manual toggle.
        SMART_LANGUAGE_SELECTION -> false
      }
    }

    /**
     * Returns true if the event corresponding to [InputSource] allows suggestions even when the
     * word is not completed.
     */
    private fun isSuggestionSkipped(source: InputSource): Boolean {
      return when (source) {
        SPACEBAR_CURSOR_CONTROL,
        AFTER_WORD_REMOVE,
        ON_CODE_POINT,
        MANUAL_SUGGESTION_PICK,
        MSG_UPDATE_SUGGESTION_STRIP,
        UPDATE_SELECTION_OR_KEYBOARD_OPEN,
        USER_LANGUAGE_TOGGLE,
        SMART_LANGUAGE_SELECTION,
        -> false
        // Only a revert click allows suggestions without completing the word.
        REVERT_SUGGESTION_CLICK -> true
      }
    }

    /**
     * Returns if the event corresponding to [InputSource] wants to pick a transliteration and complete
     * the word or not.
     */
    private fun isWordCompletion(source: InputSource): Boolean {
      return when (source) {
        SPACEBAR_CURSOR_CONTROL,
        MSG_UPDATE_SUGGESTION_STRIP,
        UPDATE_SELECTION_OR_KEYBOARD_OPEN,
        SMART_LANGUAGE_SELECTION,
        MANUAL_SUGGESTION_PICK -> false
        // Word completion needs suggestions enabled as well; typing, removing a word or toggling
        // language completes the pending word.
        AFTER_WORD_REMOVE, ON_CODE_POINT, USER_LANGUAGE_TOGGLE -> true
        // A revert restores the earlier text instead of completing a word.
        REVERT_SUGGESTION_CLICK -> false
      }
    }
  }
}
