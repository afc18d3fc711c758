/*
 * Handles the outcome of a Glide image request for one sticker card. On either outcome it stops
 * the card's shimmer; on success it makes the image tappable, and on failure it shows the error
 * icon. Both callbacks return false, so Glide still applies its own handling of the result.
 */
package app.sticker.adapter

import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.ui.binding.CardProgressBinding

class StickerLoadListener(
    private val binding: CardProgressBinding,
    private val holder: RecyclerView.ViewHolder
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        binding.stickerImage.isEnabled = false
        // The holder must be a StickerAdapter.StickerViewHolder, or this cast throws.
        val sticketHolder = holder as StickerAdapter.StickerViewHolder
        sticketHolder.hideShimmer()
        // Must come after hideShimmer, which hides the error icon.
        binding.ivStickerError.isVisible = true
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val sticketHolder = holder as StickerAdapter.StickerViewHolder
        sticketHolder.hideShimmer()
        // Taps are enabled only once an image is actually shown.
        binding.stickerImage.isEnabled = true
        return false
    }

}
