/*
 * Shows gif search results in one row. While loading with nothing yet shown, it lists ten shimmer
 * placeholders. After that it lists the gifs, each sized to its own aspect ratio, plus an optional
 * show-more tile at the end. Clicks go back to the controller through the two constructor
 * callbacks, and every state change rebinds the whole list.
 */
package media.search.gif

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewUtils
import app.gif.ImageObject
import app.ui.binding.GifProgressBinding
import app.ui.binding.TitledImageBinding

/**
 * Adapter for the gif search results.
 */
class GifResultsAdapter(
    private val onShowMoreClick: () -> Unit,
    private val onClick: (ImageObject, position: Int) -> Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ImageObject> = emptyList()

    private var showShimmer = false
    private var hasMore = false

    /**
     * E.g. 10 gifs with hasMore give 11 rows, the last being show-more; shimmer always gives 10
     * rows, whatever items holds.
     */
    override fun getItemCount() =
        if (showShimmer) SHIMMER_SIZE else items.size + if (hasMore) 1 else 0

    override fun getItemViewType(position: Int): Int = when {
        showShimmer -> VIEW_TYPE_SHIMMER_ITEM
        // Only the position just past the last gif is the show-more tile.
        position == items.size && hasMore -> VIEW_TYPE_SHOW_MORE
        else -> VIEW_TYPE_GIF_ITEM
    }

    fun clear() {
        items = emptyList()
        showShimmer = false
        hasMore = false
        notifyDataSetChanged()
    }

    fun showLoading() {
        // Existing results stay visible during a refresh; shimmer appears only when the list is
        // empty.
        if (items.isNotEmpty()) return
        showShimmer = true
        notifyDataSetChanged()
    }

    fun setItems(gifs: List<ImageObject>, hasMore: Boolean) {
        items = gifs
        this.hasMore = hasMore
        showShimmer = false
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // Gif and shimmer items share one holder layout; onBindViewHolder decides what it shows.
        // In the row each item is as high as the row and as wide as its gif's shape at that height.
        VIEW_TYPE_GIF_ITEM, VIEW_TYPE_SHIMMER_ITEM -> LoadingViewHolder(GifProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            root.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            root.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        })
        VIEW_TYPE_SHOW_MORE -> ShowMoreViewHolder(TitledImageBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
        else -> throw IllegalArgumentException("Invalid viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ShowMoreViewHolder) {
            ViewUtils.setOnClick(holder.itemView) { onShowMoreClick() }
            return
        }
        holder as LoadingViewHolder
        val binding = holder.binding
        // Holders are recycled, so a spinner left from an earlier click is hidden on every bind.
        binding.loading.visibility = View.GONE
        if (showShimmer) {
            binding.shimmer.visibility = View.VISIBLE
            binding.shimmer.playAnimation()
            binding.gifImageViewError.visibility = View.GONE
            // Placeholders drop any old image and click listener, so a recycled gif holder cannot
            // be clicked while shimmering.
            binding.gifImageView.setImageResource(0)
            holder.itemView.setOnClickListener(null)
            return
        }
        val item = items[position]
        val image = binding.gifImageView

        // setting aspect ratio dynamically to maintain the ratio of each gifs
        val layoutParams = (image.layoutParams as ConstraintLayout.LayoutParams).apply {
            // A 480x270 gif gets the ratio "480:270", so at row height its width follows that
            // shape.
            dimensionRatio = "${item.width}:${item.height}"
        }
        image.layoutParams = layoutParams

        image.loadGif(item.lowResUrl, binding.shimmer, binding.gifImageViewError)
        ViewUtils.setOnClick(holder.itemView) { onItemClick(binding, item, position, it) }
    }

    private fun onItemClick(binding: GifProgressBinding, item: ImageObject, position: Int, view: View) {
        // Clicks are ignored until the gif has loaded.
        if (!binding.gifImageView.isGifLoaded()) return

        // Shows the loading indicator while the gif is being sent.
        val isSearching = onClick(item, position + 1 /*Position needs to be 1-indexed for logging*/)
        // The controller's answer sets the spinner: true while sending, false when the gif has no
        // url or another send holds the lock.
        binding.loading.visibility = if (isSearching) View.VISIBLE else View.GONE
    }

    class ShowMoreViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class LoadingViewHolder(val binding: GifProgressBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val VIEW_TYPE_SHOW_MORE = 1
        const val VIEW_TYPE_GIF_ITEM = 0
        const val VIEW_TYPE_SHIMMER_ITEM = 2
        /**
         * Placeholder count, equal to the controller's ITEM_LIMIT of ten.
         */
        const val SHIMMER_SIZE = 10
    }
}
