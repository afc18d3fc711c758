/*
 * Loads the sticker page by listing custom sticker files and text sticker files in parallel on a
 * background dispatcher, merging them newest first, and publishing the result as the page model.
 * The listener sees an empty model at once and the loaded one later, on the main thread.
 */
package app.garnefen

import android.content.Context
import android.view.View
import app.common.MainThreadHelper
import app.keyboard.ImeService
import app.media.SendableMedia
import app.stickers.config.TabModel
import com.ixtebex.stickers.common.StickerPageViewModel
import com.ixtebex.stickers.common.StickerScreenViewModel
import com.ixtebex.stickers.types.textsticker.InstantStickerFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import stickers.text.TextStickerStorage
import app.logging.Timber

internal class GarneFenViewModel(
  val deshSoftKeyboard: ImeService,
  val scope: CoroutineScope,
  private val stickerScreenViewModel: StickerScreenViewModel,
  private val category: TabModel,
) : StickerPageViewModel<StickerListState>(StickerListState.Empty.INSTANCE) {

    private var refreshJob: Job? = null

    override fun getCategory(): TabModel = category

    override fun getStickerViewModel(): StickerScreenViewModel =
        stickerScreenViewModel

    /**
     * Ignores categoryId and returns an empty list until a load has finished.
     */
    override fun getStickers(categoryId: String): List<SendableMedia> = model.let { state ->
        if (state is StickerListState.Loaded) state.stickers() else emptyList()
    }

    override fun onReset() {
        super.onReset()
        // Stops an in-flight load so that it cannot publish after the reset.
        refreshJob?.cancel()
    }

    override fun load() {
        Timber.d("Refreshed")
        model = StickerListState.Empty.INSTANCE
        listener?.onModelAttached(model)
        // A second load cancels the first, so an older listing cannot overwrite a newer one.
        if (refreshJob != null) {
            refreshJob!!.cancel()
        }
        refreshJob = scope.launch(Dispatchers.Default) {
            // Fetch instant stickers files and custom stickers in parallel
            val (instantStickers, customStickers) = coroutineScope {
                // Inside coroutineScope, a failure in either listing cancels the other and ends
                // the whole load without publishing.
                val customStickersDiffered = async {
                    GarneFenStore.getGarneFenFiles(deshSoftKeyboard).map {
                        // The file's last-modified time becomes the creation time that the sort
                        // reads through size.
                        GarneFen.fromPathAtTime(it.absolutePath, it.lastModified())
                    }
                }
                val textStickersDiffered = async {
                    // A name such as "1234567890.png" gives createdAtMs 1234567890; a prefix that
                    // is not a number makes toLong throw and fails the load.
                    TextStickerStorage.INSTANCE.listStickerFiles(deshSoftKeyboard).map {
                        // Names of the file are of the form "1234567890.png" which is the created timestamp of the file.
                        InstantStickerFile.forTimed(file = it, createdAtMs = it.name.split(".").first().toLong())
                    }
                }
                // The pair puts the text stickers first, matching the destructuring into
                // instantStickers, then customStickers.
                Pair(textStickersDiffered.await(), customStickersDiffered.await())
            }
            val stickers = (instantStickers + customStickers).sortedWith(RecencyComparator())
            model = StickerListState.Loaded(stickers)
            // model is set on the background thread, but the listener is only called on the main
            // thread.
            MainThreadHelper.runOnMainThread {
                listener?.onModelAttached(model)
            }
        }

    }
    override fun createView(context: Context, style: Int): View = GarneFenView(this, style, context)

    // Newest stickers first.
    private class RecencyComparator : Comparator<SendableMedia> {
        // The arguments are swapped to sort by size in descending order: with sizes 200 and 100,
        // the 200 comes first.
        override fun compare(o1: SendableMedia, o2: SendableMedia): Int = compareValues(o2.size, o1.size)
    }
}
