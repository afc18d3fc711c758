package com.ixtebex.keyboard.layout.mainkeyboard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.hints.KeyHintManager;
import app.settings.KeyboardSettings;
import app.suggestions2.SuggestedWords;
import app.transfer.ProgressListener;
import app.transfer.SpacebarCursorController;
import app.ui.binding.InputViewBinding;

import com.ixtebex.keyboard.layout.morekey.NearestKeyFinder;

import keyactions.KeyboardActionListener;
import keyactions.KeyboardActions;
import keyboard.key.style.Key;
import pointer.Pointer;

/**
 * The main keyboard: draws the current Keyboard and turns touches into key input. A key is
 * pressed when a finger goes down on (or near) it and input when the finger goes up; a repeatable
 * key (delete) repeats while held. Codes and texts go to the keyboard actions, press and release
 * to the action listener.
 */
public class MainKeyboardView extends BaseKeyboardView {

    /** Who owns the highlighted (tutorial) key area over the keyboard. */
    public interface HighlightListener {
        /** The highlighted area in window coordinates, or null. */
        android.graphics.Region getRegion();

        /** While blocking, touches outside the highlight are swallowed. */
        boolean isBlocking();

        /** The hint of the given type was acted on or closed. */
        void dispatchHint(KeyHintManager.KeyHintType type);
    }
    private static final int OUTPUT_TEXT_CODE = -4;
    private static final int SPACE_CODE = 32;
    private static final int LANGUAGE_CODE = -16;
    private static final int REPEAT_START_DELAY_MS = 400;
    private static final int REPEAT_INTERVAL_MS = 50;
    private static final int DOUBLE_TAP_TIMEOUT_MS = ViewConfiguration.getDoubleTapTimeout();

    /**
     * Repeat, long-press and flash runnables run on the main thread along with touch events, so
     * they see the touch state without locking.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<Pointer> pointers = new SparseArray<>();
    private final NearestKeyFinder keyDetector;
    private KeyboardActionListener actionListener;
    private KeyboardActions keyboardActions;
    private InputViewBinding binding;
    private boolean attached;
    private boolean keyPreviewPopupEnabled = true;
    private boolean gestureHandlingEnabled;
    private boolean slidingKeyInputPreviewEnabled;
    private boolean mainDictionaryAvailable;
    private boolean feedbackSuppressed;
    private long doubleTapDeadline;
    private int repeatCount;
    private SuggestedWords suggestions = SuggestedWords.empty();
    private Runnable repeatRunnable;
    private Runnable longPressRunnable;
    /** The held key's long press acted, so its release types nothing. */
    private boolean longPressed;
    private ProgressListener spacebarCursorListener = ProgressListener.NO_OP;
    private boolean spacebarSwiping;
    private int spacebarStartX;

    public MainKeyboardView(Context context) {
        this(context, null);
    }

    public MainKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Keys are found within twice the system touch slop of the touch.
        keyDetector = new NearestKeyFinder(ViewConfiguration.get(context).getScaledTouchSlop() * 2f);
    }

    /** Connects the view to the service for a newly created input view. */
    public void setup(InputViewBinding binding, KeyboardActionListener actionListener, Listener viewListener,
                      KeyboardActions keyboardActions, boolean restarting) {
        this.binding = binding;
        this.actionListener = actionListener;
        this.keyboardActions = keyboardActions;
        setListener(viewListener);
        // A restart keeps any touch still in progress.
        if (!restarting) {
            cancelPendingInput();
        }
    }

    /** Moves the cursor while a finger swipes along the space bar. */
    public void setSpacebarCursorListener(ProgressListener listener) {
        spacebarCursorListener = listener;
    }

    public InputViewBinding getBinding() {
        return binding;
    }

    public void attach() {
        attached = true;
    }

    public void detach() {
        attached = false;
        cancelPendingInput();
    }

    public boolean isAttached() {
        return attached;
    }

    @Override
    public void setKeyboard(Keyboard keyboard) {
        super.setKeyboard(keyboard);
        // Negative padding offsets turn view coordinates into keyboard coordinates.
        keyDetector.setKeyboard(keyboard, -getPaddingLeft(), -getPaddingTop());
    }

    // ----- settings from the service -----

    public void setKeyPreviewPopupEnabled(boolean enabled) {
        keyPreviewPopupEnabled = enabled;
    }

    public boolean isKeyPreviewPopupEnabled() {
        return keyPreviewPopupEnabled;
    }

    public void setGestureHandlingEnabled(boolean enabled, boolean showTrail, boolean floatingPreview) {
        // Gestures stay off without a main dictionary, whatever enabled says.
        gestureHandlingEnabled = enabled && mainDictionaryAvailable;
    }

    public void setMainDictionaryAvailability(boolean available) {
        mainDictionaryAvailable = available;
        if (!available) {
            gestureHandlingEnabled = false;
        }
    }

    public void setSlidingKeyInputPreviewEnabled(boolean enabled) {
        slidingKeyInputPreviewEnabled = enabled;
    }

    public void setSuggestions(SuggestedWords suggestedWords) {
        suggestions = suggestedWords == null ? SuggestedWords.empty() : suggestedWords;
    }

    /** Shows the gesture's best word over the keyboard while a gesture is drawn. */
    public void showGesturePreview(SuggestedWords suggestedWords, boolean isGesture) {
        setSuggestions(suggestedWords);
        if (isGesture) {
            invalidate();
        }
    }

    public boolean isFeedbackSuppressed() {
        return feedbackSuppressed;
    }

    public void setFeedbackSuppressed(boolean suppressed) {
        feedbackSuppressed = suppressed;
    }

    // ----- coordinates -----

    /** Converts a view x to keyboard coordinates (-1 stays -1: no touch position). */
    public int toKeyboardX(int x) {
        return x < 0 ? x : keyDetector.getTouchX(x);
    }

    public int toKeyboardY(int y) {
        return y < 0 ? y : keyDetector.getTouchY(y);
    }

    // ----- state -----

    public boolean isKeyboardShown() {
        return isShown() && keyboard != null;
    }

    /** True while a key is held down. */
    public boolean isBusy() {
        return pointers.size() > 0;
    }

    public void reset() {
        cancelPendingInput();
        hideHint();
    }

    public void cancelPendingInput() {
        stopRepeat();
        stopLongPress();
        spacebarSwiping = false;
        pointers.clear();
        // The pressed key is cleared last, so the redraw shows no key held.
        setPressedKey(null);
    }

    public void dismissPopups() {
        hideHint();
    }

    public void clearCaches() {
        suggestions = SuggestedWords.empty();
    }

    public void onHide() {
        cancelPendingInput();
    }

    public void onHideWindow() {
        cancelPendingInput();
        dismissPopups();
    }

    public void onSelectionUpdated() {
        // The shifted labels may change with the cursor (auto caps).
        invalidateAllKeys();
    }

    public void startDoubleTapTimer() {
        // Uptime leaves out deep sleep. A deadline of 0 always lies in the past, which is how
        // cancel works.
        doubleTapDeadline = SystemClock.uptimeMillis() + DOUBLE_TAP_TIMEOUT_MS;
    }

    public boolean isInDoubleTapTimeout() {
        return SystemClock.uptimeMillis() < doubleTapDeadline;
    }

    public void cancelDoubleTapTimer() {
        doubleTapDeadline = 0;
    }

    /** Types the key with the given code as if tapped, flashing it so the user sees which key it was. */
    public void sendKeyWithHint(int code, KeyHintManager.KeyHintType type) {
        final Key key = getKeyByCode(code);
        if (key != null) {
            setPressedKey(key);
            handler.postDelayed(() -> setPressedKey(null), 150);
        }
        // Sent even when no key has the code. Without a key there is no output text, so only the
        // code goes out.
        sendCode(code, key, -1, -1, false);
    }

    // ----- touch -----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (keyboard == null) {
            return false;
        }
        final int action = event.getActionMasked();
        final int index = event.getActionIndex();
        // For DOWN and UP the action index names the finger that changed. A MOVE carries every
        // finger, so all of them are walked below.
        final int pointerId = event.getPointerId(index);
        final int x = (int) event.getX(index);
        final int y = (int) event.getY(index);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                onDown(pointerId, x, y, event.getEventTime());
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    onMove(event.getPointerId(i), (int) event.getX(i), (int) event.getY(i));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                onUp(pointerId, x, y);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // The cursor swipe is cancelled first, because cancelPendingInput clears
                // spacebarSwiping.
                if (spacebarSwiping) {
                    spacebarCursorListener.onCancel();
                }
                cancelPendingInput();
                if (viewListener != null) {
                    viewListener.onMovementChanged(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onDown(int pointerId, int x, int y, long eventTime) {
        // The key may be null when nothing is near. The pointer is tracked anyway, so its moves
        // and release are still consumed.
        final Key key = keyDetector.findNearestKey(x, y);
        Pointer pointer = new Pointer(pointerId);
        pointer.onDown(key, x, y, eventTime);
        pointers.put(pointerId, pointer);
        // These flags are shared by all fingers, so every new down resets them.
        longPressed = false;
        spacebarSwiping = false;
        spacebarStartX = x;
        if (key == null) {
            return;
        }
        setPressedKey(key);
        if (actionListener != null) {
            // The last argument is true only for a finger that goes down alone.
            actionListener.onPressKey(key.getCode(), 0, pointers.size() == 1);
        }
        // A repeatable key repeats and never long-presses.
        if (key.isRepeatable()) {
            startRepeat(key);
        } else {
            startLongPress(key);
        }
    }

    private void onMove(int pointerId, int x, int y) {
        final Pointer pointer = pointers.get(pointerId);
        if (pointer == null) {
            return;
        }
        if (onSpacebarMove(pointer, x)) {
            return;
        }
        final Key key = keyDetector.findNearestKey(x, y);
        // Leaving the key ends its repeat and long press, and movement is reported to the host.
        if (key != pointer.getKey()) {
            stopRepeat();
            stopLongPress();
            if (viewListener != null) {
                viewListener.onMovementChanged(true);
            }
        }
        pointer.onMove(key, x, y);
        // The pressed highlight follows the finger; a null key clears it.
        setPressedKey(key);
    }

    private void onUp(int pointerId, int x, int y) {
        final Pointer pointer = pointers.get(pointerId);
        pointers.remove(pointerId);
        // Both are read before stopRepeat resets repeatCount and before the swipe flag is cleared.
        final boolean repeated = repeatCount > 0;
        final boolean swiped = spacebarSwiping;
        stopRepeat();
        stopLongPress();
        spacebarSwiping = false;
        setPressedKey(null);
        if (pointer == null) {
            return;
        }
        final Key key = pointer.getKey();
        final boolean sliding = pointer.isInSlidingKeyInput();
        if (sliding && viewListener != null) {
            viewListener.onMovementChanged(false);
        }
        if (key == null) {
            return;
        }
        // A swipe, a repeat or an acted long press types nothing on release; release is still
        // reported below.
        if (swiped) {
            spacebarCursorListener.onDone();
        } else if (!repeated && !longPressed) {
            sendCode(key.getCode(), key, x, y, false);
        }
        if (actionListener != null) {
            actionListener.onReleaseKey(key.getCode(), sliding);
            if (sliding) {
                actionListener.onSlidingInputFinished();
            }
        }
    }

    private void sendCode(int code, Key key, int x, int y, boolean isRepeat) {
        if (keyboardActions == null) {
            return;
        }
        String outputText = key == null ? null : key.getOutputText();
        if (outputText == null && key != null && code == OUTPUT_TEXT_CODE) {
            // Keys built from specs carry their output text as the label.
            outputText = key.getLabel();
        }
        // An output-text code with no text falls through to onCode with that code.
        if (code == OUTPUT_TEXT_CODE && outputText != null) {
            keyboardActions.onText(outputText);
        } else {
            keyboardActions.onCode(code, x, y, isRepeat);
        }
    }

    /**
     * A horizontal swipe on the space bar moves the cursor a character a step instead of typing a
     * space (the spacebar track pad setting). True while the swipe has the touch.
     */
    private boolean onSpacebarMove(Pointer pointer, int x) {
        final Key key = pointer.getKey();
        if (key == null || key.getCode() != SPACE_CODE || !KeyboardSettings.getInstance().isSpaceTrackPadOn()) {
            return false;
        }
        // Integer division truncates toward zero. With a threshold of 20, a move of 45 gives 2
        // steps and -45 gives -2.
        final int steps = (x - spacebarStartX) / SpacebarCursorController.SWIPE_THRESHOLD_SMALL;
        if (steps != 0) {
            if (!spacebarSwiping) {
                stopLongPress();
                spacebarCursorListener.onStart();
                // Starting cancels the pending input of the keys; the swipe goes on.
                pointers.put(pointer.pointerId, pointer);
                spacebarSwiping = true;
            }
            // The start advances only by whole steps, so the 5 px left over carries into the next
            // move.
            spacebarStartX += steps * SpacebarCursorController.SWIPE_THRESHOLD_SMALL;
            spacebarCursorListener.onSize(steps);
        }
        // False until the first whole step, so small moves still go through normal key tracking.
        return spacebarSwiping;
    }

    /** After the long-press duration of the Typing settings the held key acts as long pressed. */
    private void startLongPress(Key key) {
        stopLongPress();
        longPressRunnable = () -> {
            // Cleared before acting, so stopLongPress does not try to remove a runnable that has
            // already run.
            longPressRunnable = null;
            longPressed = onLongPress(key);
        };
        // The timeout is read on every press, so a settings change applies from the next press.
        handler.postDelayed(longPressRunnable, KeyboardSettings.getInstance().getLongpressTimeout());
    }

    private void stopLongPress() {
        if (longPressRunnable != null) {
            handler.removeCallbacks(longPressRunnable);
            longPressRunnable = null;
        }
    }

    /**
     * The space bar opens the keyboard picker, the language key the layout chooser, and a letter
     * types its more key (its hint label) when long press for symbols is on. True
     * when the long press acted.
     */
    private boolean onLongPress(Key key) {
        if (actionListener == null) {
            return false;
        }
        if (key.getCode() == SPACE_CODE) {
            actionListener.onSpacebarLongPress();
            return true;
        }
        if (key.getCode() == LANGUAGE_CODE) {
            actionListener.onLanguageKeyLongPress();
            return true;
        }
        final String moreKey = key.getSecondaryLabel();
        if (moreKey != null && Character.isLetter(key.getCode())
                && KeyboardSettings.getInstance().isLongPressForSymbolsOn()) {
            // No key is passed, so the code goes to onCode, not as output text.
            sendCode(moreKey.codePointAt(0), null, -1, -1, false);
            return true;
        }
        return false;
    }

    private void startRepeat(Key key) {
        stopRepeat();
        repeatRunnable = new Runnable() {
            @Override
            public void run() {
                // The first repeat comes at 400 ms, then one every 50 ms. Holding for 1 s gives 13
                // repeats. A count above 0 keeps the release from typing the key again.
                repeatCount++;
                if (actionListener != null) {
                    actionListener.onPressKey(key.getCode(), repeatCount, true);
                }
                sendCode(key.getCode(), key, -1, -1, true);
                // Reschedules itself, so only stopRepeat's removeCallbacks ends the repeat.
                handler.postDelayed(this, REPEAT_INTERVAL_MS);
            }
        };
        handler.postDelayed(repeatRunnable, REPEAT_START_DELAY_MS);
    }

    private void stopRepeat() {
        if (repeatRunnable != null) {
            handler.removeCallbacks(repeatRunnable);
            repeatRunnable = null;
        }
        // The count is reset even when no repeat was running, so the next release reads it as not
        // repeated.
        repeatCount = 0;
    }
}
