package app.unifiedmenu

import app.flags.ValueProvider

/**
 * Remote-config switch for the unified menu hint ("unified_menu_hint"): off, or shown on the menu
 * icon as a Lottie highlight until the user first opens the menu.
 */
object UnifiedMenuHint {
    /**
     * configValue is the string the remote config holds for the variant; getValue returns it
     * unchanged.
     */
    enum class UnifiedMenuHintVariant(private val configValue: String) : ValueProvider<String> {
        DISABLED("disabled"),
        SHOWN_UNTIL_INTERACTION_V5_LOTTIE("shown_until_interaction_v5_lottie");

        override fun getValue(): String = configValue
    }
}
