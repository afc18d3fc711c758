package menu

import app.flags.ValueProvider

/**
 * The "unified_menu_tabs_variant" experiment: the unified menu as a plain list, or with tabs, which
 * need extra height.
 */
enum class UnifiedMenuTabsVariant(private val configValue: Long) : ValueProvider<Long> {
    OFF(0L),
    TABS(1L);

    override fun getValue(): Long = configValue

    /**
     * Every variant other than OFF turns on tabs; only TABS asks for extra height.
     */
    val isEnabled: Boolean
        get() = this != OFF

    val requiresAdditionalHeight: Boolean
        get() = this == TABS
}
