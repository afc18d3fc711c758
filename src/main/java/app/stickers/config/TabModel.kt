/*
 * Models sticker keyboard tabs as one interface with two data classes: NetworkTab for categories
 * from the sticker config or for search, and PreloadedTab for built-in tabs. The companion builds
 * each kind. Search tabs share rank -1, are never live, and carry fixed ids that
 * StickerTabsPresenter.isSearchCategory checks.
 */
package app.stickers.config

import imagescale.OverlayAnimation

interface TabModel {
    val name: String

    val id: String

    /**
     * Returns true if this [TabModel] is a [NetworkTab]
     */
    val isNetworkTab: Boolean
        get() = this is NetworkTab

    /**
     * Returns true if this [TabModel] is a live tab
     */
    val isLiveTab: Boolean

    data class NetworkTab(
        override val name: String,
        override val id: String,
        val rank: Int,
        override val isLiveTab: Boolean,
        val sourceTag: String?,
        val keyboardOverlayAnimation: OverlayAnimation? = null,
    ) : TabModel

    /**
     * Rank defaults to -1, the same value that search tabs use.
     */
    data class PreloadedTab(
        override val name: String,
        override val id: String,
        override val isLiveTab: Boolean,
        val rank: Int = -1,
    ) : TabModel

    companion object {
        /**
         * isLive defaults to false, and only the Favourites tab in StickerTabsPresenter passes
         * true.
         */
        fun createPreloadedTab(
            name: String,
            id: String,
            isLive: Boolean = false,
        ): PreloadedTab = PreloadedTab(name, id, isLive)

        /**
         * The query becomes the tab name, so two searches differ in name but share the id
         * search_result.
         */
        fun searchResultTab(query: String, sourceTag: String?): NetworkTab =
            NetworkTab(
                name = query,
                id = "search_result",
                rank = -1,
                isLiveTab = false,
                sourceTag = sourceTag,
            )

        fun searchPreviewTab(query: String, sourceTag: String?): NetworkTab =
            NetworkTab(
                name = query,
                id = "search_preview",
                rank = -1,
                isLiveTab = false,
                sourceTag = sourceTag,
            )

        /**
         * The name is fixed to "trending" because no query is involved.
         */
        fun trendingSearchTab(sourceTag: String?): NetworkTab =
            NetworkTab(
                name = "trending",
                id = "trending_search_preview",
                rank = -1,
                isLiveTab = false,
                sourceTag = sourceTag,
            )

        /**
         * A null isLiveTab in the category counts as false, and sourceTag is always null here,
         * unlike search tabs, which take the caller's tag.
         */
        fun fromCategoryModel(categoryModel: StickerConfigNetworkModel.StickerCategory): NetworkTab {
            return NetworkTab(
                name = categoryModel.name,
                id = categoryModel.id,
                rank = categoryModel.rank,
                isLiveTab = categoryModel.isLiveTab == true,
                sourceTag = null,
                keyboardOverlayAnimation = categoryModel.overlayAnimation,
            )
        }
    }
}
