/*
 * A FrameLayout that draws the StickerScreenViewModel's state. It has a horizontal category strip
 * (listView), a ViewPager of category pages, a second ViewPager holding a single search result,
 * and several top bars. bind() must run before the view is attached or open() is called, because
 * it assigns the lateinit view model, listener and both pager adapters that the callbacks read.
 * While attached, the view is the model's listener: onStateChanged swaps which bars and containers
 * are visible, and onCategorySelected keeps pager and strip in step. Swipes report back to the
 * model through pageChangeListener.
 */
package com.ixtebex.stickers.common

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout.HORIZONTAL
import androidx.viewpager.widget.ViewPager
import analytics.AnalyticsEvent
import app.analytics2.EventLogger
import app.cleardata.Checks
import app.common.AppUtils
import display.DimenUtils
import app.common.ViewUtils
import app.media2.SearchTarget
import app.res.ResourceIds2
import app.res.StringRes
import app.search.SearchListener
import app.settings.KeyboardSettings
import app.stickers.config.TabModel
import app.ui.binding.StickerPanelBinding
import com.ixtebex.common.ui.SmoothScrollByOffsetLinearLayoutManager
import kotlin.math.abs

class StickersScreen(cxt: Context, attrs: AttributeSet) : FrameLayout(cxt, attrs),
    StickerScreenViewModel.Listener {

    /**
     * Inflated with attachToParent true, so the panel's views are children of this layout from
     * construction on.
     */
    private val binding = StickerPanelBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var mMediaPageListener: SearchListener

    private lateinit var stickerScreenViewModel: StickerScreenViewModel

    private lateinit var stickerCategoryPagerAdapter: StickerPagerAdapter
    private lateinit var searchResultCategoryPagerAdapter: StickerPagerAdapter

    /**
     * Read from the XML attrs in init, then handed to the strip adapter, whose item clicks call
     * scrollToStickerCategory.
     */
    private val iconTint: ColorStateList

    private val stickerCategoryListAdapter: CategoryAdapter

    private val pageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Only offsets larger than 200 pixels in either direction clear the selection,
                // e.g. 250 or -250 clears but 150 does not; the call repeats on every scroll
                // callback past that point.
                if (abs(positionOffsetPixels) > 200) {
                    // dragging towards a nearby tab, so clear the previous selection
                    stickerScreenViewModel.clearSelection()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {
                // select the category of the shown page and log it
                val category = stickerScreenViewModel.selectCategoryAt(
                    position,
                    StickerScreenViewModel.ScrollBehavior.SmoothScrollToPosition
                )
                // The position logged is the pager index; the first argument is always true here.
                EventLogger.logCategorySelected(true, category.id, position)
            }
        }

    init {
        iconTint =
            AppUtils.getStyledColorStateList(
                context,
                attrs,
                ResourceIds2.stickersScreenAttrs,
                ResourceIds2.stickersScreenIconTint
            )

        stickerCategoryListAdapter =
            CategoryAdapter({
                scrollToStickerCategory(it)
            }, iconTint)
    }

    /**
     * Reloads page views for both the pager's current index and the given one, each with its two
     * neighbours, as one set, so shared indices reload once. For example, current 2 and position 5
     * give {1,2,3,4,5,6}; current and position both 0 give {-1,0,1}. Pages are found by a tag
     * equal to their Int position, so an index with no page view, such as -1, finds nothing and
     * the as? cast skips it.
     */
    private fun refreshNearbyPages(pager: ViewPager, position: Int) {
        val currentIndex = pager.currentItem
        val currentPosition = setOf(currentIndex, currentIndex - 1, currentIndex + 1)
        val nextPosition = setOf(position, position - 1, position + 1)
        val allNearbyPages = currentPosition + nextPosition
        for (pagePosition in allNearbyPages) {
            (pager.findViewWithTag<View>(pagePosition) as? StickerPageView<*, *>)?.reloadAndScrollToTop()
        }
    }

    /**
     * Walks every adapter index but only reaches pages whose views currently exist in the category
     * pager; missing ones are skipped by the cast. It calls loadStickers without scrolling, and
     * the search pager is not touched.
     */
    private fun refreshAllPages() {
        val count: Int = stickerCategoryPagerAdapter.count
        for (p in 0..<count) {
            (binding.stickerContainer.findViewWithTag<View>(p) as? StickerPageView<*, *>)?.loadStickers()
        }
    }

    /**
     * Visible only for a network tab in any orientation other than landscape, e.g. a network tab
     * in portrait shows it and the same tab in landscape hides it.
     */
    private fun updatePoweredByVisibility(category: TabModel) {
        val ivPoweredByStickify = binding.ivPoweredByStickify
        ivPoweredByStickify.visibility =
            if (category.isNetworkTab && resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Called from strip clicks; after moving the pager it scrolls the target page to top if that
     * page's view already exists.
     */
    private fun scrollToStickerCategory(category: TabModel) {
        val position: Int = stickerScreenViewModel.indexOfCategory(category)
        binding.stickerContainer.setCurrentItem(position)

        val activeTab = binding.stickerContainer.findViewWithTag<View>(position) as? StickerPageView<*, *>
        activeTab?.scrollToTop()
    }


    /**
     * Each branch shows its own bar and container, hides the rest, and returns. The two object
     * states are matched with ==, the data-class states with is.
     */
    override fun onStateChanged(state: StickerScreenState) {

        if (state == StickerScreenState.GarneFenTypeChoose) {
            binding.apply {
                stickerTypeChooserTopBar.visibility = View.VISIBLE
                garneFenTypeChooseContainer.visibility = View.VISIBLE
                searchTopBar.visibility = View.GONE
                defaultTopBar.visibility = View.GONE
                selectionTopBar.visibility = View.GONE
                stickerSearchContainer.visibility = View.GONE
                stickerContainer.visibility = View.GONE
                stickerSearchContainer.visibility = View.GONE
            }

            return
        }

        if (state == StickerScreenState.DEFAULT) {
            binding.apply {
                defaultTopBar.visibility = View.VISIBLE

                stickerContainer.visibility = View.VISIBLE

                selectionTopBar.visibility = View.GONE
                stickerTypeChooserTopBar.visibility = View.GONE
                searchTopBar.visibility = View.GONE

                stickerSearchContainer.visibility = View.GONE
                garneFenTypeChooseContainer.visibility = View.GONE
            }

            // Pages are reloaded each time the default state is entered, and again in selection
            // mode below.
            refreshAllPages()
            return
        }

        if (state is StickerScreenState.SEARCH) {
            updatePoweredByVisibility(state.result)

            // The index is read before setCategories; when it returns false, the search pages
            // around that index are reloaded by hand instead.
            val currentPosition = binding.stickerSearchContainer.currentItem
            val categoriesChanged =
                searchResultCategoryPagerAdapter.setCategories(listOf(state.result))
            // The footer text is what the footer's root click reads back to reopen this category
            // search.
            binding.footerBinding.tvSearch.text = state.result.name

            binding.apply {
                stickerSearchContainer.visibility = View.VISIBLE

                searchTopBar.visibility = View.VISIBLE

                selectionTopBar.visibility = View.GONE
                defaultTopBar.visibility = View.GONE
                stickerTypeChooserTopBar.visibility = View.GONE
                stickerContainer.visibility = View.GONE
                garneFenTypeChooseContainer.visibility = View.GONE
            }

            if (!categoriesChanged) {
                refreshNearbyPages(binding.stickerSearchContainer, currentPosition)
            }

            return
        }

        if (state is StickerScreenState.SELECTION) {
            // The flag decides only the button label, hide or delete.
            val hideSelectedStickers = state.isHideAction

            binding.btnDelete.setText(
                if (hideSelectedStickers)
                    StringRes.hide
                else
                    StringRes.delete
            )

            binding.apply {
                selectionTopBar.visibility = View.VISIBLE

                searchTopBar.visibility = View.GONE
                defaultTopBar.visibility = View.GONE
                stickerTypeChooserTopBar.visibility = View.GONE

                stickerSearchContainer.visibility = View.GONE

                stickerContainer.visibility = View.VISIBLE

                stickerSearchContainer.visibility = View.GONE
                garneFenTypeChooseContainer.visibility = View.GONE
            }

            refreshAllPages()
        }
    }

    override fun onCategorySelected(
        position: Int,
        category: TabModel,
        scrollToBehavior: StickerScreenViewModel.ScrollBehavior
    ) {

        // The pager moves only when it is not already at position; smooth scrolling is used only
        // for SmoothScrollToPosition.
        if (binding.stickerContainer.currentItem != position) {
            val smoothScroll =
                scrollToBehavior == StickerScreenViewModel.ScrollBehavior.SmoothScrollToPosition
            binding.stickerContainer.setCurrentItem(position, smoothScroll)
        }

        // selectCategory returns the strip index used below, except for ScrollToStart, which
        // always goes to index 0.
        val selectedCategoryPosition = stickerCategoryListAdapter.selectCategory(category)

        when (scrollToBehavior) {
            StickerScreenViewModel.ScrollBehavior.SmoothScrollToPosition -> {
                binding.listView.smoothScrollToPosition(selectedCategoryPosition)
            }

            StickerScreenViewModel.ScrollBehavior.ScrollToPosition -> {
                binding.listView.scrollToPosition(selectedCategoryPosition)
            }

            StickerScreenViewModel.ScrollBehavior.ScrollToStart -> {
                binding.listView.scrollToPosition(0)
            }
        }

        updatePoweredByVisibility(category)
    }

    fun refreshStickers() {
        stickerScreenViewModel.refreshStickers()
    }

    /**
     * Must be called before attach and before open(). It stores the model and listener and builds
     * separate pager adapters over the same model for categories and search.
     */
    fun bind(viewModel: StickerScreenViewModel, listener: SearchListener) {

        stickerScreenViewModel = viewModel
        mMediaPageListener = listener

        val context = context

        stickerCategoryPagerAdapter = StickerPagerAdapter(context, stickerScreenViewModel)
        searchResultCategoryPagerAdapter =
            StickerPagerAdapter(context, stickerScreenViewModel)

        binding.garneFenTypeChooseContainer.setVm(viewModel)

        // The footer shows a static search label and keeps the edit field hidden.
        binding.footerBinding.apply {
            tvSearch.visibility = View.VISIBLE
            etSearch.visibility = View.GONE

            ViewUtils.setOnClick(ivClearText) {
                // Clearing the text resets the target to the default sticker search.
                mMediaPageListener.onResultSelected(SearchTarget.Sticker.DEFAULT)
            }

            ViewUtils.setOnClick(root) {
                // With no label text the click does nothing; otherwise it searches the label's
                // category.
                val searchText = tvSearch.text ?: return@setOnClick
                mMediaPageListener.onResultSelected(
                    SearchTarget.Sticker.ofCategory(
                        searchText.toString()
                    )
                )
            }
        }

        ViewUtils.setOnClick(binding.ivStickerSearch){
            viewModel.openStickerLibrary()
        }

        binding.apply {
            // Removing first keeps a repeated bind() from registering the listener twice.
            stickerContainer.removeOnPageChangeListener(pageChangeListener)
            stickerContainer.addOnPageChangeListener(pageChangeListener)
            stickerContainer.adapter = stickerCategoryPagerAdapter

            stickerSearchContainer.adapter = searchResultCategoryPagerAdapter

            listView.setHasFixedSize(true)
            // Disables the strip's item change animations.
            listView.itemAnimator = null
            // Horizontal, not reversed, with a 40 dp value converted to pixels for its
            // smooth-scroll offset.
            listView.layoutManager =
                SmoothScrollByOffsetLinearLayoutManager(
                    DimenUtils.dpToPx(listView.context, 40),
                    listView.context,
                    HORIZONTAL,
                    false
                )
            listView.adapter = stickerCategoryListAdapter

            ViewUtils.setOnClick(biSelection) {
                stickerScreenViewModel.clearSelection()
            }

            leftIcon.setOnClickListener {
                // Passes 0 and the clicked view to the keyboard settings before clearing the
                // selection.
                KeyboardSettings.getInstance().notifyViewChanged(0, it)
                stickerScreenViewModel.clearSelection()
            }

            ViewUtils.setOnClick(btnDelete) {
                // The callback retries whichever category page is current, found by its position
                // tag.
                viewModel.onDeleteSelected(it) {
                    val page = stickerContainer.findViewWithTag<View>(stickerContainer.currentItem)
                    (page as? StickerPageView<*, *>)?.retry()
                }
            }

            ViewUtils.setOnClick(biStickers) {
                mMediaPageListener.onSearchCleared()
            }

            ViewUtils.setOnClick(biSearch) {
                viewModel.clearSelection()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Needs bind() to have run first, since the lateinit view model is read here.
        stickerScreenViewModel.setListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters so the model holds no listener while detached.
        stickerScreenViewModel.setListener(null)
        Checks.checkNotNull(
            this,
            StickersScreen::class.java.name
                + " received onDetachedFromWindow() callback"
        )
    }

    /**
     * Order matters here. Tab state and selection are reset before categories are read, and the
     * pager index is captured before adapters and openCategory can move it. Strip and pager
     * receive the same category list. When setCategories reports no change, refreshNearbyPages
     * reloads pages around both the old index and the pager's index after openCategory.
     */
    fun open(openParams: SearchTarget.Sticker) {

        stickerScreenViewModel.loadTabState()
        stickerScreenViewModel.clearSelection()

        // The search icon appears only while the model reports search as active.
        binding.ivStickerSearch.visibility = if (stickerScreenViewModel.isSearchActive) View.VISIBLE else View.GONE

        EventLogger.logSimpleEvent(AnalyticsEvent.STICKER_SCREEN_OPENED)

        val currentPosition = binding.stickerContainer.currentItem

        stickerCategoryListAdapter.setCategories(stickerScreenViewModel.categories)

        val categoriesChanged =
            stickerCategoryPagerAdapter.setCategories(stickerScreenViewModel.categories)
        stickerScreenViewModel.openCategory(openParams)

        if (!categoriesChanged) {
            refreshNearbyPages(binding.stickerContainer, currentPosition)
        }
    }

    companion object
}
