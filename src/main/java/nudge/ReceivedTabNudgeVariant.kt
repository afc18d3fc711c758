package nudge

import app.flags.ValueProvider

/**
 * The "received_tab_nudge_variant" experiment: how often the received stickers tab nudges for
 * permission (production behaviour, once, or several times).
 */
enum class ReceivedTabNudgeVariant(private val configValue: Long) : ValueProvider<Long> {
    PROD(0L),
    ONCE(1L),
    MULTIPLE(2L);

    override fun getValue(): Long = configValue

    fun isProduction(): Boolean = this == PROD
}
