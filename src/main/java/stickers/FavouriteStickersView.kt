package stickers

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.ListPanelBinding
import com.ixtebex.stickers.common.StickerAdapter
import com.ixtebex.stickers.common.StickerAdapter.StickerAdapterItem
import com.ixtebex.stickers.common.StickerPageView
import com.ixtebex.stickers.common.StickerViewModelActions

/**
 * Sticker page of the "favourites" tab: the recently sent stickers, then the favourite ones, each
 * under its title.
 */
internal class FavouriteStickersView(
    vm: FavouriteStickersViewModel,
    position: Int,
    cxt: Context,
) : StickerPageView<FavouriteStickersState, FavouriteStickersViewModel>(vm, position, cxt) {

    /**
     * attachToRoot is true, so the panel is added to this view at once.
     */
    private val binding = ListPanelBinding.inflate(LayoutInflater.from(cxt), this, true)

    private val adapter = StickerAdapter(StickerViewModelActions(vm))

    init {
        // Property initializers run first in declaration order, so binding and adapter are set
        // before this runs.
        bind(binding, this, adapter)
    }

    override fun loadStickers() {
        adapter.notifyDataSetChanged()
    }

    override fun onModelAttached(model: FavouriteStickersState) {
        when (model) {
            FavouriteStickersState.Empty -> showLoading()
            is FavouriteStickersState.Loaded -> {
                // Returns before setItems, so the adapter keeps whatever it held before.
                if (model.recent.isEmpty() && model.favourites.isEmpty()) {
                    setEmptyStickersView("Stickers you send or mark as favourite show up here")
                    return
                }
                // A title is added only for a non-empty list. For example, 2 recent and 0
                // favourites give 3 items: one title and 2 stickers.
                val items = ArrayList<StickerAdapterItem>()
                if (model.recent.isNotEmpty()) {
                    items.add(StickerAdapterItem.TitleItem("Recently sent"))
                    model.recent.forEach { items.add(StickerAdapterItem.StickerItem(it)) }
                }
                if (model.favourites.isNotEmpty()) {
                    items.add(StickerAdapterItem.TitleItem("Favourites"))
                    model.favourites.forEach { items.add(StickerAdapterItem.StickerItem(it)) }
                }
                adapter.setItems(items)
                showContent()
                if (model.shouldAnimateScroll) scrollToTop()
            }
        }
    }
}
