/*
 * Maps key names to integer key codes in a table that the static block fills once when the class
 * loads and that is only read after that. getKeyCode looks up a name and fails on an unknown one.
 * isLetterCode sorts codes into typed characters and action keys by a single threshold.
 */
package app.keyboard2;

import java.util.HashMap;

public final class KeyCodes {
    /**
     * Only the static block below fills this map and no method adds or removes entries, so the set
     * of known names is fixed.
     */
    private static final HashMap<String, Integer> keyCodes = new HashMap<>();
    static {
        keyCodes.put("key_enter", 10);
        keyCodes.put("key_space", 32);
        keyCodes.put("key_shift", -1);
        keyCodes.put("key_capslock", -2);
        keyCodes.put("key_symbols", -31);
        keyCodes.put("key_symbols_to_keyboard", -30);
        keyCodes.put("key_back_to_latin", -32);
        keyCodes.put("key_back_to_native_layout", -33);
        keyCodes.put("key_delete", -5);
        keyCodes.put("key_action_next", -8);
        keyCodes.put("key_action_previous", -9);
        keyCodes.put("key_shift_enter", -12);
        keyCodes.put("key_emoji", -11);
        keyCodes.put("key_emoji_long_press", -110);
        keyCodes.put("key_emoji_long_press_from_comma", -111);
        keyCodes.put("key_emoji_long_press_from_enter", -112);
        keyCodes.put("key_manglish", -16);
        keyCodes.put("key_numpad", -22);
        keyCodes.put("key_native_no_input_vowel", -28);
        keyCodes.put("key_zwnj", 8204);
        keyCodes.put("key_zwj", 8205);
        keyCodes.put("spacebar_long_press", -6);
        keyCodes.put("language_toggle_long_press", -3);
    }

    public static int getKeyCode(String keyName) {
        final Integer keyCode = keyCodes.get(keyName);
        // An unknown name throws instead of returning a default, so a misspelt name shows up at
        // the lookup rather than as a wrong code.
        if (keyCode == null) throw new RuntimeException("Unknown key code: " + keyName);
        return keyCode;
    }

    /** True for a code that types a character: a code point from space up; action keys are negative. */
    public static boolean isLetterCode(int code) {
        // For example, key_enter (10) and key_shift (-1) give false, while key_space (32) and
        // key_zwnj (8204) give true.
        return code >= 32;
    }
}
