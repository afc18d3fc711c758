package app.keyboard3

/**
 * Why the input layout was switched. The keyboard refresh after a switch reacts to it: a smart
 * language selection is reported as such to suggestions, and the language (MA) key advances the
 * tutorial.
 */
object InputSwitchReason {
    /**
     * Each constant names the source of one switch; the class doc says which ones the refresh
     * handles apart.
     */
    enum class InputSwitchTrigger {
        /** The language toggle key on the keyboard. */
        MA_KEY,
        /** The "abc" button that goes back to English. */
        GOTO_ABC_BUTTON,
        KEYBOARD_CHOOSER_DIALOG,
        UNIFIED_MENU,
        /** The input layout selector on the app's home screen. */
        HOME_INPUT_LAYOUT_SELECTOR,
        /** The keyboard's own switch to English for a field, and back. */
        SMART_LANGUAGE_SELECTION,
    }
}
