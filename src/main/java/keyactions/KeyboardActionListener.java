package keyactions;

import com.ixtebex.keyboard.input.inputconnection.TextConnection;

/**
 * What the keyboard view reports to the service: keys pressed and released, codes and texts to
 * input, gesture (batch) input starting and ending.
 */
public interface KeyboardActionListener {
    /** A key went down; repeatCount counts auto-repeats of a held key. */
    void onPressKey(int primaryCode, int repeatCount, boolean isSinglePointer);

    /** A key went up; withSliding is true when the finger slid off another key onto it. */
    void onReleaseKey(int primaryCode, boolean withSliding);

    /** A code to input at the touch position (x, y), or -1, -1 when it does not come from a touch. */
    void onCodeInput(int primaryCode, int x, int y, boolean isKeyRepeat);

    /** A character key (or functional key) to apply; multiTapIndex counts taps on a multi-tap key. */
    void handleCharacter(int primaryCode, int x, int y, int multiTapIndex);

    /** A whole text to input (a key with output text, or a text from a panel). */
    void onTextInserted(String text, int inputSource);

    /** Gesture input started. */
    void onStart();

    /** Gesture input finished. */
    void onFinishSequence();

    void onSlidingInputFinished();

    void onGestureCancelled();

    void onCommitComposing();

    /** The connection to the field being edited. */
    TextConnection getInputConnection();

    CharSequence getLastCharacter();

    String getContextText(int index);

    /** The space bar was held: the keyboard picker opens. */
    void onSpacebarLongPress();

    /** The language key was held: the input layout chooser opens. */
    void onLanguageKeyLongPress();
}
