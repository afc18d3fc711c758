package nudge

import app.flags.ValueProvider

/**
 * The "received_tab_nudge_variant" experiment: how often the received stickers tab nudges for
 * permission (production behaviour, once, or several times).
 */
/**
 * receivedTabNudgeCount: how many times the Received tab is offered at most;
 * firstReceivedTabNudgeInterval / receivedTabNudgeInterval: how many visits to other tabs come
 * before the first offer / between later ones.
 */
enum class ReceivedTabNudgeVariant(
    private val configValue: Long,
    val receivedTabNudgeCount: Int,
    val firstReceivedTabNudgeInterval: Int,
    val receivedTabNudgeInterval: Int,
) : ValueProvider<Long> {
    PROD(0L, 0, 0, 0),
    ONCE(1L, 1, 2, 0),
    MULTIPLE(2L, 3, 2, 5);

    override fun getValue(): Long = configValue

    fun isProduction(): Boolean = this == PROD
}
