/*
 * Holds the chosen sticker category and the sticker pack list, refreshing both through
 * StickerConfigRepository. Its companion defines the fixed preloaded tabs and the id checks that
 * sort tabs into search and default ones. The fetch callbacks overwrite a field only with a
 * non-null value, so a null result keeps the previous state.
 */
package app.stickers.config

import com.ixtebex.stickers.suggestions.StickerKeywordMatcher
import app.stickers.util.BuildFlags

class StickerTabsPresenter(
    private val stickerConfigRepository: StickerConfigRepository,
) {
    var selectedCategory: StickerConfigNetworkModel? = null
        private set

    var stickerPacks: List<StickerKeywordMatcher.StickerKeyword>? = null
        private set

    fun refresh() {
        // A category already chosen wins, so the saved config is read only while none is set, as
        // on the first call.
        val config = selectedCategory ?: StickerConfigRepository.loadSavedConfig()
        selectedCategory = config
        // Stays true until a fetch callback has delivered a non-null pack list.
        val isFirstLoad = stickerPacks == null
        stickerConfigRepository.fetch(
            isFirstLoad,
            config,
            { value ->
                value?.let { stickerPacks = it }
            },
            { value ->
                value?.let { selectedCategory = it }
            },
        )
    }

    companion object TabsHelper {
        val stickerSource = if (BuildFlags.isWhatsapp()) "whatsapp" else "custom"

        // Tabs
        val receivedTab =
            TabModel.createPreloadedTab(
                "Received",
                "whatsapp",
            )
        private val favouritesTab =
            TabModel.createPreloadedTab(
                "Favourites",
                "favourites",
                true,
            )
        private val createNewTab =
            TabModel.createPreloadedTab(
                "Create new",
                "custom",
            )

        @JvmField
        val TABS: List<TabModel.PreloadedTab> =
            buildList {
                // Adding order sets tab order: Create new, then Favourites, then Received only in
                // WhatsApp builds.
                add(createNewTab)
                add(favouritesTab)
                if (BuildFlags.isWhatsapp()) add(receivedTab)
            }

        /**
         * Matches exactly the ids given by TabModel.searchResultTab, searchPreviewTab and
         * trendingSearchTab.
         */
        fun isSearchCategory(categoryId: String) =
            categoryId == "search_result" || categoryId == "search_preview" ||
                categoryId == "trending_search_preview"

        /**
         * Search results ask for feedback on what was missing; other categories offer the search
         * button of their loaded state instead, when they have one.
         */
        @JvmStatic
        fun isFeedbackEligible(categoryId: String) = isSearchCategory(categoryId)

        /**
         * Matches the ids of all three preloaded tabs, including Received even in builds whose
         * TABS leaves it out.
         */
        @JvmStatic
        fun isDefaultTab(it: TabModel) =
            it.id == "whatsapp" || it.id == "favourites" || it.id == "custom"
    }
}
