/*
 * Contract for one composing stage: takes each key event, exposes its pending text, and resets.
 */
package app.input.composer;

import java.util.ArrayList;

public interface ComposerStage {
    CharSequence getText();

    KeyAction process(ArrayList<KeyAction> queue, KeyAction event);

    void reset();
}
