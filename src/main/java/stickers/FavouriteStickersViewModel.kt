/*
 * Holds the favourites page state: a recent list built from the frecency cache and a favourites
 * list built from StickerCache. load rebuilds only the lists that are empty or flagged by the
 * shared companion flags, on Dispatchers.Default, then posts the new model to the listener on the
 * main thread. When nothing needs rebuilding, it re-emits the current lists synchronously.
 * forceRefresh marks the load so the model asks for an animated scroll.
 */
package stickers

import android.content.Context
import android.view.View
import app.common.MainThreadHelper
import app.keyboard.ImeService
import app.media.SendableMedia
import app.stickers.config.TabModel
import app.stickers.recent.FrecencyCache
import com.ixtebex.stickers.common.StickerPageViewModel
import com.ixtebex.stickers.common.StickerRepository
import com.ixtebex.stickers.common.StickerScreenViewModel
import app.logging.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FavouriteStickersViewModel(
    protected val keyboard: ImeService,
    protected val scope: CoroutineScope,
    private val category: TabModel,
    private val stickerScreenViewModel: StickerScreenViewModel,
) : StickerPageViewModel<FavouriteStickersState>(FavouriteStickersState.Empty) {

    override fun getCategory(): TabModel = category

    override fun getStickerViewModel(): StickerScreenViewModel = stickerScreenViewModel

    private var refreshJob: Job? = null

    /**
     * Set by forceRefresh and cleared only in onAttach, so it stays true for later loads until the
     * page is attached again.
     */
    private var refreshRequested = false

    override fun onReset() {
        super.onReset()
        // Cancels any rebuild that load started and that is still running.
        refreshJob?.cancel()
    }

    override fun getStickers(categoryId: String): List<SendableMedia> {
        return when (val s = model) {
            FavouriteStickersState.Empty -> emptyList()
            is FavouriteStickersState.Loaded -> {
                // Only the exact id "favourites" gets the favourites list; any other id gets the
                // recent list.
                when (categoryId) {
                    "favourites" -> s.favourites
                    else -> s.recent
                }
            }
        }
    }

    override fun createView(context: Context, spanCount: Int): View {
        return FavouriteStickersView(this, spanCount, context)
    }

    /**
     * @inheritDoc
     *
     * Also clears the pending reload flags.
     */
    override fun onDetach() {
        super.onDetach()
        needsReload = false
        needsCategoryReload = false
    }

    override fun onAttach() {
        refreshRequested = false
        super.onAttach()
    }

    override fun load() {
        Timber.d("Refreshed")

        val currentState = model as? FavouriteStickersState.Loaded
        val currentRecent = currentState?.recent.orEmpty()
        val currentFavourites = currentState?.favourites.orEmpty()

        // needsCategoryReload drives the recent list and needsReload drives the favourites list.
        // For example, with favourites non-empty, recent empty and both flags false, only recent
        // is rebuilt and favourites is reused.
        val reloadRecent = needsCategoryReload || currentRecent.isEmpty()
        val reloadStickers = needsReload || currentFavourites.isEmpty()

        if (!reloadStickers && !reloadRecent) {
            // Nothing to reload. Just forward the current lists.
            model = (
                FavouriteStickersState.Loaded(
                    recent = currentRecent,
                    favourites = currentFavourites,
                    shouldAnimateScroll = refreshRequested || currentRecent.isEmpty(),
                )
            )

            listener?.onModelAttached(model)

            return
        }

        // The flags are cleared before the async work starts, so any request made while it runs
        // sets them again for the next load.
        needsReload = false
        needsCategoryReload = false

        // Cancel any running refresh job.
        refreshJob?.cancel()

        // Reload-if-required async.
        refreshJob = scope.launch(Dispatchers.Default) {
            // Each list is rebuilt only when flagged; otherwise the list captured before launch is
            // reused.
            val recentStickers = if (reloadRecent) {
                StickerRepository.StickerListBuilder.buildStickerList(
                    FrecencyCache.getCache(keyboard.applicationContext), keyboard, getStickerViewModel())
            } else {
                currentRecent
            }
            val stickers = if (reloadStickers) {
                StickerRepository.StickerListBuilder.buildStickerList(StickerCache.instance, keyboard, getStickerViewModel())
            } else {
                currentFavourites
            }

            model = (
                FavouriteStickersState.Loaded(
                    recent = recentStickers,
                    favourites = stickers,
                    shouldAnimateScroll = refreshRequested || recentStickers.isEmpty(),
                )
            )

            // The model is set on the background dispatcher, but the listener is notified only on
            // the main thread.
            MainThreadHelper.post {
                listener?.onModelAttached(model)
            }
        }
    }

    fun forceRefresh() {
        refreshRequested = true
        load()
    }

    companion object {

        /**
         * These companion flags are shared by every instance, and any caller can set them to make
         * the next load rebuild that list.
         */
        var needsReload: Boolean = false

        var needsCategoryReload: Boolean = false
    }
}
