package app.evnefen.setup

import app.settings.KeyboardSettings

/**
 * What the setup flow does around its optional hints (the Xiaomi choose hint): after the hint
 * sheet closes the setup screen shows its current step again.
 */
open class SetupVariant(private val activity: EvneFenActivity) {

    /**
     * Open so a variant can add its own handling; the base only redraws the current setup step.
     */
    open fun onChooseHintDismissed() {
        activity.onRefresh()
    }

    companion object {
        /** The mute button on a tutorial video switches the setup audio off or on. */
        @JvmStatic
        fun onTutorialMuteClicked() {
            val settings = KeyboardSettings.getInstance()
            // Negates the stored value, so each click flips the mute state from what was last
            // saved.
            settings.setMuteEvneFenTutorial(!settings.isEvneFenAudioMuted)
        }
    }
}
