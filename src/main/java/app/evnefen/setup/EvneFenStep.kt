package app.evnefen.setup

import app.flags.ValueProvider

/**
 * Setup-flow choices read from remote config.
 */
object EvneFenStep {
    /** The "easy_config_variant" version of the setup flow. */
    enum class EvneFenVariant(private val configValue: Long) : ValueProvider<Long> {
        V12(12L);

        override fun getValue(): Long = configValue
    }
}
