/*
 * Loads the stickers for one network tab and hands each resulting state to the page listener.
 * load() checks connectivity, sets Loading, cancels earlier work through onReset, then fetches on
 * the IO dispatcher and applies the result on the main thread, where updateState stores it in
 * model and notifies the listener. reportResults logs search and impression analytics for a Loaded
 * state, both when the page attaches and when a load finishes while this tab is selected and its
 * listener is attached. getStickers reads the same model, so it returns an empty list until a load
 * succeeds.
 */
package app.sticker.network

import android.content.Context
import android.view.View
import app.analytics2.EventLogger
import app.common.AppUtils
import app.common.MainThreadHelper
import app.keyboard.ImeService
import app.media.SendableMedia
import app.media2.SearchTarget
import app.stickers.config.TabModel
import com.ixtebex.stickers.common.StickerPageViewModel
import com.ixtebex.stickers.common.StickerScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.logging.Timber

class NetworkStickersViewModel(
    private val repo: StickerLoader,
    protected val deshSoftKeyboard: ImeService,
    protected val scope: CoroutineScope,
    val stickerScreenViewModel: StickerScreenViewModel,
    private val tab: TabModel.NetworkTab,
) : StickerPageViewModel<StickerState>(StickerState.Loading.instance) {

    override fun getCategory(): TabModel.NetworkTab = tab

    override fun getStickerViewModel(): StickerScreenViewModel = stickerScreenViewModel

    private var refreshJob: Job? = null

    /**
     * Only a Loaded state is logged; other states do nothing. A tab whose id is "search_result"
     * logs a search-result event even when empty, with success meaning at least one sticker. An
     * impression is logged only for non-empty results, typed "search" with the tab name or
     * "category" with the tab id.
     */
    private fun reportResults(model: StickerState) {
        if (model is StickerState.Loaded) {
            val group = model.group
            val isEmpty = model.stickers.isEmpty()
            val isSearchResult = tab.id == "search_result"
            if (isSearchResult) {
                EventLogger.logSearchResult(
                    SearchTarget.Sticker.DEFAULT,
                    !isEmpty,
                    tab.name,
                )
            }
            if (!isEmpty) {
                val (type, value) =
                    if (isSearchResult) "search" to tab.name
                    else "category" to tab.id
                StickerAnalytics.INSTANCE.logImpression(
                    deshSoftKeyboard,
                    stickerScreenViewModel.tabState?.analyticsApiEndpoint,
                    tab.rank,
                    group,
                    type,
                    value,
                    null,
                    tab.sourceTag,
                )
            }
        }
    }

    /**
     * The state is stored before the listener is notified, so a listener that reads model or
     * getStickers sees the new value.
     */
    private fun updateState(newState: StickerState) {
        model = newState
        listener?.onModelAttached(newState)
    }

    /**
     * Cancels both the repository's requests and the coroutine, so a load started earlier cannot
     * apply its result after a reset.
     */
    override fun onReset() {
        super.onReset()
        repo.cancelRequests()
        refreshJob?.cancel()
    }

    /**
     * categoryId is ignored; the list always comes from the current model.
     */
    override fun getStickers(categoryId: String): List<SendableMedia> {
        val state = model
        if (state is StickerState.Loaded) {
            return state.stickers
        }
        return emptyList()
    }

    override fun createView(context: Context, category: Int): View {
        return StickerPanelView(this, category, context)
    }

    override fun onAttach() {
        super.onAttach()
        // Reports whatever state is current when the page attaches; a Loading or NoNetwork state
        // logs nothing.
        reportResults(model)
        val keyboardOverlayAnimation = tab.keyboardOverlayAnimation
        if (keyboardOverlayAnimation != null) {
            deshSoftKeyboard.overlayAnimationPresenter.show(keyboardOverlayAnimation)
        }
    }

    override fun load() {
        Timber.d("Refreshed")
        if (!AppUtils.isNetworkConnected(deshSoftKeyboard)) {
            updateState(StickerState.NoNetwork.instance)
        } else {
            updateState(StickerState.Loading.instance)
            // Stops any previous load before the new job is assigned to refreshJob.
            onReset()
            refreshJob = scope.launch(Dispatchers.IO) {
                val loadedState = repo.loadStickers(tab)
                // Throws if the job was cancelled during loadStickers, so a reset or a newer load
                // discards this result instead of posting it.
                ensureActive()
                MainThreadHelper.runOnMainThread {
                    // Only report results while this category is the one shown
                    if (stickerScreenViewModel.isCategorySelected(tab)) {
                        val currentListener = listener
                        if (currentListener != null && currentListener.isAttached()) {
                            reportResults(loadedState)
                        }
                    }
                    // Applied even when analytics are skipped, so model holds the result whichever
                    // tab is selected.
                    updateState(loadedState)
                }
            }
        }
    }
}
