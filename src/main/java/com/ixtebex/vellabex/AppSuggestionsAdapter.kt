package com.ixtebex.vellabex

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import app.common.AppUtils
import app.vellabex.holder.AutoSizeTileViewHolder
import app.vellabex.holder.ActionTileHolder
import app.vellabex.holder.ProductTileViewHolder
import app.vellabex.holder.PromotedTileHolder
import app.vellabex.holder.ScrollableTileViewHolder
import app.vellabex.holder.SearchBarHolder
import image.loadImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tiles.DataType
import res.R
import style.TileStyle

/**
 * Adapter that displays promoted suggestion tiles.
 *
 * @param coroutineScope coroutine scope to be used by the RecyclerView adapter
 * @param fnOnClickItem callback to be invoked when a tile is clicked
 * @param fnOnClickCloseSearch callback to be invoked when the search is closed
 */
class AppSuggestionsAdapter(
    private val coroutineScope: CoroutineScope,
    private val sizes: VellaBexView.Sizes,
    private val fnOnClickItem: (item: AppSuggestionModel) -> Unit,
    private val fnOnClickCloseSearch: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True when at least one item of the last submitted list has a non-empty description.
     */
    private var hasQuery = false

    private lateinit var style: TileStyle
    private val differ =
        AsyncListDiffer(this, ItemDiffCallback())

    /**
     * Submits the list of app suggestions to the adapter
     * @param list list of app suggestions to be shown
     * @param query the text set on the search query item
     * @param type the type of data to be shown
     * @param style the style of the tiles
     * @param isTab2 passed on as [AppSuggestionRecyclerViewModel.isLargeIcon]
     * @param onSubmit callback to be invoked when the list is submitted
     */
    fun submitSuggestions(
        list: List<AppSuggestionModel>,
        query: String,
        type: DataType,
        style: TileStyle,
        isTab2: Boolean,
        onSubmit: () -> Unit,
    ) {
        this.style = style
        // This mutates the caller's item in place, so the search query text also sits in the
        // submitted list's model before it is wrapped.
        list.find { it.isSearchQuery }?.setBrand(query)
        val newList = list
            .asSequence()
            .mapIndexed { index, item ->
                AppSuggestionRecyclerViewModel(
                    type = type,
                    item = item,
                    isLastItem = index == list.lastIndex,
                    isFirstItem = index == 0,
                    style = style,
                    isLargeIcon = isTab2,
                )
            }.toMutableList()
        // This is read only when a holder is created, so holders already built for product tiles
        // keep the value from an earlier list.
        hasQuery = list.any { it.descriptionOrEmpty.isNotEmpty() }
        // onSubmit runs after the diff has been applied, not when this method returns.
        differ.submitList(newList) { onSubmit() }
    }

    /**
     * Replaces the search query item of the current list with a new one holding [query].
     */
    fun updateSearchQuery(query: String) {
        // With an empty list or no search query item, nothing is submitted.
        val list = differ.currentList.takeIf { it.isNotEmpty() } ?: return
        val index = list.indexOfFirst { it.item.isSearchQuery }.takeIf { it != -1 } ?: return
        val updated = list.toMutableList()
        val newItem = AppSuggestionModel(
            _name = query,
            _itemType = "search_query",
        )
        // The item is rebuilt from scratch, so fields of the old search query item other than the
        // title are not carried over. The first and last flags are recomputed from its index.
        updated[index] = AppSuggestionRecyclerViewModel(
                type = list[index].type,
                item = newItem,
                isLastItem = index == list.lastIndex,
                isFirstItem = index == 0,
                style = style,
                isLargeIcon = list[index].isLargeIcon,
            )
        differ.submitList(updated)
    }

    override fun getItemCount() = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        // An empty list falls back to HORIZONTAL, so this never indexes into an empty list.
        val list = differ.currentList.takeIf { it.isNotEmpty() } ?: return DataType.HORIZONTAL.value
        val currentItem = list[position]
        // Only a vertical type whose item is an install card is mapped to the install card layout;
        // every other item uses its own type.
        val viewType = when {
            currentItem.type.isVertical() && currentItem.item.isInstallCard -> DataType.VERTICAL_INSTALL_CARD
            else -> currentItem.type
        }
        return viewType.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val list = differ.currentList
        val currentItem = list[position]
        // Stores the model on the view under this tag so click handling elsewhere can read the
        // bound item back from the view.
        holder.itemView.setTag(R.id.promoted_tile_view_clickable, currentItem.item)
        when (holder) {
            is ScrollableTileViewHolder -> holder.bind(currentItem)
            is SearchBarHolder -> holder.bind(currentItem)
            is ActionTileHolder -> holder.bind(currentItem)
            is ProductTileViewHolder -> holder.bind(currentItem)
            is PromotedTileHolder -> holder.bind(currentItem)
            is AutoSizeTileViewHolder -> holder.bind(currentItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (DataType.fromValue(viewType)) {
            // VERTICAL and VERTICAL_COMPACT share one holder, which can tell them apart through
            // isVerticalCompact.
            DataType.VERTICAL, DataType.VERTICAL_COMPACT -> SearchBarHolder.create(
                parent = parent,
                coroutineScope = coroutineScope,
                onClick = fnOnClickItem,
                onClickCloseSearch = fnOnClickCloseSearch,
                sizes = sizes,
            )
            // The item callback is wired to long click here, not to a plain click.
            DataType.VERTICAL_INSTALL_CARD -> ActionTileHolder.create(
                parent = parent,
                coroutineScope = coroutineScope,
                onClick = fnOnClickItem,
                sizes = sizes,
            )
            DataType.HORIZONTAL_SCROLLABLE_SM -> ScrollableTileViewHolder.FACTORY.create(
                parent = parent,
                compact = true,
                coroutineScope = coroutineScope,
                onClick = fnOnClickItem,
                sizes = sizes,
            )
            DataType.HORIZONTAL_SCROLLABLE_L -> ScrollableTileViewHolder.FACTORY.create(
                parent = parent,
                compact = false,
                coroutineScope = coroutineScope,
                onClick = fnOnClickItem,
                sizes = sizes,
            )
            DataType.PRODUCT_TILE -> ProductTileViewHolder.FACTORY.create(
                parent = parent,
                coroutineScope = coroutineScope,
                onClick = fnOnClickItem,
                sizes = sizes,
                showDescription = hasQuery,
            )
            DataType.HORIZONTAL -> AutoSizeTileViewHolder.FACTORY.create(
                parent = parent,
                coroutineScope = coroutineScope,
                onClick = fnOnClickItem,
                sizes = sizes,
            )
            DataType.PRODUCT_TILES_V3 -> PromotedTileHolder.create(
                parent = parent,
                coroutineScope = coroutineScope,
                onClick = fnOnClickItem,
                sizes = sizes,
            )
            // BANNER must never reach this adapter, because creating a holder for it fails at
            // once.
            DataType.BANNER -> throw IllegalStateException(
                "Banner type is not supported in this adapter"
            )
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<AppSuggestionRecyclerViewModel>() {
        override fun areItemsTheSame(
            oldItem: AppSuggestionRecyclerViewModel,
            newItem: AppSuggestionRecyclerViewModel,
        ): Boolean {
            // Identity comes from the item's cachedHash, so two items with equal hashes are
            // treated as the same row and only re-bound.
            return oldItem.item.cachedHash == newItem.item.cachedHash
        }

        override fun areContentsTheSame(
            oldItem: AppSuggestionRecyclerViewModel,
            newItem: AppSuggestionRecyclerViewModel,
        ): Boolean {
            // Content equality uses data class equals, so a change in position flags, style or
            // icon size also rebinds the row.
            return oldItem == newItem
        }
    }

    /**
     * Model for the recycler view item, contains the type of the item and the data.
     *
     * @param type type of the item
     * @param item data of the item
     *
     * @property isLastItem whether the item is the last item in the list
     * @property isFirstItem whether the item is the first item in the list
     * @property style style of the tile
     * @property isLargeIcon whether the icon is of large size
     */
    data class AppSuggestionRecyclerViewModel(
        val type: DataType,
        val item: AppSuggestionModel,
        val isLastItem: Boolean,
        val isFirstItem: Boolean,
        val style: TileStyle,
        val isLargeIcon: Boolean,
    ) {
        /**
         * True only for the exact value "top".
         */
        val isTopAligned: Boolean get() = item.showPadding == "top"
        val isVerticalCompact: Boolean get() = type == DataType.VERTICAL_COMPACT
    }

    companion object {
        fun loadImage(
            item: AppSuggestionModel,
            coroutineScope: CoroutineScope,
            previewImage: ImageView,
            addButton: View?,
            loadingLottie: LottieAnimationView,
            previewLottie: LottieAnimationView,
            errorPreview: View,
        ) {
            // Clears any pending or finished image load and app icon lookup first, because holders
            // are recycled and a late load for the previous item could otherwise land on this view.
            Glide.with(previewImage.context).clear(previewImage)
            (previewImage.tag as? Job)?.cancel()
            // Resets the preview animation and drops the old failure listener, so an error from
            // the previous item cannot show the error preview for this one.
            previewLottie.apply { cancelAnimation(); removeAllLottieOnCompositionLoadedListener(); setFailureListener(null) }
            // Every view starts hidden, and the branch below turns on only what applies, so no
            // state survives from an earlier bind.
            loadingLottie.visibility = View.GONE
            previewImage.visibility = View.GONE
            previewLottie.visibility = View.GONE
            errorPreview.visibility = View.GONE
            addButton?.visibility = View.GONE

            // Branch order sets the priority: a search icon or an empty card shows nothing else,
            // and an image URL wins over a Lottie URL, which wins over a package name.
            when {
                item.isSearchIcon -> addButton?.visibility = View.VISIBLE
                item.isEmptyCard -> Unit
                item.imageUrlOrEmpty.isNotEmpty() -> {
                    loadingLottie.visibility = View.VISIBLE
                    previewImage.visibility = View.VISIBLE
                    previewImage.loadImage(item.imageUrlOrEmpty, loadingLottie, errorPreview)
                }

                item.lottieUrlOrEmpty.isNotEmpty() -> {
                    loadingLottie.visibility = View.VISIBLE
                    previewLottie.setAnimationFromUrl(
                        item.lottieUrlOrEmpty,
                        item.lottieUrlOrEmpty,
                    )
                    previewLottie.addLottieOnCompositionLoadedListener { composition ->
                        onPreviewReady(previewLottie, loadingLottie, composition)
                    }
                    previewLottie.setFailureListener { throwable ->
                        onPreviewError(loadingLottie, errorPreview, throwable)
                    }
                }

                item.packageNameOrEmpty.isNotEmpty() -> {
                    loadingLottie.visibility = View.VISIBLE
                    previewImage.visibility = View.VISIBLE
                    // Reading the app icon runs off the main thread, and the views are only
                    // touched again after switching back to Main. The lookup is kept on the view
                    // so that the next bind cancels it.
                    previewImage.tag = coroutineScope.launch(Dispatchers.Default) {
                        val drawable = AppUtils.getAppIconDrawable(
                            previewImage.context,
                            item.packageNameOrEmpty,
                            item.componentNameOrEmpty,
                        )
                        withContext(Dispatchers.Main) {
                            loadingLottie.visibility = View.GONE
                            // A null drawable (for example, an app that cannot be resolved) shows
                            // the error preview instead of the image.
                            if (drawable == null) {
                                errorPreview.visibility = View.VISIBLE
                            } else {
                                previewImage.loadImage(drawable, loadingLottie, errorPreview)
                            }
                        }
                    }
                }
            }
        }

        /**
         * The composition is not used here; once it is ready, the loader is swapped for the
         * animation.
         */
        private fun onPreviewReady(
            previewLottie: LottieAnimationView,
            loadingLottie: LottieAnimationView,
            composition: com.airbnb.lottie.LottieComposition?,
        ) {
            previewLottie.visibility = View.VISIBLE
            loadingLottie.visibility = View.GONE
            previewLottie.playAnimation()
        }

        private fun onPreviewError(
            loadingLottie: LottieAnimationView,
            errorPreview: View,
            throwable: Throwable,
        ) {
            loadingLottie.visibility = View.GONE
            errorPreview.visibility = View.VISIBLE
        }

        /**
         * A round icon or a non-empty package name counts as having a preview image. An image or
         * Lottie URL alone does not.
         */
        fun hasPreviewImage(item: AppSuggestionModel): Boolean {
            return item.isRoundIcon || item.packageNameOrEmpty.isNotEmpty()
        }
    }
}
