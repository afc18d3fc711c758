/*
 * Builds one ConcatAdapter that holds a header adapter and an item adapter for each category, and
 * fills the item adapters from the per-category emoji sources. The companion turns each category's
 * emoji list into its shown items plus the index of the first unsupported emoji. The refresh
 * methods push that data into the item adapters and then tell the listener whether the font
 * download padding is needed. The scroll listener maps the first fully visible position back to a
 * category by walking adapter item counts. Both scrolling and getCategoryPosition write
 * currentCategory, and onCategoryChanged fires only when it actually changes.
 */
package com.ixtebex.emoji.page

import android.content.Context
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appstats.AppListSummaries
import emoji.category2.EmojiCategory
import emoji.category2.EmojiCategoryGroup
import com.ixtebex.emoji.fontdownload.ui.EmojiFontDownloadViewModel
import common.EmojiCategoryProvider
import common.EmojiItemAdapter
import common.SuggestionListener
import app.flags.RemoteConfig
import emoji.EmojiData
import app.emoji.EmojiCatalog
import app.emoji.FlagEmojis
import app.emoji.FoodEmojis
import app.emoji.NatureEmoji
import app.emoji.ObjectEmoji
import emojilist.PeopleEmojis
import app.emoji.SymbolsCategory
import app.emoji.TravelCategory
import app.extensions.ListExtensionsKt
import app.emoji.fontdownload.EmojiFontDownload
import emoji.category.EmojiCategoryAdapter
import app.emoji2.EmojiLoader
import logging.Logger
import res.R
import emoji.popup.EmojiSkinTonePopup
import app.common.GridUtils
import java.util.Locale

/**
 * Creates and manages adapters for emoji list
 */
class EmojiPageAdapterManager(
    private val context: Context,
    categories: List<EmojiCategory>,
    private val listener: EmojiPageListener,
    private val skintoneDialogController: EmojiSkinTonePopup
) {
    /**
     * With isolation off, child adapters share one view type space, so
     * concatAdapter.getItemViewType returns each child's own type; the span lookup's check for
     * view type 42069 depends on that.
     */
    private val adapterConfig = ConcatAdapter.Config.Builder()
        .setIsolateViewTypes(false)
        .build()
    private val concatAdapter: ConcatAdapter = ConcatAdapter(adapterConfig)
    private var currentCategory: EmojiCategory? = null

    /**
     * Adapters are added as a header and then the items for each category, in list order;
     * updateCurrentCategory, getCategoryPosition and getFirstEmojiIndex all walk positions
     * assuming this layout.
     */
    init {
        categories.forEach { category ->
            concatAdapter.addAdapter(EmojiCategoryAdapter(category))
            concatAdapter.addAdapter(
                EmojiItemAdapter(category, listener.getEmojiListener(), skintoneDialogController)
            )
        }
        // Loads data into every item adapter and sets the initial padding, so the listener is
        // already called back during construction.
        refreshAdapters()
    }

    class EmojiScrollListener(
        private val emojiFontDownloadViewModel: EmojiFontDownloadViewModel,
        private val pageAdapterManager: EmojiPageAdapterManager
    ) : RecyclerView.OnScrollListener() {

        /**
         * The cast to GridLayoutManager holds because attachToRecyclerView installs that manager
         * together with this listener.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            (recyclerView.layoutManager as GridLayoutManager).let { layoutManager ->
                if (!EmojiFontDownload.isReadyToUse()) {
                    // Only while the emoji font is not ready, this passes the last visible
                    // position and the first unsupported position to the view model.
                    emojiFontDownloadViewModel.handleActivityResult(
                        layoutManager.findLastVisibleItemPosition(), pageAdapterManager.getFirstEmojiIndex()
                    )
                }
                // findFirstCompletelyVisibleItemPosition may be -1 when no item is fully visible;
                // no adapter range matches it then, so the category stays unchanged.
                pageAdapterManager.updateCurrentCategory(layoutManager.findFirstCompletelyVisibleItemPosition())
            }
        }
    }

    interface EmojiPageListener {
        fun onCategoryChanged(emojiCategory: EmojiCategory)
        fun getEmojiListener(): SuggestionListener
        fun setEmojiFontDownloadViewPadding(setPadding: Boolean)
    }

    /**
     * Builds the emoji items shown for a category
     */
    companion object EmojiCategoryFactory {
        private fun create(
            context: Context,
            category: EmojiData.Category
        ): EmojiCategoryGroup {
            // Each call reads its source again, so RECENT reflects the current recent list.
            // Categories not listed here throw.
            return when (category) {
                EmojiData.Category.RECENT -> toCategoryData(EmojiLoader.load(context, true))
                EmojiData.Category.PEOPLE -> toCategoryData(PeopleEmojis.getEmojis())
                EmojiData.Category.NATURE -> toCategoryData(NatureEmoji.instance.emojis)
                EmojiData.Category.FOOD -> toCategoryData(FoodEmojis.instance.emojis)
                EmojiData.Category.ACTIVITY -> toCategoryData(EmojiCatalog.instance.emojis)
                EmojiData.Category.TRAVEL -> toCategoryData(TravelCategory.INSTANCE.emojis)
                EmojiData.Category.OBJECTS -> toCategoryData(ObjectEmoji.instance.emojis)
                EmojiData.Category.SYMBOLS -> toCategoryData(SymbolsCategory.INSTANCE.emojis)
                // the remote config may move one flag to the front
                EmojiData.Category.FLAGS -> toCategoryData(loadFlagsFirst())
                else -> throw IllegalArgumentException("Unknown category: $category")
            }
        }

        /**
         * Marks every emoji as displayed but keeps only supported ones. For [A ok, B unsupported,
         * C ok, D unsupported] the result is items [A, C] and index 1; the index counts in the
         * original list, not the shown one. -1 means the list is empty or fully supported.
         */
        private fun toCategoryData(emojiDataList: List<EmojiData>): EmojiCategoryGroup {
            val displayedItems = ArrayList<EmojiData>()
            var firstEmojiIndex = -1
            emojiDataList.forEachIndexed { index, emoji ->
                emoji.updateDisplayed(true)
                if (!emoji.isSupported) {
                    // found first emoji item that is not supported, set it as the index
                    if (firstEmojiIndex == -1) {
                        firstEmojiIndex = index
                    }
                } else {
                    displayedItems.add(emoji)
                }
            }

            return EmojiCategoryGroup(displayedItems, firstEmojiIndex)
        }

        private fun loadFlagsFirst(): List<EmojiData> {
            // Lowercasing with Locale.ENGLISH keeps the match independent of the device locale,
            // and the match against head is exact.
            val flagEmojiToShowFirst = RemoteConfig.getString("flag_emoji_to_show_first")
                .lowercase(Locale.ENGLISH)
            val flags = FlagEmojis.instance.emojis
            if (flagEmojiToShowFirst.isEmpty()) {
                return flags
            }
            val index = flags.indexOfFirst { it.head == flagEmojiToShowFirst }
            if (index == -1) {
                return flags
            }
            // Reordering a copy made by toMutableList leaves the FlagEmojis list itself in its
            // original order.
            val reorderedFlags = flags.toMutableList()
            ListExtensionsKt.moveItem(reorderedFlags, index, 0)
            return reorderedFlags
        }
    }

    private fun updateCurrentCategory(scrolledPosition: Int) {
        var currentAdapterCategory: EmojiCategory? = null

        var position = 0
        for (adapter in concatAdapter.adapters) {
            // The range is half-open. With a header of 1 item and 30 emojis, position 0 maps to
            // the header, 1 to 30 map to the items, and 31 falls into the next header.
            if (position <= scrolledPosition && scrolledPosition < position + adapter.itemCount) {
                currentAdapterCategory = (adapter as EmojiCategoryProvider).getEmojiCategory()
                break
            }
            position += adapter.itemCount
        }
        // Comparing with currentCategory keeps onCategoryChanged from firing for every scroll
        // event inside the same category.
        if (currentAdapterCategory != null && currentAdapterCategory != currentCategory) {
            Logger.log("Scrolled to category: $currentAdapterCategory with previous category: $currentCategory")
            listener.onCategoryChanged(currentAdapterCategory)
            currentCategory = currentAdapterCategory
        }
    }

    private fun setEmojiCategoryData(itemAdapter: EmojiItemAdapter) {
        val emojiCategory = itemAdapter.getCategory()
        // Rebuilds the group from the source rather than reusing the adapter's old data.
        val data = create(
            context,
            emojiCategory
        )
        itemAdapter.setCategoryData(data)
    }

    private fun updatePaddingForFontDownload() {
        // leaves room for the font download view while some emojis are not supported yet
        val firstEmojiIndex = getFirstEmojiIndex()
        val shouldSetEmojiPagePadding = firstEmojiIndex != -1
        listener.setEmojiFontDownloadViewPadding(shouldSetEmojiPagePadding)
    }

    fun attachToRecyclerView(
        emojiRecyclerView: RecyclerView,
        emojiFontDownloadViewModel: EmojiFontDownloadViewModel
    ): GridLayoutManager {
        emojiRecyclerView.itemAnimator = DefaultItemAnimator()
        emojiRecyclerView.adapter = concatAdapter
        // Clearing first means calling attach again does not stack a second scroll listener on the
        // same view.
        emojiRecyclerView.clearOnScrollListeners()
        emojiRecyclerView.addOnScrollListener(
            EmojiScrollListener(emojiFontDownloadViewModel, this)
        )
        // The span count comes from the emoji cell width dimension, with at least 1.
        val width = GridUtils.calculateSpanCount(context, R.dimen.emojiCellWidth, 1)
        val gridLayoutManager = GridLayoutManager(context, width)
        gridLayoutManager.setSpanSizeLookup(
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // only items of view type 42069 share a row, all others take the whole row
                    return if (concatAdapter.getItemViewType(position) != 42069) {
                        gridLayoutManager.spanCount
                    } else 1
                }
            }
        )
        emojiRecyclerView.layoutManager = gridLayoutManager
        // Returned so the caller can scroll with scrollToPositionWithOffset.
        return gridLayoutManager
    }

    /**
     * Sums item counts up to the first item adapter that reports an unsupported position. For
     * example, a header of 1, a fully supported block of 20, a header of 1 and then a position of
     * 3 give 1+20+1+3 = 25.
     */
    fun getFirstEmojiIndex(): Int {
        var firstEmojiIndex = 0
        for (i in 0 until concatAdapter.adapters.size) {
            val adapter = concatAdapter.adapters[i]
            if (adapter is EmojiItemAdapter) {
                if (adapter.getFirstEmojiPosition() != -1) {
                    return firstEmojiIndex + adapter.getFirstEmojiPosition()
                } else {
                    firstEmojiIndex += adapter.itemCount
                }
            } else {
                firstEmojiIndex += adapter.itemCount
            }
        }
        // every emoji of every category is supported
        return -1
    }

    fun getCategoryPosition(
        emojiCategory: EmojiCategory
    ): Int {
        Logger.log("ClickedCategory $emojiCategory with previous category: $currentCategory")
        // Setting this before any scroll happens keeps updateCurrentCategory from reporting the
        // chosen category again as a change.
        currentCategory = emojiCategory
        var index = 0
        for (adapter in concatAdapter.adapters) {
            // Category identity uses reference equality. If no header matches, the loop ends and
            // returns the total item count.
            if ((adapter is EmojiCategoryAdapter) && adapter.getCategory() === emojiCategory.category) {
                return index
            }
            index += adapter.itemCount
        }
        return index
    }

    fun refreshAdapters() {
        for (i in 0 until concatAdapter.adapters.size) {
            val adapter = concatAdapter.adapters[i]
            if (adapter is EmojiItemAdapter) {
                setEmojiCategoryData(adapter)
            } else {
                // Header adapters hold no loaded data, so they are only redrawn.
                adapter.notifyDataSetChanged()
            }
        }
        updatePaddingForFontDownload()
        AppListSummaries.record(context)
    }

    /**
     * A narrower form of refreshAdapters that touches only the RECENT header and items, then
     * updates padding.
     */
    fun refreshRecentAdapters() {
        for (i in 0 until concatAdapter.adapters.size) {
            val adapter = concatAdapter.adapters[i]
            if (adapter is EmojiItemAdapter) {
                if (adapter.getEmojiCategory().category === EmojiData.Category.RECENT) {
                    setEmojiCategoryData(adapter)
                }
            }
            if (adapter is EmojiCategoryAdapter) {
                if (adapter.getCategory() === EmojiData.Category.RECENT) {
                    adapter.notifyDataSetChanged()
                }
            }
        }
        updatePaddingForFontDownload()
        AppListSummaries.record(context)
    }

    /**
     * Calls refresh() on PEOPLE and RECENT item adapters without rebuilding their data from
     * create, and leaves padding untouched.
     */
    fun refreshPeopleAdapters() {
        for (i in 0 until concatAdapter.adapters.size) {
            val adapter = concatAdapter.adapters[i]
            if (adapter is EmojiItemAdapter) {
                val category = adapter.getEmojiCategory().category
                if (category === EmojiData.Category.PEOPLE || category === EmojiData.Category.RECENT) {
                    adapter.refresh()
                }
            }
        }
    }
}
