/*
 * Turns touches on a view into a held-key repeat and step-wise horizontal swipe reports. A down
 * presses key code -5 on the keyboard and arms a repeat timer; each timer fire sends a press and
 * code input, then re-arms with a higher count. Moves, when the mediaWithRecentsRightAction
 * setting is on, turn horizontal travel from startX into whole SWIPE_THRESHOLD_MEDIUM steps for
 * the gesture actions and stop the repeat. An up ends with onDone after a swipe, or otherwise with
 * a code input and release. stop() drops any pending repeat.
 */
package app.media2

import android.view.MotionEvent
import android.view.View
import app.keyboard.ImeService
import app.res.R
import app.settings.KeyboardSettings
import app.transfer.ProgressListener
import app.transfer.SpacebarCursorController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Handles touch gestures on a media page key in the keyboard.
 *
 * Provides:
 * - Repeat key support for the delete key while it is held.
 * - Horizontal swipe detection, reported in steps to the gesture actions.
 *
 * Uses coroutines for repeat-key timers and gesture delegate for swipe callbacks.
 */
internal class MediaPageGestureController(
    private val keyboard: ImeService,
    private val mGestureActions: ProgressListener
) : View.OnTouchListener {
    /**
     * Swipe anchor; it moves forward by whole steps, so leftover distance carries into the next
     * move.
     */
    private var startX = 0
    private var startY = 0
    private var repeatJob: Job? = null

    /**
     * Set once a step is reported; on up it selects onDone over the key code input and release.
     */
    private var hasScrolled = false
    /**
     * Set after an off-view move; it blocks step reports until the next down, up or cancel.
     */
    private var touchOutside = false

    override fun onTouch(
        v: View,
        event: MotionEvent
    ) :
            Boolean {
        // The action index picks the pointer that caused a down or up.
        val pointerIndex = event.actionIndex
        val x = event.getX(pointerIndex).toInt()
        val y = event.getY(pointerIndex).toInt()

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN ->
                onTouchDown(v,
                    x,
                    y)
            MotionEvent.ACTION_MOVE -> onTouchMove(v,
                x,
                y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> onTouchUp(v)
            MotionEvent.ACTION_CANCEL -> cancelTouch(v)
            else -> return false
        }
        // Returning true for handled actions keeps the later events of the gesture coming to this
        // listener.
        return true
    }

    private fun cancelRepeatTimer() {
        repeatJob?.cancel()
        repeatJob = null
    }

    private fun fireRepeatKey(code: Int) {
        cancelRepeatTimer()
        // The timer is re-armed before the key is sent, so the repeat keeps going; the count grows
        // 1, 2, 3 and so on.
        startRepeatTimer(code + 1)
        keyboard.onPressKey(-5, code, true)
        keyboard.onCodeInput(-5, -1, -1, true)
    }

    private fun cancelTouch(view: View) {
        view.isPressed = false
        cancelRepeatTimer()
        hasScrolled = false
        touchOutside = false
    }

    private fun onTouchDown(
        view: View,
        x: Int,
        y: Int
    ) {
        touchOutside = false
        view.isPressed = true
        startX = x
        startY = y

        // A count of 1 selects the first delay resource; every later re-arm uses the second.
        startRepeatTimer(1)

        keyboard.onPressKey(-5, 0, true)
    }

    private fun onTouchMove(
        view: View,
        x: Int,
        y: Int
    ) {
        val settings = KeyboardSettings.getInstance()
        if (settings.stateHolder.mediaWithRecentsRightAction) {
            val centerX = view.width / 2.0f
            val centerY = view.height / 2.0f
            val isSwipeDirectional = SpacebarCursorController.isLeftSwipe((x - centerX).toInt(),
                (y - centerY).toInt(),
                0.0f,
                0.0f)

            val isTouchingView =
                x >= 0 && x <= view.width && y >= 0 && y <= view.height
            if (isSwipeDirectional) {
                if (!touchOutside) {
                    val swipeDistance = x - startX
                    // Integer division truncates toward zero, so a move of 2.5 thresholds gives 2
                    // steps and keeps half a threshold as remainder.
                    val numberOfSteps =
                        swipeDistance / SpacebarCursorController.SWIPE_THRESHOLD_MEDIUM
                    if (Math.abs(numberOfSteps) > 0) {
                        cancelRepeatTimer()
                    }
                    // A backward move still inside the view only re-anchors startX and reports
                    // nothing.
                    if (numberOfSteps < 0 && isTouchingView) {
                        startX = x
                        return
                    }
                    if (numberOfSteps != 0) {
                        hasScrolled = true
                        startX += numberOfSteps * SpacebarCursorController.SWIPE_THRESHOLD_MEDIUM
                        mGestureActions.onProgress(numberOfSteps)
                    }
                }
            } else if (!isTouchingView) {
                // A move that is neither directional nor on the view cancels the gesture actions.
                mGestureActions.onCancel()
                touchOutside = true
            }
        }
    }

    private fun onTouchUp(view: View) {
        touchOutside = false
        view.isPressed = false
        cancelRepeatTimer()
        if (hasScrolled) {
            mGestureActions.onDone()
            hasScrolled = false
        } else {
            // A tap without a swipe sends its code input and release only here, on lift.
            keyboard.onCodeInput(-5, -1, -1, false)
            keyboard.onReleaseKey(-5, false)
        }
    }

    private fun startRepeatTimer(firstHit: Int) {
        cancelRepeatTimer()

        val delay = keyboard.resources.getInteger(
            if (firstHit == 1) {
                R.integer.res_0x7f0c0031_p
            } else {
                R.integer.res_0x7f0c0032_p
            }
        ).toLong()

        repeatJob =
            CoroutineScope(Dispatchers.Main)
                    .launch {
                        delay(delay)
                        // isActive skips the fire if the job was cancelled just as the delay
                        // ended.
                        if (isActive) {
                            fireRepeatKey(firstHit)
                        }
                    }
    }

    fun stop() {
        cancelRepeatTimer()
    }
}
