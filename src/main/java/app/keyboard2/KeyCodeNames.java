package app.keyboard2;

/** Readable names of key codes, for labels of keys without one and for logs. */
public final class KeyCodeNames {
    private KeyCodeNames() {
    }

    public static String printableCode(int code) {
        switch (code) {
            case -1: return "shift";
            case -2: return "capslock";
            case -3: return "language_toggle_long_press";
            case -4: return "text";
            case -5: return "delete";
            case -6: return "spacebar_long_press";
            case -8: return "action_next";
            case -9: return "action_previous";
            case -11: return "emoji";
            case -12: return "shift_enter";
            case -16: return "manglish";
            case -22: return "numpad";
            case -28: return "native_no_input_vowel";
            case -30: return "symbols_to_keyboard";
            case -31: return "symbols";
            case -32: return "back_to_latin";
            case -33: return "back_to_native_layout";
            case 10: return "enter";
            case 32: return "space";
            default:
                // Code points below U+10000. Control characters print as U+XXXX, e.g. 9 gives
                // "U+0009"; others print as the character.
                if (code < Character.MIN_SUPPLEMENTARY_CODE_POINT && code >= 0) {
                    return Character.isISOControl(code) ? String.format("U+%04X", code)
                            : String.valueOf((char) code);
                }
                // An unnamed negative code prints as its number, e.g. -7 gives "-7". A code above
                // U+10FFFF makes Character.toChars throw.
                return code < 0 ? String.valueOf(code) : new String(Character.toChars(code));
        }
    }
}
