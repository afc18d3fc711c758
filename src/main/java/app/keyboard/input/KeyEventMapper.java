/*
 * Converts Android key events into KeyAction values, returning a none action for keys it does not
 * handle. The checks in translate run in a fixed order, so earlier special cases win.
 */
package app.keyboard.input;

import app.input.composer.KeyAction;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

/**
 * Class to translate a {@link KeyEvent} into a more internal representation: {@link KeyAction}
 */
public class KeyEventMapper {

    final int layoutMode;

    public KeyEventMapper(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public KeyAction translate(final KeyEvent keyEvent) {
        // The unicode character already reflects the event's meta state, and zero means the key
        // produces no character.
        int character = keyEvent.getUnicodeChar();
        final int keyCode = keyEvent.getKeyCode();
        boolean isRepeat = keyEvent.getRepeatCount() != 0;

        // Delete is tested before the zero-character check, so that check never drops it.
        if (KeyEvent.KEYCODE_DEL == keyCode) {
            return KeyAction.create(-5, -5, null, isRepeat);
        }
        if (character == 0) {
            return KeyAction.createNone();
        }
        // Chords with Ctrl, Alt, Fn, Meta or Sym are ignored even when they produce a character.
        if (keyEvent.isCtrlPressed()
                || keyEvent.isAltPressed()
                || keyEvent.isFunctionPressed()
                || keyEvent.isMetaPressed()
                || keyEvent.isSymPressed()) {
            return KeyAction.createNone();
        }
        if (KeyEvent.KEYCODE_ENTER == keyCode || KeyEvent.KEYCODE_NUMPAD_ENTER == keyCode) {
            if (keyEvent.isShiftPressed()) {
                return KeyAction.create(-12, -12, null, isRepeat);
            } else {
                return KeyAction.create(10, 10, null, isRepeat);
            }
        }
        if (KeyEvent.KEYCODE_SPACE == keyCode) {
            return KeyAction.create(character, keyCode, null, isRepeat);
        }
        if (!keyEvent.isPrintingKey()) {
            return KeyAction.createNone();
        }

        final KeyAction action;
        // Is this a dead key action?
        if ((character & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            final int accent = character & KeyCharacterMap.COMBINING_ACCENT_MASK;
            action = KeyAction.createDeadEvent(accent, keyCode, null);
        } else {
            action = KeyAction.create(character, keyCode, null, isRepeat);
        }
        return action;
    }
}
