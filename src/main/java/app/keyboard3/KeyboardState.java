package app.keyboard3;

import app.input.composer.KeyAction;
import app.keyboard.panel.KeyboardSwitchActions;
import app.keyboard.panel.PanelType;

/**
 * Which layout the keyboard shows (letters, symbols, more symbols, number pad) and the shift
 * state of the letters, driven by the keys pressed and by the caps mode at the cursor.
 *
 * <p>Key codes: -1 shift (a tap shifts the next letter; a second tap within the double-tap time
 * locks caps; a tap while locked turns it off), -2 caps lock, -31 to symbols, -30 back to letters,
 * -13 shift on symbols (the second symbols page), -22 number pad. Shift changes on press, layout
 * switches on release. Symbols entered from letters return to letters after a space or enter.
 */
public final class KeyboardState {
    /**
     * The same numbers setAlphabetShiftState takes: auto comes from the caps mode, manual from a
     * shift tap.
     */
    public static final int SHIFT_OFF = 0;
    public static final int SHIFT_AUTO = 1;
    public static final int SHIFT_MANUAL = 2;
    public static final int SHIFT_LOCKED = 3;

    private static final int CODE_SHIFT = -1;
    private static final int CODE_CAPSLOCK = -2;
    /**
     * Only acts while symbols are shown; on letters it is ignored.
     */
    private static final int CODE_SYMBOLS_SHIFT = -13;
    private static final int CODE_NUMPAD = -22;
    private static final int CODE_TO_LETTERS = -30;
    private static final int CODE_TO_SYMBOLS = -31;
    private static final int CODE_SPACE = 32;
    private static final int CODE_ENTER = 10;
    /** Sent by the top bar's menu icon (TopViewCallbacks.openUnifiedMenu): the unified menu opens. */
    private static final int CODE_UNIFIED_MENU = -200;
    /** Sent by the top bar's icons, the media search box and the emoji row's more key: their panels open. */
    private static final int CODE_EMOJI = -17;
    private static final int CODE_PROMOTED_APP = -19;
    private static final int CODE_MORE_EMOJI = -21;
    private static final int CODE_STICKER = -201;
    private static final int CODE_GIF = -203;
    /** Sent by the fancy-font icon (TopViewCallbacks.onCustomFontOpened): the letters come back under the font list. */
    private static final int CODE_CUSTOM_FONT = -204;
    /** Sent when a panel closes (the media panel's back, the clipboard, a promotion's dismiss): the letters come back. */
    private static final int CODE_CLOSE_PANEL = -25;
    /** Sent by the clipboard panel's own clipboard icon (ClipboardController.closeClipboard): the letters come back. */
    private static final int CODE_CLOSE_CLIPBOARD = -20;

    private final KeyboardSwitchActions switcher;
    /**
     * False until the first onLoadKeyboard. Until then, presses, releases, events and caps updates
     * are ignored.
     */
    private boolean loaded;
    private boolean symbols;
    private boolean symbolsShifted;
    private int shiftState = SHIFT_OFF;
    /** The letters-or-symbols state kept by onSaveKeyboardState for the next load. */
    private boolean hasSavedState;
    private boolean savedSymbols;
    private int savedShiftState;

    public KeyboardState(KeyboardSwitchActions switcher) {
        this.switcher = switcher;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public int getShiftState() {
        return shiftState;
    }

    public boolean isSymbols() {
        return symbols;
    }

    /** A keyboard was (re)built for a field: the saved layout comes back, else letters. */
    public void onLoadKeyboard(int autoCapsFlags, int recapitalizeMode) {
        loaded = true;
        // The saved state is used once. A later load without a new save starts from letters.
        if (hasSavedState) {
            hasSavedState = false;
            if (savedSymbols) {
                // A saved symbols layout comes back as the first symbols page, even if the second
                // page was shown.
                setSymbols(false);
            } else {
                // Only caps lock survives a reload; manual or auto shift is recomputed from the
                // caps mode at the cursor.
                setLetters(savedShiftState == SHIFT_LOCKED ? SHIFT_LOCKED : autoShift(autoCapsFlags));
            }
            return;
        }
        setLetters(autoShift(autoCapsFlags));
    }

    public void onSaveKeyboardState() {
        hasSavedState = true;
        savedSymbols = symbols;
        savedShiftState = shiftState;
    }

    public void onResetToAlphabet(int autoCapsFlags, int recapitalizeMode) {
        setLetters(autoShift(autoCapsFlags));
    }

    public void onPressKey(int code, boolean isSinglePointer, int autoCapsFlags, int recapitalizeMode) {
        if (!loaded) {
            return;
        }
        if (code == CODE_SHIFT) {
            // Shift does nothing on symbols; the second symbols page has its own code, -13.
            if (symbols) {
                return;
            }
            // Locked is checked before the double-tap timer, so a tap while locked always turns
            // shift off and never relocks.
            if (shiftState == SHIFT_LOCKED) {
                setLetters(SHIFT_OFF);
            } else if (switcher.isInDoubleTapTimeout()) {
                switcher.cancelDoubleTapTimer();
                setLetters(SHIFT_LOCKED);
            } else {
                // A first tap toggles manual shift and opens the double-tap window. E.g. off goes
                // to manual, and a second tap in time goes to locked.
                setLetters(shiftState == SHIFT_MANUAL ? SHIFT_OFF : SHIFT_MANUAL);
                switcher.startDoubleTapTimer();
            }
        } else if (code == CODE_CAPSLOCK) {
            setLetters(shiftState == SHIFT_LOCKED ? SHIFT_OFF : SHIFT_LOCKED);
        } else {
            // Any other key closes the double-tap window, so shift, a letter, then shift does not
            // lock.
            switcher.cancelDoubleTapTimer();
        }
    }

    public void onReleaseKey(int code, boolean withSliding, int autoCapsFlags, int recapitalizeMode) {
        if (!loaded) {
            return;
        }
        switch (code) {
            case CODE_TO_SYMBOLS:
                setSymbols(false);
                break;
            case CODE_TO_LETTERS:
                setLetters(autoShift(autoCapsFlags));
                break;
            case CODE_SYMBOLS_SHIFT:
                if (symbols) {
                    setSymbols(!symbolsShifted);
                }
                break;
            case CODE_NUMPAD:
                // Symbols is cleared but the shift state is kept; the next switch to letters sets
                // it anew.
                symbols = false;
                switcher.setNumberKeyboard();
                break;
            default:
                break;
        }
    }

    /** After a key was applied: a typed letter ends a one-letter shift, a space leaves symbols. */
    public void onEvent(KeyAction event, int autoCapsFlags, int recapitalizeMode) {
        if (!loaded || event == null) {
            return;
        }
        // A key with a code point is matched by it. A key without one (0 or below) is matched by
        // its keyCode.
        final int code = event.codePoint > 0 ? event.codePoint : event.keyCode;
        switch (code) {
            case CODE_UNIFIED_MENU: switcher.showPanel(PanelType.UNIFIED_MENU); return;
            case CODE_EMOJI: switcher.showPanel(PanelType.EMOJI); return;
            case CODE_MORE_EMOJI: switcher.showPanel(PanelType.MORE_EMOJI); return;
            case CODE_PROMOTED_APP: switcher.showPanel(PanelType.PROMOTED_APP); return;
            case CODE_STICKER: switcher.showPanel(PanelType.STICKER); return;
            case CODE_GIF: switcher.showPanel(PanelType.GIF); return;
            // These three bring the letters back with shift from the caps mode, dropping any
            // manual shift or lock.
            case CODE_CUSTOM_FONT: setLetters(autoShift(autoCapsFlags)); return;
            case CODE_CLOSE_PANEL: setLetters(autoShift(autoCapsFlags)); return;
            case CODE_CLOSE_CLIPBOARD: setLetters(autoShift(autoCapsFlags)); return;
            default: break;
        }
        if (symbols) {
            // On symbols, only a space or enter brings the letters back.
            if (code == CODE_SPACE || code == CODE_ENTER) {
                setLetters(autoShift(autoCapsFlags));
            }
        } else if (code > 0 && Character.isLetter(code)
                && (shiftState == SHIFT_MANUAL || shiftState == SHIFT_AUTO)) {
            setLetters(autoShift(autoCapsFlags));
        }
    }

    /** The caps mode at the cursor changed (the cursor moved, or text was typed). */
    public void onUpdateShiftState(int autoCapsFlags, int recapitalizeMode) {
        // Manual and locked shift were set by the user and are left alone; only off and auto
        // follow the caps mode.
        if (!loaded || symbols || shiftState == SHIFT_LOCKED || shiftState == SHIFT_MANUAL) {
            return;
        }
        final int shift = autoShift(autoCapsFlags);
        // Only a real change reaches the switcher, so repeated cursor moves do not rebuild the
        // letters.
        if (shift != shiftState) {
            setLetters(shift);
        }
    }

    /** A shift update asked for by a key (after a delay): same as a caps-mode change. */
    public void requestShiftStateUpdate(int autoCapsFlags, int recapitalizeMode) {
        onUpdateShiftState(autoCapsFlags, recapitalizeMode);
    }

    /** A sliding input (from shift or the symbols key onto a letter) ended: back to letters. */
    public void onFinishSlidingInput(int autoCapsFlags, int recapitalizeMode) {
        // Only symbols or a one-letter manual shift end here; off, auto and locked letters stay as
        // they are.
        if (symbols) {
            setLetters(autoShift(autoCapsFlags));
        } else if (shiftState == SHIFT_MANUAL) {
            setLetters(autoShift(autoCapsFlags));
        }
    }

    private static int autoShift(int autoCapsFlags) {
        // Any nonzero caps flag means auto shift; the flag bits are not told apart.
        return autoCapsFlags != 0 ? SHIFT_AUTO : SHIFT_OFF;
    }

    private void setLetters(int shift) {
        // symbolsShifted is cleared with symbols, so the next symbols page opened from here is
        // always the first.
        symbols = false;
        symbolsShifted = false;
        shiftState = shift;
        switcher.setAlphabetShiftState(shift);
    }

    private void setSymbols(boolean shifted) {
        symbols = true;
        symbolsShifted = shifted;
        if (shifted) {
            switcher.setSymbolsShiftedKeyboard();
        } else {
            switcher.setSymbolsKeyboard();
        }
    }
}
