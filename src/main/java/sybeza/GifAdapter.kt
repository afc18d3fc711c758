package sybeza

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.ViewUtils
import app.gif.ImageObject
import app.ui.binding.GifProgressBinding

/**
 * Grid of GIF results of one panel page. The list is owned by the page, which appends to it and
 * notifies this adapter; a tap on a loaded GIF is reported with its 1-based position.
 */
class GifAdapter(
    private val items: List<ImageObject>,
    private val selectionListener: GifSelectionListener
) : RecyclerView.Adapter<GifAdapter.GifViewHolder>() {

    fun interface GifSelectionListener {
        fun onGifSelected(gif: ImageObject, position: Int)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GifViewHolder =
        GifViewHolder(GifProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: GifViewHolder, position: Int) {
        val binding = holder.binding
        val item = items[position]
        binding.loading.visibility = View.GONE
        val image = binding.gifImageView
        // Each cell keeps the GIF's own aspect ratio.
        image.layoutParams = (image.layoutParams as ConstraintLayout.LayoutParams).apply {
            dimensionRatio = "${item.width}:${item.height}"
        }
        image.loadGif(item.lowResUrl, binding.shimmer, binding.gifImageViewError)
        ViewUtils.setSafeClickListener(holder.itemView) {
            // Taps are ignored until the preview has loaded.
            if (binding.gifImageView.isGifLoaded()) {
                binding.loading.visibility = View.VISIBLE
                selectionListener.onGifSelected(item, position + 1)
            }
        }
    }

    override fun onViewRecycled(holder: GifViewHolder) {
        holder.binding.loading.visibility = View.GONE
    }

    class GifViewHolder(val binding: GifProgressBinding) : RecyclerView.ViewHolder(binding.root)
}
