package menu

import app.flags.ValueProvider

/**
 * The "features_page_variant" experiment: whether the top bar's features button opens the features
 * page.
 */
enum class FeaturesPageVariant(private val configValue: Long) : ValueProvider<Long> {
    PRODUCTION(0L),
    FEATURES_ONLY(1L);

    /**
     * This is the remote config value; 0 is the production setting.
     */
    override fun getValue(): Long = configValue

    /**
     * Every variant other than PRODUCTION turns the features page on.
     */
    val isEnabled: Boolean
        get() = this != PRODUCTION
}
