package app.hints.languagetoggle

import app.hints.KeyHintManager
import app.keyboard.ImeService

/**
 * Hint on the language key that a long press opens the input layout chooser. It appears once the
 * key has been tapped [TAPS_BEFORE_HINT] times since the last reset, and stays until dismissed.
 */
class VelriNorHint(private val service: ImeService) : KeyHintManager.KeyHint {

    private var taps = 0
    private var visible = false

    override fun updatePosition(keyCode: Int) {
        if (keyCode != LANGUAGE_KEY_CODE) return
        taps++
        if (!visible && taps >= TAPS_BEFORE_HINT) {
            visible = true
            service.showLanguageLongPressHint()
        }
    }

    override fun dismiss() {
        if (!visible) return
        visible = false
        service.mKeyboardSwitcher.mainKeyboardView
            ?.dismissHint(KeyHintManager.KeyHintType.INPUT_LAYOUT_SELECTOR)
    }

    override fun reset() {
        taps = 0
    }

    override fun isVisible(): Boolean = visible

    private companion object {
        /** Key code of the language toggle key. */
        const val LANGUAGE_KEY_CODE = -16
        const val TAPS_BEFORE_HINT = 3
    }
}
