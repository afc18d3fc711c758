/*
 * Shows an emoji screen made of a horizontal category strip above a vertical emoji grid, with the
 * grid driven by EmojiPageAdapterManager. init must run before any other method, because it
 * assigns the lateinit views, listener, manager and layout manager. Picking a category in the
 * strip scrolls the grid to it, and scrolling the grid calls back onCategoryChanged, which only
 * moves the strip. Two companion flags are shared by every instance; they mark PEOPLE or RECENT
 * data as stale and are cleared once that category is reached and refreshed.
 */
package com.ixtebex.emoji.page

import app.keyboard.analytics.KeyboardSession
import app.keyboard.analytics.RawAnalytics
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import emoji.category2.EmojiCategory
import com.ixtebex.emoji.fontdownload.ui.EmojiFontDownloadView
import common.CategoryAdapter
import common.SuggestionListener
import emoji.EmojiData
import app.keyboard.ImeService
import app.media2.SearchTarget
import recent.RecentEmojiStore
import res.R
import app.search.SearchListener
import app.common.ViewUtils
import java.util.NoSuchElementException

/**
 * Provides emoji screens
 */
class EmojiScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(
        context,
        attrs,
        defStyleAttr
    ),
    CategoryAdapter.CategorySelectionListener,
    EmojiPageAdapterManager.EmojiPageListener {

    /**
     * Read from the layout attributes, and the same list feeds both the strip and the manager, so
     * indexes and identities match.
     */
    private val categories: List<EmojiCategory> = EmojiCategory.readCategories(context, attrs)
    private lateinit var emojiScreenWithVerticalScrollAdapterManager: EmojiPageAdapterManager
    private lateinit var rvEmojiCategories: RecyclerView
    private lateinit var rvEmojis: RecyclerView
    private lateinit var categoriesAdapter: CategoryAdapter
    private lateinit var emojiListener: SuggestionListener
    private lateinit var layoutManager: GridLayoutManager

    private fun setCategoryInCategoryRecyclerView(emojiCategory: EmojiCategory) {
        categoriesAdapter.setSelectedPosition(categories.indexOf(emojiCategory))
        rvEmojiCategories.scrollToPosition(categories.indexOf(emojiCategory))
    }

    private fun setCategoryInEmojiRecyclerView(
        emojiCategory: EmojiCategory
    ) {
        val position = emojiScreenWithVerticalScrollAdapterManager.getCategoryPosition(emojiCategory)
        // An offset of 0 puts the category's header at the top of the grid.
        layoutManager.scrollToPositionWithOffset(position, 0)
        if (emojiCategory.category == EmojiData.Category.RECENT) {
            refreshRecentIfNeeded()
        }
    }

    private fun setCategoryOfPageTo(
        emojiCategory: EmojiCategory
    ) {
        // refreshes the people and recent adapters if they were marked as outdated
        if (emojiCategory.category == EmojiData.Category.PEOPLE) {
            // PEOPLE triggers the refresh even though the flag also covers RECENT, as the flag's
            // description says.
            refreshAdaptersIfNeeded()
        }

        setCategoryInCategoryRecyclerView(emojiCategory)
        setCategoryInEmojiRecyclerView(emojiCategory)
    }

    private fun refreshAdaptersIfNeeded() {
        if (needsAdapterRefresh) {
            emojiScreenWithVerticalScrollAdapterManager.refreshPeopleAdapters()
            // Clearing after the refresh means the next PEOPLE visit skips it until something sets
            // the flag again.
            needsAdapterRefresh = false
        }
    }

    companion object EmojiScreenCompanion {
        /**
         * Denotes whether the people and recent adapters are outdated, so they must be refreshed
         * when the people category is shown.
         */
        @JvmField
        var needsAdapterRefresh = false

        /**
         * Denotes whether the most recently used emoji data is outdated, so the recent adapters
         * must be refreshed when the recent category is shown.
         */
        @JvmField
        var needsRecentRefresh = false
    }

    /**
     * Reloads the most recently used emojis if they were marked as outdated.
     */
    fun refreshRecentIfNeeded() {
        if (!needsRecentRefresh) {
            return
        }
        // Cleared before refreshing, so a second call, as made by setFirstPage, returns at once.
        needsRecentRefresh = false
        emojiScreenWithVerticalScrollAdapterManager.refreshRecentAdapters()
    }

    /**
     * Refreshes all adapters.
     */
    fun refreshAdapters() {
        emojiScreenWithVerticalScrollAdapterManager.refreshAdapters()
    }

    override fun onCategorySelected(emojiCategory: EmojiCategory) {
        setCategoryOfPageTo(emojiCategory)
        // Stops any fling in progress, so the grid stays on the jumped-to category instead of
        // drifting on.
        rvEmojis.stopScroll()
    }

    override fun onCategoryChanged(emojiCategory: EmojiCategory) {
        if (emojiCategory.category == EmojiData.Category.RECENT) {
            refreshRecentIfNeeded()
        }
        // refreshes the people and recent adapters if they were marked as outdated
        if (emojiCategory.category == EmojiData.Category.PEOPLE) {
            refreshAdaptersIfNeeded()
        }
        // Only the strip is moved here, because the grid is already showing the category.
        setCategoryInCategoryRecyclerView(emojiCategory)
    }

    override fun getEmojiListener(): SuggestionListener = emojiListener

    override fun setEmojiFontDownloadViewPadding(setPadding: Boolean) {
        // With clipping off, the rows draw into the bottom padding, and the padding lets the last
        // rows scroll clear of the font download view.
        rvEmojis.clipToPadding = !setPadding
        rvEmojis.setPadding(
            0,
            0,
            0,
            if (setPadding) {
                resources.getDimensionPixelSize(R.dimen.emojiFontDownloadViewHeight)
            } else {
                0
            }
        )
    }

    fun setFirstPage(openParams: SearchTarget.Emoji) {
        if (openParams.showEmojiMore) {
            RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("emoji_more"))
        }
        // reset scroll position
        rvEmojiCategories.scrollToPosition(0)
        rvEmojis.scrollToPosition(0)
        // get the first category of the page
        val recentlyUsed = RecentEmojiStore.getEmojiInstance(context)
            .recentlyUsed
        // With showEmojiMore, RECENT opens only when more than 10 emojis are recent; otherwise any
        // recent emoji is enough. For example, 5 recent emojis open PEOPLE with showEmojiMore and
        // RECENT without it.
        val hasMoreThanTenRecentlyUsed = recentlyUsed.size > 10
        val hasRecentUsed = recentlyUsed.isNotEmpty()
        val category = if (openParams.showEmojiMore) {
            if (hasMoreThanTenRecentlyUsed) {
                EmojiData.Category.RECENT
            } else {
                EmojiData.Category.PEOPLE
            }
        } else {
            if (hasRecentUsed) {
                EmojiData.Category.RECENT
            } else {
                EmojiData.Category.PEOPLE
            }
        }
        // look for the category being used to open this page
        categories.forEach { emojiCategory ->
            if (emojiCategory.category == category) {
                setCategoryOfPageTo(emojiCategory)
                // check if items in this category needs to be refreshed
                if (category == EmojiData.Category.RECENT) {
                    refreshRecentIfNeeded()
                }
                return
            }
        }
        // Reached when the attribute-defined categories lack the chosen RECENT or PEOPLE entry.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    fun init(deshSoftKeyboard: ImeService, mediaPageListener: SearchListener) {
        rvEmojiCategories = findViewById<RecyclerView>(R.id.rvEmojiCategories)!!
        // rvEmojis must be assigned before the manager is built, because the manager's constructor
        // refreshes and calls setEmojiFontDownloadViewPadding.
        rvEmojis = findViewById<RecyclerView>(R.id.rvEmojis)!!

        rvEmojiCategories.layoutManager = LinearLayoutManager(
            rvEmojiCategories.context, RecyclerView.HORIZONTAL, false
        )
        categoriesAdapter = CategoryAdapter(categories, this)
        rvEmojiCategories.adapter = categoriesAdapter
        rvEmojiCategories.setHasFixedSize(true)

        // Must be set before the manager is created, since its constructor calls getEmojiListener
        // for each item adapter.
        emojiListener = deshSoftKeyboard
        val emojiSkintoneDialogController = deshSoftKeyboard.skinTonePopup
        emojiScreenWithVerticalScrollAdapterManager =
            EmojiPageAdapterManager(context, categories, this, emojiSkintoneDialogController)
        val emojiFontDownloadViewModel = deshSoftKeyboard.fontDownloader
        // Only after this assignment can setCategoryOfPageTo and setFirstPage scroll the grid.
        layoutManager =
            emojiScreenWithVerticalScrollAdapterManager.attachToRecyclerView(rvEmojis, emojiFontDownloadViewModel)
        ViewUtils.setSafeClickListener(findViewById<View>(R.id.emojiButton)!!) {
            mediaPageListener.onResultSelected(SearchTarget.Emoji.DEFAULT)
        }
        ViewUtils.setSafeClickListener(findViewById<View>(R.id.backButton)!!) {
            mediaPageListener.onSearchCleared()
        }
        findViewById<EmojiFontDownloadView>(R.id.emojiFontDownloadView)!!.apply {
            bindViewModel(emojiFontDownloadViewModel)
        }
    }
}
