/*
 * Turns spacebar gesture callbacks into caret and selection changes in the editor reached through
 * mDeshSoftKeyboard's inputState. onSize moves the caret by whole characters. onProgress moves the
 * selection start by words while the selection end stays fixed; onCancel collapses the selection
 * to that end, and onDone deletes a non-empty selection with the delete key code. The private
 * helpers compute offsets with BreakIterator over at most 64 chars read beside the cursor, and
 * they treat the chars the settings call separators as gaps between words.
 */
package app.transfer

import android.content.res.Resources
import android.text.TextUtils
import app.analytics2.EventLogger
import app.keyboard.ImeService
import app.keyboard.analytics.KeyboardSession
import app.keyboard.state.InputEventFlags.InputSource
import app.keyboard.analytics.RawAnalytics
import analytics.AnalyticsEvent
import app.settings.KeyboardSettings2
import com.ixtebex.topview.TopViewState
import java.text.BreakIterator
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.min

class SpacebarCursorController(private val mDeshSoftKeyboard: ImeService) : ProgressListener {

  /**
   * Returns the signed number of chars covered by moving abs(charOffset) characters.
   * Negative value means move backwards.
   */
  private fun moveByCharacters(s: String, charOffset: Int): Int {
    // Character instances step over user-perceived characters, so a letter with a combining mark
    // takes one step but counts as two chars in the result. The step count is capped at the text
    // length, and an empty string gives 0.
    val iterator = BreakIterator.getCharacterInstance()
    val backward = charOffset < 0
    val length = s.length
    val numChar = min(length, abs(charOffset))

    var result = 0
    iterator.setText(s)
    if (backward) iterator.last() else iterator.first()
    for (idx in 0 until numChar) {
      if (backward) {
        result = iterator.previous()
        if (result == 0) {
          break
        }
      } else {
        result = iterator.next()
        if (result == s.length) {
          break
        }
      }
    }
    if (backward) {
      // Going backward, the iterator holds an absolute index, which is turned here into a negative
      // distance from the end. For example, "abc" with -2 stops at index 1 and gives -(3 - 1) =
      // -2, and "abc" with 5 stops at 3.
      result = -(length - result)
    }
    return result
  }

  /** Return the cursor offset required to go back by wordCount words. */
  private fun wordOffsetBackward(s: String, wordCount: Int, settings: KeyboardSettings2): Int {
    val iterator = BreakIterator.getCharacterInstance()
    iterator.setText(s)
    iterator.last()

    var idx = wordCount
    while (idx > 0) {
      while (true) {
        // Reaching index 0 returns the whole text length, so the move goes to the start of the
        // fetched text.
        if (iterator.previous() == 0) {
          // Hit the beginning of the string.
          return s.length
        }
        if (!settings.isSeparator(s[iterator.current()].code)) break
      }
      iterator.next()
      val iteratorW = BreakIterator.getWordInstance()
      iteratorW.setText(s)
      // Find the word boundary before the current position.
      iteratorW.preceding(iterator.current())

      // Walks back toward the word boundary, and a separator met inside that span stops the walk
      // just after it.
      while (iterator.previous() > iteratorW.current()) {
        if (settings.isSeparator(s[iterator.current()].code)) {
          iterator.next()
          break
        }
      }
      idx--
    }
    // The result is a distance from the end. For example, "hello world" with space as a separator
    // and wordCount 1 stops at the "d", finds the word boundary at 6, and returns 11 - 6 = 5.
    val cursorOffset = s.length - iterator.current()
    return cursorOffset
  }

  /** Return the cursor offset required to go forward by wordCount word. */
  private fun wordOffsetForward(s: String, wordCount: Int, settings: KeyboardSettings2): Int {
    val iterator = BreakIterator.getCharacterInstance()
    iterator.setText(s)
    iterator.first()

    val iteratorW = BreakIterator.getWordInstance()
    iteratorW.setText(s)

    var idx = wordCount
    while (idx > 0) {
      // Find the next word boundary.
      iteratorW.following(iterator.current())

      // Skip the current word up to the boundary or the first separator.
      while (iterator.current() < iteratorW.current() && !settings.isSeparator(s[iterator.current()].code)) {
        iterator.next()
      }
      // Skip separators.
      while (iterator.current() != s.length) {
        if (settings.isSeparator(s[iterator.current()].code)) {
          iterator.next()
        } else {
          break
        }
      }
      if (iterator.current() == s.length) {
        // Hit the end.
        return s.length
      }
      idx--
    }
    // The result is an index from the start, which is also the distance moved forward. For
    // example, "hello world" with space as a separator and wordCount 1 skips "hello" to 5, skips
    // the space to 6, and returns 6, the start of the next word.
    return iterator.current()
  }

  companion object {
    @JvmField
    val SWIPE_THRESHOLD_SMALL = (10.0 * Resources.getSystem().displayMetrics.density).toInt()
    @JvmField
    val SWIPE_THRESHOLD_MEDIUM = (30.0 * Resources.getSystem().displayMetrics.density).toInt()
    @JvmField
    val SWIPE_THRESHOLD_LARGE = (40.0 * Resources.getSystem().displayMetrics.density).toInt()
    const val CHAR_STEP_COUNT = 8

    /**
     * Returns true if the swipe move is considered a left one, false otherwise.
     */
    @JvmStatic
    fun isLeftSwipe(startX: Int, startY: Int, endX: Float, endY: Float): Boolean {
      // Measures the vector from the end point to the start point, with y negated through -atan2,
      // giving degrees in [-180, 180]. The two ranges in the return together cover 135 to 225
      // inclusive.
      var degrees = Math.toDegrees(-atan2(startY - endY, startX - endX).toDouble())
      if (degrees < 0) {
        degrees += 360.0
      }
      if (degrees == 360.0) {
        // same as 0.0
        degrees = 0.0
      }
      // left is [135, 180] U [180, 225]
      return degrees in 135.0..180.0 || degrees in 180.0..225.0
    }
  }

  /**
   * Clears suggestions and metrics and resets the input state for the current alphabet mode before
   * any move. The session event records the selection start at that moment.
   */
  override fun onStart() {
    mDeshSoftKeyboard.clearHandwritingSuggestions()
    mDeshSoftKeyboard.metricsReporter.reset()
    mDeshSoftKeyboard.topView?.let {
      it.revertSuggestionStateIfNeeded()
    }
    mDeshSoftKeyboard.inputState.resetState(mDeshSoftKeyboard.prefs.stateHolder, false, mDeshSoftKeyboard.mKeyboardSwitcher.isAlphabetMode())
    EventLogger.logSimpleEvent(AnalyticsEvent.SPACEBAR_CURSOR_CONTROL)
    val componentData = mDeshSoftKeyboard.inputState.connection.selectionStart()
    RawAnalytics.onSessionEvent(KeyboardSession.SpaceCursorControl(componentData))
    mDeshSoftKeyboard.handleInputEvent(InputSource.SPACEBAR_CURSOR_CONTROL)
  }

  /**
   * Each call moves only the selection start while the end stays put, so repeated calls grow or
   * shrink one selection.
   */
  override fun onProgress(westPercent: Int) {
    mDeshSoftKeyboard.mKeyboardSwitcher.onCursorMove()

    // The selection history depends on what gets revealed, so clear it.
    mDeshSoftKeyboard.inputState.clearSelectionHistory()
    val s: CharSequence?
    if (westPercent < 0) {
      // Backward moves search up to 64 chars before the cursor. Forward moves search only the
      // selected text, so they stay within the selection.
      s = mDeshSoftKeyboard.inputState.connection.textBeforeCursor(CHAR_STEP_COUNT * 8, 0)
    } else {
      s = mDeshSoftKeyboard.inputState.connection.selectedText(0)
    }
    if (!TextUtils.isEmpty(s)) {
      // Find the next word boundary in the direction of the move and move there.
      var moveCount = 0
      // A westPercent of 0 leaves moveCount at 0, so the selection is set again to its current
      // range.
      if (westPercent < 0) {
        moveCount =
            -wordOffsetBackward(s.toString(), abs(westPercent), mDeshSoftKeyboard.prefs.stateHolder)
      } else if (westPercent > 0) {
        moveCount = wordOffsetForward(s.toString(), abs(westPercent), mDeshSoftKeyboard.prefs.stateHolder)
      }
      val end = mDeshSoftKeyboard.inputState.connection.selectionEnd()
      val newPos = mDeshSoftKeyboard.inputState.connection.selectionStart() + moveCount
      // For example, a selection of 10..20 with "hello world" before the cursor and westPercent -1
      // gives moveCount -5, so the selection becomes 5..20. A start that would pass the end leaves
      // the selection as it was.
      if (newPos <= end) {
        mDeshSoftKeyboard.inputState.connection.setSelection(newPos, end)
        mDeshSoftKeyboard.showEmptySuggestions()
        mDeshSoftKeyboard.updateTopView()
      }
    }
  }

  override fun onSize(charOffset: Int) {
    mDeshSoftKeyboard.mKeyboardSwitcher.onCursorMove()

    // Only the text on the side of the move is read, at most 64 chars, and this bounds how far one
    // call can move.
    val text = if (charOffset < 0) {
      mDeshSoftKeyboard.inputState.connection.textBeforeCursor(64, 0)
    } else {
      mDeshSoftKeyboard.inputState.connection.textAfterCursor(64, 0)
    }
    if (TextUtils.isEmpty(text)) {
      // Nothing to move over.
      return
    }

    // Integer midpoint of the cursor range: a caret at 30 gives 30, and a range of 10..13 gives
    // 11. The move starts from there and collapses any range.
    val centerOfRange =
      (mDeshSoftKeyboard.inputState.connection.cursorStart() + mDeshSoftKeyboard.inputState.connection.cursorEnd()) / 2
    val iteratorCount = moveByCharacters(text.toString(), charOffset)
    val newOffset = centerOfRange + iteratorCount
    mDeshSoftKeyboard.inputState.connection.setSelection(newOffset, newOffset)
    // Both the editor and the input state's own selection are set, which keeps the two in step.
    mDeshSoftKeyboard.inputState.updateSelection(newOffset, newOffset, true)
    mDeshSoftKeyboard.updateTopView()
  }

  override fun onCancel() {
    if (!mDeshSoftKeyboard.inputState.connection.hasSelection()) {
      return
    }
    // Collapses to the selection end, the point that onProgress keeps fixed.
    mDeshSoftKeyboard.inputState.connection.setSelection(mDeshSoftKeyboard.inputState.connection.selectionEnd(), mDeshSoftKeyboard.inputState.connection.selectionEnd())
    mDeshSoftKeyboard.showEmptySuggestions()
  }

  override fun onDone() {
    // Read before the delete so that the removed text can be handed to the revert state.
    val text = mDeshSoftKeyboard.inputState.connection.selectedText(0)?.toString()
    if (!text.isNullOrEmpty()) {
      mDeshSoftKeyboard.inputState.finishComposing()
      // -5 is the delete key code.
      mDeshSoftKeyboard.onCodeInput(-5, -1, -1, false)
      EventLogger.logSimpleEvent(AnalyticsEvent.BACKSPACE_SWIPE_GESTURE)
      mDeshSoftKeyboard.topView.onRevertedSuggestionStateChanged(TopViewState.RevertedSuggestionState.GestureBackspace(text))
    } else {
      mDeshSoftKeyboard.topView.dismissSuggestions()
      mDeshSoftKeyboard.topView.notifyStateChanged()
    }
  }
}
