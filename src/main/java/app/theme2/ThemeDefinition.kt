package app.theme2

import app.res.R

/**
 * Concrete theme backed by fixed light and dark style resources; oldIds and sortOrder are
 * optional.
 */
open class ThemeDefinition @JvmOverloads constructor(
    override val id : String,
    override val name : String,
    override val isBordered: kotlin.Boolean,
    override val lightResId: Int,
    override val darkResId: Int,
    override val oldIds: List<String> = emptyList(),
    val sortOrder : Int = R.drawable.default_sort_order,
) : Theme() {

    /**
     * Preview drawable of the theme card; the last constructor argument.
     */
    open val previewDrawable: Int get() = sortOrder
}
