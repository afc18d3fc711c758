/*
 * Shows sticker cards in a RecyclerView in one of three states: loading placeholders, the loaded
 * stickers, or the stickers followed by a "show more" footer. Callers switch states through
 * showLoading, clearStickers and setStickers, and each of these redraws the whole list. Each
 * sticker card starts with a shimmer and passes its image load to loadSticker with a
 * StickerLoadListener, which ends the shimmer when the load finishes. Taps reach the caller
 * through the two constructor callbacks.
 */
package app.sticker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import common.setClickListener
import app.ui.binding.CardProgressBinding
import app.ui.binding.TitledImageBinding
import image.loadSticker
import app.sticker.network.StickerItem

class StickerAdapter(
    private val onShowMoreClick: () -> Unit,
    private val onClick: (StickerItem, clickedPosition: Int) -> Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as true so the first layout shows placeholders before any data arrives.
     */
    private var loading = true
    private var hasMore = false
    private var stickers = emptyList<StickerItem>()

    fun showLoading() {
        // Does nothing once stickers are shown, so a reload keeps the current items instead of
        // flashing placeholders.
        if (stickers.isNotEmpty()) return
        loading = true
        notifyDataSetChanged()
    }

    fun clearStickers() {
        stickers = emptyList()
        hasMore = false
        loading = false
        notifyDataSetChanged()
    }

    fun setStickers(list: List<StickerItem>, hasMore: Boolean) {
        this.stickers = list
        this.hasMore = hasMore
        loading = false
        notifyDataSetChanged()
    }

    /**
     * Example: 7 stickers with hasMore give 8 rows, the last being the footer; while loading the
     * count is always PLACEHOLDER_COUNT, whatever stickers holds.
     */
    override fun getItemCount(): Int =
        if (loading) PLACEHOLDER_COUNT else stickers.size + if (hasMore) 1 else 0

    // 0 = sticker, 1 = "show more" footer, 2 = loading placeholder
    override fun getItemViewType(position: Int) = when {
        loading -> 2
        // Only the position just past the last sticker can be the footer, and only when hasMore is
        // set.
        position == stickers.size && hasMore -> 1
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Placeholders reuse the sticker card layout and holder; onBindViewHolder tells them
            // apart by the loading flag.
            0, 2 -> {
                val binding =
                    CardProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StickerViewHolder(binding)
            }
            1 -> {
                val binding =
                    TitledImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ShowMoreViewHolder(binding.root)
            }
            else -> throw IllegalArgumentException("Invalid viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ShowMoreViewHolder) {
            holder.itemView.setClickListener {
                onShowMoreClick()
            }
            return
        }

        // Every view type other than the footer is created as a StickerViewHolder, so this cast
        // holds.
        holder as StickerViewHolder
        val binding = holder.binding

        // Hides a progress indicator that a recycled holder may still show from an earlier tap.
        binding.loading.isVisible = false

        if (loading) {
            holder.showShimmer()
            binding.run {
                // Clearing the image and disabling it stops a recycled holder from showing or
                // reacting to an older sticker.
                stickerImage.setImageResource(0)
                stickerImage.isEnabled = false
            }

            return
        }

        val stickerData = stickers[position]
        holder.showShimmer()

        binding.apply {
            stickerImage.setClickListener {
                // The progress indicator stays visible only when onClick returns true; position is
                // the one captured at bind time.
                loading.isVisible = onClick(stickerData, position)
            }
            stickerImage.setImageResource(0)
            stickerImage.isEnabled = false

            // StickerLoadListener ends the shimmer and decides whether the image becomes tappable.
            stickerData.loadSticker(stickerImage, AppUtils.isRussian("malayalam") && stickerData.searchable, StickerLoadListener(binding, holder))
        }
    }

    class ShowMoreViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Shimmer state switches between the animated placeholder and the plain background, and both
     * states hide the error icon.
     */
    class StickerViewHolder(
        val binding: CardProgressBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun hideShimmer() {
            binding.run {
                cvShimmer.isVisible = false
                cardAnimation.pauseAnimation()
                vBackground.isVisible = true
                ivStickerError.isVisible = false
            }
        }

        fun showShimmer() {
            binding.run {
                cvShimmer.isVisible = true
                cardAnimation.playAnimation()
                vBackground.isVisible = false
                ivStickerError.isVisible = false
            }
        }
    }


    companion object {
        private const val PLACEHOLDER_COUNT = 10
    }
}
