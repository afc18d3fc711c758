/*
 * Manages the sticker panel's screen state and which category tab is selected, and routes sticker
 * taps, deletes and create actions to the keyboard services. Categories are the fixed tabs
 * followed by the loaded config's list. Selecting a tab stores it in lastSelectedCategory for the
 * listener and in keyboard settings. The first tab to open is chosen through a chain of fallbacks.
 * Every assignment to state goes through its setter, which updates the media panel's search
 * visibility and the listener. The delete dialog's confirm button processes each chosen sticker
 * and records its category id in addedStickerIds.
 */
package com.ixtebex.stickers.common

import analytics.AnalyticsEvent
import android.content.Context
import android.view.View
import com.ixtebex.stickers.common.StickerScreenState.GarneFenTypeChoose
import com.ixtebex.stickers.common.StickerScreenState.DEFAULT as DefaultState
import com.ixtebex.stickers.common.StickerScreenState.SEARCH as SearchState
import com.ixtebex.stickers.common.StickerScreenState.SELECTION as SelectionState
import com.ixtebex.stickers.types.textsticker.InstantStickerFile
import app.core.AppServices
import app.garnefen.GarneFenStore
import app.garnefen.GarneFenViewModel
import app.dialog.DialogBuilder
import app.dialog.DialogType
import app.flags.ExperimentVariants
import app.keyboard.ImeService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics2.EventLogger
import app.media.SendableMedia
import app.media2.MediaPanelController
import app.media2.SearchTarget
import app.sticker.network.NetworkStickerModel.SearchButtonOptions
import app.sticker.network.NetworkStickersViewModel
import app.sticker.network.StickerLoader
import app.stickers.recent.FrecencyCache
import res.R
import app.settings.KeyboardSettings
import app.stickers.config.StickerConfigNetworkModel
import app.stickers.config.StickerTabsPresenter
import app.stickers.config.TabModel
import stickers.FavouriteStickersViewModel
import stickers.StickerCache
import app.stickers.util.BuildFlags
import toast.ToastUtils
import app.stickers.view.StickerAccess
import app.stickers.view.WhatsAppStickerTab

/** A ViewModel for handling interactions with UI. */
class StickerScreenViewModel(
    private val deshSoftKeyboard: ImeService,
    private val stickerConfigManager: StickerTabsPresenter,
    private val mediaPageController: MediaPanelController,
) {
    companion object {
        /**
         * In the production nudge variant, a saved category id outside this set is ignored by
         * findSavedCategoryIndex, so only these three tabs are restored from settings.
         */
        private val SPECIAL_CATEGORY_IDS =
            setOf(
                "custom",
                "whatsapp",
                "favourites",
            )

        @JvmStatic
        fun migrateGarneFenUsage(context: Context) {
            // Runs only while the settings report no stored usage value. The check runs on a new
            // IO scope, so the caller returns before the flag is written, and the flag is true
            // exactly when the store returned at least one file.
            if (KeyboardSettings.getInstance().hasGarneFenUsage() == false) {
                val mCoroutineScope = CoroutineScope(Dispatchers.IO)
                mCoroutineScope.launch {
                    val stickerDirectory = GarneFenStore.getGarneFenFiles(context)
                    if (stickerDirectory.isEmpty())
                        KeyboardSettings.getInstance().isGarneFenUsage = false
                    else KeyboardSettings.getInstance().isGarneFenUsage = true
                }
            }
        }
    }

    /**
     * setListener replays the last selected category to a new listener, so a listener attached
     * after selection still gets it.
     */
    interface Listener {
        fun onStateChanged(state: StickerScreenState)
        fun onCategorySelected(
            categoryPos: Int,
            category: TabModel,
            scrollBehavior: ScrollBehavior,
        )
    }

    private var listener: Listener? = null
    /**
     * Holds the index and tab passed to the listener. It is replayed by setListener and read by
     * isCategorySelected.
     */
    private var lastSelectedCategory: Pair<Int, TabModel>? = null

    /**
     * Receives this view model so preview actions can call back into selection and delete
     * handling.
     */
    private val stickerHelper: StickerPreviewController =
        StickerPreviewController(deshSoftKeyboard, this)
    /**
     * Main.immediate scope shared with every page view model created in createCategoryView.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * A single lazy instance. createCategoryView returns it for the "whatsapp" tab, and
     * onPanelShown creates it on first use.
     */
    private val whatsappPage: WhatsAppStickerTab by lazy { WhatsAppStickerTab(deshSoftKeyboard, scope, this) }

    /**
     * Stays null until loadTabState runs. While it is null, categories holds only the fixed tabs
     * and isSearchActive is false.
     */
    var tabState: StickerConfigNetworkModel? = null
        private set
    private var contentView: StickerPageViewModel<*>? = null
    /**
     * Every assignment notifies, even when the same state object is assigned again.
     */
    private var state: StickerScreenState = DefaultState
        set(value) {
            field = value
            notifyStateChanged()
        }
    /**
     * Despite the name, holds category ids ("custom" or "whatsapp") from getStickerCategoryId for
     * stickers confirmed in the delete dialog. Only forgetStickerId removes entries.
     */
    private val addedStickerIds = LinkedHashSet<String>()

    /**
     * Rebuilt on every access. Config tabs come after the fixed ones, so the config's first
     * category sits at index TABS.size.
     */
    val categories: List<TabModel>
        get() = StickerTabsPresenter.TABS + (tabState?.categoryList ?: emptyList())

    val searchQuery: String?
        get() = tabState?.analyticsApiEndpoint

    /**
     * A search state is entered only on the fallback path. When the id (or the config default) is
     * found, openParams.searchQuery is ignored.
     */
    fun openCategory(openParams: SearchTarget.Sticker) {
        val scrolled = scrollToCategoryById(openParams.categoryToOpen)

        if (!scrolled) {
            // Fallback: select default category
            val defaultIndex = findDefaultCategoryIndex()
            // findDefaultCategoryIndex throws if no rule yields an index.
            selectCategoryAt(defaultIndex, ScrollBehavior.ScrollToStart)
            // A blank query keeps the current state, so only the default tab is selected.
            if (!openParams.searchQuery.isBlank()) {
                val newSearchTab =
                    TabModel.searchResultTab(openParams.searchQuery, openParams.sourceTag)
                state = SearchState(newSearchTab, openParams.sourceTag)
            }
        }
    }

    /**
     * Asks the keyboard switcher to open the "custom" tab. The pending flag is only read here, not
     * cleared.
     */
    private fun openCustomPanelIfPending(): Boolean {
        if (KeyboardSettings.getInstance().stateHolder.stickerState.shouldOpenCustomTab) {
            deshSoftKeyboard.mKeyboardSwitcher.openSearchTarget(SearchTarget.Sticker.ofCategory("custom"))
            return true
        }
        return false
    }

    /** Load the tab state. */
    fun loadTabState() {
        tabState = stickerConfigManager.selectedCategory
    }

    fun setContentView(contentView: StickerPageViewModel<*>?) {
        this.contentView = contentView
    }

    fun getContentView() = contentView

    fun setListener(listener: Listener?) {
        this.listener = listener
        // Deliver the last selected category to the new listener
        lastSelectedCategory?.let {
            // Replayed with ScrollToPosition whatever behaviour the original selection used, and
            // without rewriting the saved category id.
            setSelectedCategory(it.first, it.second, ScrollBehavior.ScrollToPosition)
        }
    }

    /** Find a category by id and scroll to it. Returns true if scrolled, false otherwise */
    private fun scrollToCategoryById(category: String): Boolean {
        // An empty id returns false before the default-category fallback is tried, so openCategory
        // then runs the full default chain.
        if (category.isEmpty()) {
            return false
        }

        // 1) Try explicit id match
        val byId =
            categories.indexOfFirstOrNull {
                it.id == category
            }
            // 2) Fall back to the config's default category
            ?: categories.indexOfFirstOrNull {
                it.id == tabState?.defaultCategory
            }
            // Not found
            ?: return false

        selectCategoryAt(byId, ScrollBehavior.ScrollToPosition)
        return true
    }

    private fun findCustomIndex(): Int? {
        // Check if there are newly added stickers.
        if (!KeyboardSettings.getInstance().isNewImportedStickersAvailable) {
            return null
        }
        KeyboardSettings.getInstance().clearNewImportedStickers()

        return categories.indexOfFirstOrNull {
            it.id == "custom"
        }
    }

    private fun findSavedCategoryIndex(): Int? {
        val stateHolderId = KeyboardSettings.getInstance().lastOpenStickerCategoryId
        // Outside the production variant, any saved id is accepted.
        if (ExperimentVariants.receivedTabNudgeVariant.isProduction() &&
            stateHolderId !in SPECIAL_CATEGORY_IDS) {
            return null
        }
        return findIndexById(stateHolderId)
    }

    private fun findFirstAvailableIndex(): Int? {
        // When recent stickers are unavailable, this returns null and the chain moves on to the
        // saved category.
        if (isRecentUnavailable()) {
            return null
        }

        return categories.indexOfFirstOrNull {
            it.isNetworkTab
        }
    }

    /**
     * Returns the tab index to show first, or null if no nudge is needed
     * (fall through to findSavedCategoryIndex / default tab).
     */
    private fun findNudgeTabIndex(): Int? {
        // Show nudge logic only for user who doesn't have stickers access.
        if (StickerAccess.hasAccess(deshSoftKeyboard)) {
            return null
        }

        // Worked example: impressions 0, first interval 2, nudge count 3. Opens one and two find
        // otherTabShownCount at 0 and 1, below 2, and only increment it. Open three finds 2,
        // resets it to 0, raises impressions to 1 and returns the "whatsapp" index. Later rounds
        // use receivedTabNudgeInterval.
        val variant = ExperimentVariants.receivedTabNudgeVariant
        val impressionCount = KeyboardSettings.getInstance().receivedTabPromptCount
        val interval = if (impressionCount == 0) {
            variant.firstReceivedTabNudgeInterval
        } else {
            variant.receivedTabNudgeInterval
        }

        // Check if we should show Received tab: first visit or after the interval
        if (impressionCount < variant.receivedTabNudgeCount &&
            KeyboardSettings.getInstance().otherTabShownCount >= interval) {
            KeyboardSettings.getInstance().otherTabShownCount = 0
            KeyboardSettings.getInstance().receivedTabPromptCount += 1
            // The counters are already updated even if no "whatsapp" tab exists and null is
            // returned.
            return categories.indexOfFirstOrNull { it.id == "whatsapp" }
        }

        // Within interval: increment background usage count
        KeyboardSettings.getInstance().apply {
            otherTabShownCount += 1
        }

        // Open last category which is not whatsapp
        val lastCategoryId = KeyboardSettings.getInstance().lastOpenStickerCategoryId
        // The saved "whatsapp" id is skipped so the received tab appears only through the nudge
        // above.
        if (lastCategoryId != null && lastCategoryId != "whatsapp") {
            return findIndexById(lastCategoryId)
        }

        // Fallback: first network category
        return categories.indexOfFirstOrNull {
            it.isNetworkTab
        }
    }

    /**
     * A saved id that names a network tab resolves to the first network tab, not its own position.
     * For example, saved network tab at 5 with the first network tab at 3 gives 3. An unknown id
     * gives null.
     */
    private fun findIndexById(stateHolderId: String?): Int? {
        if (stateHolderId == null) {
            return null
        }
        val stickerCategory = categories.find { it.id == stateHolderId }
        return if (stickerCategory?.isNetworkTab == true) {
            categories.indexOfFirstOrNull { it.isNetworkTab }
        } else {
            categories.indexOfFirstOrNull { it.id == stateHolderId }
        }
    }

    /** Index of the first item matching [predicate], or null if there is none. */
    private fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
        val index = indexOfFirst(predicate)
        return if (index == -1) null else index
    }

    /**
     * Any one condition is enough: no frecency entries, sticker access granted, or the GarneFen
     * usage flag set.
     */
    private fun isRecentUnavailable(): Boolean =
        FrecencyCache.getCache(deshSoftKeyboard).isEmpty() ||
            StickerAccess.hasAccess(deshSoftKeyboard) ||
            KeyboardSettings.getInstance().isGarneFenUsage

    /**
     * Order matters. A pending custom import wins, then the experiment-driven initial tab, then
     * the saved tab, then the config default.
     */
    private fun findDefaultCategoryIndex(): Int {
        return findCustomIndex()
            ?: findInitialCategoryIndex()
            ?: findSavedCategoryIndex()
            ?: categories.indexOfFirstOrNull { it.id == tabState?.defaultCategory }
            ?: error("No default category found to open in $categories")
    }

    /**
     * Returns the index of the initial tab to show, or null if no
     * special logic (fall through to findSavedCategoryIndex / default).
     */
    private fun findInitialCategoryIndex(): Int? {
        // Production picks the first network tab when recents are available. Other variants run
        // the received-tab nudge counters on each call.
        return if (ExperimentVariants.receivedTabNudgeVariant.isProduction()) {
            findFirstAvailableIndex()
        } else {
            findNudgeTabIndex()
        }
    }

    fun openStickerLibrary() {
        mediaPageController.showPanel(SearchTarget.Sticker.DEFAULT)
    }

    fun openStickerSearch(options: SearchButtonOptions) {
        // The panel's empty-query preview flag is the inverse of the button's hide option.
        mediaPageController.showPanel(
            SearchTarget.Sticker(
                options.prefillSearchQuery,
                sourceTag = options.sourceTag,
                showEmptyQuerySearchPreview = !options.isHideEmptySearchPreview,
            ),
        )
    }

    val isSearchActive: Boolean
        get() = tabState?.isSearchConfigured() ?: false

    fun onDetachView() {
        // Refresh the current content view
        contentView?.load()
    }

    fun toggleSticker(sticker: SendableMedia) {
        if (isStickerSelected(sticker)) {
            removeFromSelection(sticker)
        } else {
            addToSelection(sticker)
        }
    }

    fun onDeleteSelected(
        view: View,
        doAfterSuccess: () -> Unit,
    ) {
        // Outside selection mode, the dialog gets an empty list and uses delete wording.
        val selectState = state as? SelectionState
        showDeleteConfirmation(
            view,
            {
                // This lambda is also the cancel handler, so doAfterSuccess and the reset to
                // default run on cancel as well as on confirm.
                doAfterSuccess()
                state = DefaultState
            },
            selectState?.selectedStickers ?: emptyList(),
            deshSoftKeyboard,
            selectState?.isHideAction ?: false,
        )
    }

    private fun addToSelection(stickerKey: SendableMedia) {
        // The first sticker creates the selection, and its remote or animated flags fix whether
        // the whole selection is treated as a hide rather than a delete. The return inside also
        // ends the method after assigning state, so the sticker is not added twice.
        val selectState =
            state as? SelectionState
                ?: SelectionState(
                    mutableListOf(stickerKey),
                    stickerKey.isRemote || stickerKey.isAnimated,
                ).also {
                    state = it
                    return
                }
        // Already changed value, no need to assign again
        selectState.selectedStickers.add(stickerKey)
        notifyStateChanged()
    }

    private fun removeFromSelection(stickerKey: SendableMedia) {
        // Removing the last sticker leaves selection mode. Outside selection mode, nothing
        // happens.
        val selectState = state as? SelectionState
        selectState?.selectedStickers?.remove(stickerKey)
        if (selectState?.selectedStickers?.isEmpty() == true) {
            state = DefaultState
        } else if (selectState != null) {
            notifyStateChanged()
        }
    }

    private fun notifyStateChanged() {
        // Hide the media panel's search while stickers are being selected
        mediaPageController.setSearchVisible(state !is SelectionState)
        listener?.onStateChanged(state)
    }

    fun isStickerSelected(currentSticker: SendableMedia): Boolean {
        val selectState = state as? SelectionState ?: return false
        // A match needs equality and the same animated and remote flags.
        return selectState.selectedStickers.any {
            it == currentSticker && it.isAnimated == currentSticker.isAnimated &&
                it.isRemote == currentSticker.isRemote
        }
    }

    fun onStickerDelete(
        sticker: SendableMedia,
        stickersInsCategory: List<SendableMedia>,
    ) {
        // Uses the same rule as addToSelection: remote or animated stickers get the hide action.
        stickerHelper.showPreview(
            sticker,
            stickersInsCategory,
            sticker.isRemote || sticker.isAnimated,
        )
    }

    fun onCreateTextSticker() {
        EventLogger.logSimpleEvent(AnalyticsEvent.CUSTOM_TEXT_STICKER_CREATE_BUTTON)
        deshSoftKeyboard.refreshTopViewState()
    }

    fun onCreateImageSticker() {
        EventLogger.logSimpleEvent(AnalyticsEvent.CUSTOM_IMAGE_STICKER_CREATE_BUTTON)

        // Any exception from opening the picker is logged as non-fatal and swallowed.
        try {
            GarneFenStore.INSTANCE.openStickerPicker(deshSoftKeyboard)
        } catch (exception: Exception) {
            AppServices.getCrashReporter().logNonFatal(exception)
        }
    }

    fun onPlusButtonClick(currentCategoryId: String) {
        // Only the "whatsapp" and "custom" tabs log an event, but every call switches to the type
        // chooser.
        when (currentCategoryId) {
            "whatsapp" -> EventLogger.logSimpleEvent(AnalyticsEvent.CUSTOM_STICKER_PLUS_BUTTON_WHATSAPP)
            "custom" -> EventLogger.logSimpleEvent(AnalyticsEvent.CUSTOM_STICKER_PLUS_BUTTON_CUSTOM)
        }
        state = GarneFenTypeChoose
    }

    /**
     * InstantStickerFile objects and GarneFen URIs map to "custom", and WhatsApp URIs map to
     * "whatsapp". Others give null and are not recorded in addedStickerIds.
     */
    private fun getStickerCategoryId(sticker: SendableMedia): String? =
        if (sticker is InstantStickerFile || BuildFlags.isGarneFenUri(sticker.key)) {
            "custom"
        } else if (BuildFlags.isWhatsappUri(sticker.key)) {
            "whatsapp"
        } else {
            null
        }

    fun forgetStickerId(id: String) {
        addedStickerIds.remove(id)
    }

    private fun setSelectedCategory(
        index: Int,
        category: TabModel,
        scrollToBehavior: ScrollBehavior,
    ) {
        // Does not write the saved category id. Only selectCategoryAt persists it.
        lastSelectedCategory = Pair(index, category)
        listener?.onCategorySelected(index, category, scrollToBehavior)
    }

    fun clearSelection() {
        state = DefaultState
    }

    enum class ScrollBehavior {
        SmoothScrollToPosition,
        ScrollToPosition,
        ScrollToStart,
    }

    /**
     * The "whatsapp" tab reuses the shared page. All other tabs get a new view model on each call,
     * and unknown ids or tab types throw.
     */
    fun createCategoryView(category: TabModel): StickerPageViewModel<*> =
        when (category) {
            is TabModel.PreloadedTab ->
                when (category.id) {
                    "whatsapp" -> whatsappPage
                    "favourites" -> FavouriteStickersViewModel(
                        deshSoftKeyboard,
                        scope,
                        category,
                        this,
                    )
                    "custom" -> GarneFenViewModel(
                        deshSoftKeyboard,
                        scope,
                        this,
                        category,
                    )
                    else -> throw IllegalArgumentException("Unknown category: ${category.id}")
                }
            is TabModel.NetworkTab -> NetworkStickersViewModel(
                StickerLoader(
                    this,
                    deshSoftKeyboard,
                    "NetworkStickers-${category.id}",
                ),
                deshSoftKeyboard,
                scope,
                this,
                category,
            )
            else -> throw IllegalArgumentException("Unknown category type: $category")
        }

    fun refreshStickers() {
        stickerHelper.reset()
    }

    /**
     * Selects the category at [index], remembers it as the last opened category and returns the
     * selected [TabModel].
     */
    fun selectCategoryAt(
        index: Int,
        scrollToBehavior: ScrollBehavior,
    ): TabModel {
        // index must be within categories, otherwise the list access throws.
        val category = categories[index]

        setSelectedCategory(index, category, scrollToBehavior)
        // findSavedCategoryIndex and findNudgeTabIndex read this id on later opens.
        KeyboardSettings.getInstance().lastOpenStickerCategoryId = category.id
        return category
    }

    /**
     * Returns -1 when no tab has the same id.
     */
    fun indexOfCategory(category: TabModel): Int =
        categories.indexOfFirst {
            it.id == category.id
        }

    fun isCategorySelected(category: TabModel): Boolean {
        val searchState = state as? SearchState
        // True for the last selected tab or the current search result tab.
        return (lastSelectedCategory?.second?.id == category.id ||
            searchState?.result?.id == category.id)
    }

    val isInSelectionMode: Boolean
        get() = state is SelectionState

    fun onPanelShown() {
        // Reopening the WhatsApp tab after a permission prompt takes precedence, and the pending
        // custom tab is tried only when that returns false.
        if (!whatsappPage.maybeReopenAfterPermission()) {
            openCustomPanelIfPending()
        }
    }

    fun showDeleteConfirmation(
        view: View,
        setNormalState: () -> Unit,
        stickers: List<SendableMedia>,
        deshSoftKeyboard: ImeService,
        isHideAction: Boolean,
    ) {
        // Text is chosen by sticker count and by hide versus delete wording.
        val title =
            deshSoftKeyboard.resources.getQuantityString(
                if (isHideAction) R.plurals.hide_stickers_title else R.plurals.delete_stickers_title,
                stickers.size,
            )
        val message =
            deshSoftKeyboard.resources.getQuantityString(
                if (isHideAction) R.plurals.hide_stickers_message else R.plurals.delete_stickers_message,
                stickers.size,
            )
        val deleteText =
            deshSoftKeyboard.resources.getQuantityText(
                if (isHideAction) R.plurals.hide_stickers_button else R.plurals.delete_stickers_button,
                stickers.size,
            )
        val undo =
            deshSoftKeyboard.resources.getQuantityText(
                if (isHideAction) R.plurals.stickers_hidden else R.plurals.stickers_deleted,
                stickers.size,
            )

        val dialog =
            DialogBuilder
                .forKeyboard(deshSoftKeyboard)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(deleteText.toString()) {
                    // Each sticker is processed before its category id is recorded.
                    stickers.forEach { sticker ->
                        persistSticker(sticker, deshSoftKeyboard)
                        getStickerCategoryId(sticker)?.let { addedStickerIds.add(it) }
                    }
                    setNormalState()
                    ToastUtils.showToast(undo.toString())
                    // Also closes the preview dialog, since a delete can start from the preview.
                    deshSoftKeyboard.dialogManager.dismiss(DialogType.StickerPreviewDialog)
                }.setNegativeButton(R.string.cancel) {
                    setNormalState()
                }

        deshSoftKeyboard.dialogManager.showDialogInternal(DialogType.StickerPreviewDeleteDialog, dialog, false)
    }

    fun isStickerAdded(id: String) = addedStickerIds.contains(id)

    private fun persistSticker(
        sticker: SendableMedia,
        context: ImeService,
    ) {
        // Worked cases: local static stickers are released, recorded in frecency and removed from
        // the cache. Remote static ones are only recorded. Local animated ones are only removed.
        // Remote animated ones are recorded and removed.
        val isPngSticker = !sticker.isRemote && !sticker.isAnimated

        if (isPngSticker) {
            sticker.release()
        }

        if (isPngSticker || sticker.isRemote) {
            // A sticker without a label skips the frecency update and the favourites category
            // reload flag.
            sticker.label?.let {
                FrecencyCache.getCache(context).record(it)
                FavouriteStickersViewModel.needsCategoryReload = true
            }
        }

        if (isPngSticker || sticker.isAnimated) {
            StickerCache.instance.removeSticker(sticker)
            // Signals the favourites page to reload after the cache entry is removed.
            FavouriteStickersViewModel.needsReload = true
        }
    }
}
