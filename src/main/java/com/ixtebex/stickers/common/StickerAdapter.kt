/*
 * Shows a mixed sticker list in a RecyclerView: sticker tiles, a create-new tile, titles, an
 * empty-state message, an expand row, a search button and a feedback button. The caller supplies a
 * list of StickerAdapterItem through setItems, and each item's subclass chooses a view type and
 * holder. Clicks and selection questions are passed to the Listener, but the adapter keeps its own
 * inSelectionMode copy. That copy changes only when updateSelectionMode is called. A mode change
 * or a single toggle rebinds rows with the PAYLOAD_SELECTION payload, which updates only dimming
 * and overlays and does not reload images.
 */
package com.ixtebex.stickers.common

import app.common.AppUtils
import app.common.ViewUtils
import app.image.loadInto
import app.media.SendableMedia
import app.res.Drawables
import app.sticker.network.NetworkStickerModel.SearchButtonOptions
import app.sticker.network.StickerItem
import app.ui.binding.ButtonFrameBinding
import app.ui.binding.ContentContainerBinding
import app.ui.binding.FrameButtonBinding
import app.ui.binding.ImageTextLayoutBinding
import app.ui.binding.LottieCardBinding6
import app.ui.binding.TextViewBinding3
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The listener is shared by every holder: inner holders reach it through the adapter, while
 * SearchViewHolder receives it in its constructor.
 */
class StickerAdapter(val listener: Listener) :
    androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * Replaced whole by setItems; positions passed to holders index into this list.
     */
    private var items: List<StickerAdapterItem> = emptyList()
    /**
     * Cached selection state read by every inner holder; it stays stale until updateSelectionMode
     * syncs it with listener.isSelectionActive().
     */
    private var inSelectionMode = false

    interface Listener {
        fun onStickerClicked(sticker: SendableMedia)
        fun isSelected(sticker: SendableMedia): Boolean
        fun isSelectionActive(): Boolean
        fun onStickerToggled(sticker: SendableMedia)
        fun onSearchClicked(options: SearchButtonOptions)
        fun onCreateNewClicked()
        fun onExpandClicked()
    }

    /**
     * Compares the listener's state with the cached flag and acts only on a change. All rows are
     * then refreshed through the payload path, so repeated calls with no change cost nothing.
     */
    fun updateSelectionMode() {
        val selectionActive = listener.isSelectionActive()
        if (inSelectionMode != selectionActive) {
            inSelectionMode = selectionActive
            notifyItemRangeChanged(0, getItemCount(), PAYLOAD_SELECTION)
        }
    }

    /**
     * No diffing is done: notifyDataSetChanged forces a full rebind of every visible row, which
     * restarts sticker loading.
     */
    fun setItems(items: List<StickerAdapterItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The when is exhaustive over the sealed class, so adding a StickerAdapterItem subclass
     * requires a new view type here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is StickerAdapterItem.StickerItem
                -> VIEW_TYPE_STICKER

            is StickerAdapterItem.CreateNewButtonItem
                -> VIEW_TYPE_CREATE_NEW_BUTTON

            is StickerAdapterItem.SearchButton
                -> VIEW_TYPE_SEARCH_BUTTON

            is StickerAdapterItem.TitleItem
                -> VIEW_TYPE_TITLE

            is StickerAdapterItem.EmptyListItem
                -> VIEW_TYPE_EMPTY
            // ExpandListItem is a data object, so it is matched by equality rather than by an is
            // check.
            StickerAdapterItem.ExpandListItem
                -> VIEW_TYPE_EXPAND

            is StickerAdapterItem.FeedbackButtonItem
                -> VIEW_TYPE_FEEDBACK_BUTTON
        }
    }

    /**
     * Full bind, used on first display, after setItems and when no payload is given.
     * StickerViewHolder serves two item kinds, so the item type decides which bind runs.
     */
    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int
    ) {
        when (holder) {
            is StickerViewHolder -> {
                val stickerItem = items[position]
                when (stickerItem) {
                    is StickerAdapterItem.StickerItem ->
                        holder.bindSticker(stickerItem.sticker, position)

                    is StickerAdapterItem.CreateNewButtonItem ->
                        holder.bindCreateNewButton()

                    else -> {}
                }
            }

            is SearchViewHolder -> {
                val searchButton = items[position]
                // The cast relies on onCreateViewHolder having built this holder type only for
                // this item type; a mismatch throws ClassCastException.
                holder.bind(searchButton as StickerAdapterItem.SearchButton)
            }

            is TitleViewHolder -> {
                val item = items[position]
                holder.bind(item as StickerAdapterItem.TitleItem)
            }

            is EmptyViewHolder -> {
                val item = items[position]
                holder.bind(item as StickerAdapterItem.EmptyListItem)
            }

            is ExpandViewHolder -> {}

            is FeedbackViewHolder -> {
                val item = items[position]
                holder.bind(item as StickerAdapterItem.FeedbackButtonItem)
            }

            else -> throw IllegalStateException("Invalid sticker view holder type")
        }
    }

    /**
     * Partial bind. An empty payload list falls through to the full bind via super. Only
     * PAYLOAD_SELECTION is acted on, and any other payload value is ignored. Search, feedback and
     * expand rows have no branch, so they keep their look in selection mode.
     */
    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        payloads.forEach { value ->
            when (value) {
                // Several queued selection payloads for one row simply repeat the same idempotent
                // update.
                PAYLOAD_SELECTION -> {
                    when (holder) {
                        is StickerViewHolder -> {
                            val item = items[position]
                            when (item) {
                                is StickerAdapterItem.StickerItem ->
                                    holder.updateSelectionOverlay(item.sticker, position)

                                is StickerAdapterItem.CreateNewButtonItem ->
                                    holder.updateSelectionAlpha()

                                else -> {}
                            }
                        }

                        is TitleViewHolder -> {
                            holder.updateSelectionAlpha()
                        }

                        is EmptyViewHolder -> {
                            holder.updateSelectionAlpha()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return when (viewType) {
            // Sticker and create-new rows share one layout and holder class, so recycled holders
            // move between the two and each bind must reset the other's state.
            VIEW_TYPE_STICKER, VIEW_TYPE_CREATE_NEW_BUTTON -> {
                val binding = LottieCardBinding6.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                StickerViewHolder(binding)
            }

            VIEW_TYPE_FEEDBACK_BUTTON -> {
                val binding = FrameButtonBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                FeedbackViewHolder(binding)
            }

            VIEW_TYPE_TITLE -> {
                val binding = TextViewBinding3.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TitleViewHolder(binding)
            }

            VIEW_TYPE_EXPAND -> {
                val binding = ImageTextLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ExpandViewHolder(binding)
            }

            VIEW_TYPE_EMPTY -> {
                val binding = ContentContainerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                EmptyViewHolder(binding)
            }

            VIEW_TYPE_SEARCH_BUTTON -> {
                val binding = ButtonFrameBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                SearchViewHolder(binding, listener)
            }

            else -> throw IllegalStateException("Invalid sticker view type")
        }
    }

    /**
     * Inner class so it can read inSelectionMode and listener and call the adapter's
     * notifyItemChanged.
     */
    inner class StickerViewHolder(
        private val binding: LottieCardBinding6
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        /**
         * In selection mode the tile is dimmed to 20% opacity and disabled, so the create-new tile
         * cannot be clicked while stickers are being selected.
         */
        fun updateSelectionAlpha() {
            binding.stickerImage.alpha = if (inSelectionMode) 0.2f else 1f
            binding.stickerImage.isEnabled = !inSelectionMode
        }

        fun bindCreateNewButton() {
            binding.stickerImage.setImageResource(Drawables.icAddSticker)
            updateSelectionAlpha()
            // Replaces any click handler left from a previous sticker bind on this recycled view.
            ViewUtils.setDelayedClickListener(binding.stickerImage, {
                listener.onCreateNewClicked()
            }, 1000)
            // Consumes long presses so the long-click handler left from a sticker bind cannot
            // toggle selection here.
            binding.stickerImage.setOnLongClickListener { true }
            // hides the selection overlay and the error indicator.
            binding.contentLayout.visibility = View.GONE
            binding.imageOne.visibility = View.GONE
        }

        fun bindSticker(sticker: SendableMedia, position: Int) {
            // Resets loading visuals first because the holder may be recycled from a loaded
            // sticker or from the create-new tile.
            showLoading()
            ViewUtils.setOnceClickListener(binding.stickerImage) {
                onStickerClick(sticker, position)
            }
            ViewUtils.setLongClickListener(binding.stickerImage) {
                onStickerLongClick(sticker, position)
            }
            updateSelectionOverlay(sticker, position)
            // Disabled until the image is ready, so taps during loading are ignored; only
            // onResourceReady enables it again.
            binding.stickerImage.isEnabled = false
            binding.stickerImage.alpha = 1f
            // True only when AppUtils.isRussian("malayalam") returns true and the sticker is a
            // network StickerItem whose searchable flag is set; otherwise loadInto gets false.
            val isSearchable = AppUtils.isRussian("malayalam") && sticker is StickerItem &&
                    sticker.searchable
            sticker.loadInto(
                binding.stickerImage, isSearchable,
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Stays disabled on failure, so a tile that failed to load cannot be
                        // clicked or selected.
                        binding.stickerImage.isEnabled = false
                        // Even if error is thrown, we want to display the passed image.
                        markLoaded()
                        // Must follow markLoaded, which hides imageOne; the reverse order would
                        // leave the failure indicator hidden.
                        binding.imageOne.visibility = View.VISIBLE
                        // Returning false lets Glide go on and handle the target itself instead of
                        // treating the event as consumed.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable, model: Any, target: Target<Drawable>?,
                        dataSource: DataSource, isFirstResource: Boolean,
                    ): Boolean {
                        // called on image resource is ready for display.
                        markLoaded()
                        binding.stickerImage.isEnabled = true
                        return false
                    }
                }
            )
        }

        /**
         * In selection mode a tap toggles selection instead of opening the sticker.
         */
        private fun onStickerClick(sticker: SendableMedia, position: Int) {
            if (inSelectionMode) {
                notifySelectionChanged(sticker, position)
                return
            }
            listener.onStickerClicked(sticker)
        }

        /**
         * @return true, if event was handled, false otherwise.
         */
        private fun onStickerLongClick(sticker: SendableMedia, position: Int): Boolean {
            // Returns false both in selection mode and when isUnavailable is false; only a long
            // press outside selection mode on a sticker whose isUnavailable is true toggles it and
            // consumes the event.
            if (inSelectionMode || !sticker.isUnavailable) return false
            notifySelectionChanged(sticker, position)
            return true
        }

        private fun notifySelectionChanged(
            sticker: SendableMedia,
            position: Int
        ) {
            // The listener records the toggle first, so that the payload rebind reads the new
            // state through listener.isSelected. This method does not change inSelectionMode.
            listener.onStickerToggled(sticker)
            // Rebinds only this row through the payload path; position is the value captured when
            // the sticker was bound.
            notifyItemChanged(position, PAYLOAD_SELECTION)
        }

        /**
         * Counterpart of showLoading: hides the loading card, pauses its animation and shows
         * dividerThree.
         */
        private fun markLoaded() {
            binding.cardView.visibility = View.GONE
            binding.animationView.pauseAnimation()
            binding.dividerThree.visibility = View.VISIBLE
            binding.imageOne.visibility = View.GONE
        }

        private fun showLoading() {
            binding.cardView.visibility = View.VISIBLE
            binding.animationView.playAnimation()
            binding.dividerThree.visibility = View.GONE
            binding.imageOne.visibility = View.GONE
        }

        /**
         * With selection off, the overlay and topView are hidden. With selection on, a selected
         * sticker shows footerLayout and dividerOne, and an unselected one shows dividerTwo
         * instead. topView appears only on the last adapter position: with 10 items, only position
         * 9 shows it.
         */
        fun updateSelectionOverlay(sticker: SendableMedia, position: Int) {
            if (inSelectionMode) {
                binding.contentLayout.visibility = View.VISIBLE
                if (listener.isSelected(sticker)) {
                    binding.footerLayout.visibility = View.VISIBLE
                    binding.dividerOne.visibility = View.VISIBLE
                    binding.dividerTwo.visibility = View.GONE
                } else {
                    binding.dividerTwo.visibility = View.VISIBLE
                    binding.footerLayout.visibility = View.GONE
                    binding.dividerOne.visibility = View.GONE
                }
                if (position == itemCount - 1) {
                    binding.topView.visibility = View.VISIBLE
                } else {
                    binding.topView.visibility = View.GONE
                }
            } else {
                binding.contentLayout.visibility = View.GONE
                binding.topView.visibility = View.GONE
            }
        }
    }

    /**
     * Nested rather than inner because it needs nothing from the adapter except the listener
     * passed in.
     */
    class SearchViewHolder(
        private val binding: ButtonFrameBinding,
        private val listener: Listener
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        fun bind(item: StickerAdapterItem.SearchButton) {
            item.bind(binding, listener)
        }
    }

    class FeedbackViewHolder(
        private val binding: FrameButtonBinding
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        fun bind(item: StickerAdapterItem.FeedbackButtonItem) {
            item.bind(binding)
        }
    }

    inner class ExpandViewHolder(
        private val binding: ImageTextLayoutBinding,
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        init {
            // Attached once per holder because this row's bind does nothing; every recycled expand
            // row keeps the same handler.
            ViewUtils.setDelayedClickListener(
                binding.root,
                {
                    listener.onExpandClicked()
                },
                1000
            )
        }
    }

    inner class TitleViewHolder(
        private val binding: TextViewBinding3
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        /**
         * Applies the current dimming on a full bind so a freshly bound title matches the mode.
         */
        fun bind(item: StickerAdapterItem.TitleItem) {
            binding.textView.text = item.text
            updateSelectionAlpha()
        }

        fun updateSelectionAlpha() {
            binding.textView.alpha = if (inSelectionMode) 0.2f else 1f
        }
    }

    inner class EmptyViewHolder(
        private val binding: ContentContainerBinding
    ) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        fun bind(item: StickerAdapterItem.EmptyListItem) {
            binding.contentSection.messageText.text = item.text
        }

        /**
         * Dims both the message text and its icon to 20% together; this is called only from the
         * payload path.
         */
        fun updateSelectionAlpha() {
            binding.contentSection.messageText.alpha = if (inSelectionMode) 0.2f else 1f
            binding.contentSection.messageIcon.alpha = if (inSelectionMode) 0.2f else 1f
        }
    }

    sealed class StickerAdapterItem {
        data class TitleItem(val text: String) : StickerAdapterItem()

        /**
         * Fields are private, so bind is the only way the adapter shows this item.
         */
        data class FeedbackButtonItem(
            private val buttonText: String,
            private val feedbackUrl: String,
            private val showWhatsappIcon: Boolean
        ) : StickerAdapterItem() {
            fun bind(binding: FrameButtonBinding) {
                val context = binding.root.context
                binding.apply {
                    btnFeedback.text = buttonText
                    // The arguments are start, top, end and bottom drawables, so the chosen icon
                    // sits before the text and the other slots are cleared.
                    btnFeedback.setCompoundDrawablesWithIntrinsicBounds(
                        if (showWhatsappIcon) {
                            androidx.core.content.ContextCompat.getDrawable(context, Drawables.icWhatsapp)
                        } else {
                            androidx.core.content.ContextCompat.getDrawable(context, Drawables.icFeedback)
                        },
                        null,
                        null,
                        null
                    )
                    // Opens feedbackUrl through AppUtils.openInBrowser using the clicked view's
                    // context.
                    ViewUtils.setOnceClickListener(btnFeedback) { v: View ->
                        AppUtils.openInBrowser(v.context, feedbackUrl)
                    }
                }
            }
        }

        data class SearchButton(private val options: SearchButtonOptions) : StickerAdapterItem() {
            /**
             * Hands the whole options object back through onSearchClicked so the listener receives
             * the same options that set the button text.
             */
            fun bind(binding: ButtonFrameBinding, listener: Listener) {
                binding.apply {
                    btnSearch.text = options.searchButtonText
                    ViewUtils.setOnceClickListener(btnSearch) {
                        listener.onSearchClicked(options)
                    }
                }
            }
        }

        data object CreateNewButtonItem : StickerAdapterItem()
        data object ExpandListItem : StickerAdapterItem()
        /**
         * Written by hand rather than as a data class: the protected no-arg constructor leaves
         * text uninitialized, so only the public text constructor yields a usable item.
         */
        class EmptyListItem protected constructor() : StickerAdapterItem() {
            lateinit var text: String
                private set

            constructor(text: String) : this() {
                this.text = text
            }

            /**
             * Equality depends on text alone, so two empty-state items with the same message
             * compare equal; hashCode uses the same field to stay consistent.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EmptyListItem) return false
                return text == other.text
            }

            override fun hashCode(): Int = text.hashCode()

            override fun toString(): String = "EmptyListItem(text=$text)"
        }

        /**
         * Wraps the media passed to holder binds and to listener callbacks.
         */
        data class StickerItem(val sticker: SendableMedia) : StickerAdapterItem()
    }

    companion object {
        /**
         * The view type values only need to be distinct; getItemViewType and onCreateViewHolder
         * must agree on them.
         */
        private const val VIEW_TYPE_STICKER = 1
        private const val VIEW_TYPE_CREATE_NEW_BUTTON = 2
        private const val VIEW_TYPE_FEEDBACK_BUTTON = 3
        private const val VIEW_TYPE_TITLE = 4
        private const val VIEW_TYPE_EXPAND = 5
        private const val VIEW_TYPE_EMPTY = 6
        private const val VIEW_TYPE_SEARCH_BUTTON = 7

        /**
         * Matched by equality in the payload when, so any payload that is a different object is
         * ignored.
         */
        private const val PAYLOAD_SELECTION = "selection_changed"
    }
}
