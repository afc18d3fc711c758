/*
 * Renders clipboard items as horizontal cards in a RecyclerView and sends taps back through three
 * callbacks supplied by the owner. Replacing clips or changing showSecondaryText rebinds every
 * card, and each bind reads both that flag and the item count, so cards always reflect the latest
 * values of both. A card shows either its primary text or, when the flag is on and the clip is not
 * media, its secondary text. Media clips get a Glide preview in place of the type icon. Pill and
 * expand taps report the bound clip, while the close tap reports none.
 */
package com.ixtebex.clipboard.quickpaste

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.fieldtype.ClipboardItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ui.binding.ItemCardBinding
import formatting.ClipTextFormatter
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation
import res.R
import com.bumptech.glide.load.MultiTransformation
import app.common.ViewUtils

class QuickPasteAdapter(
    private val onClickClip: (ClipboardItem) -> Unit,
    private val onRemoveClip: () -> Unit,
    private val onExpandMainClip: (ClipboardItem) -> Unit
) : RecyclerView.Adapter<QuickPasteAdapter.ClipViewHolder>() {

    /**
     * Read by every bind to choose between primary and secondary text; the setter rebinds all
     * cards so the change shows at once.
     */
    var showSecondaryText: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Replacing the list rebinds every card, which also re-runs the single-card width rule at the
     * end of bind, since that rule depends on the count.
     */
    var clips: List<ClipboardItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ClipViewHolder, position: Int) {
        holder.bind(clips[position])
    }

    override fun getItemCount() = clips.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClipViewHolder {
        return ClipViewHolder(ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Inner so that bind can read showSecondaryText and itemCount and call the adapter's
     * callbacks.
     */
    inner class ClipViewHolder(private val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once here because closing does not depend on which clip is bound; the expand and
            // pill listeners are set in bind instead, since they capture the clip.
            ViewUtils.setOnClick(binding.quickPasteCloseIcon, ::onCloseClicked)
        }

        private fun onCloseClicked(view: View?) {
            onRemoveClip()
        }

        private fun onExpandClicked(clip: ClipboardItem, view: View?) {
            onExpandMainClip(clip)
        }

        private fun onPillClicked(clip: ClipboardItem, view: View?) {
            onClickClip(clip)
        }

        fun bind(clip: ClipboardItem) {
            val (primaryText, secondaryText) = ClipTextFormatter.format(clip)

            // Primary text
            binding.emojiText.text = primaryText

            // Secondary text (if enabled)
            if (showSecondaryText && !clip.isMedia) {
                // INVISIBLE, unlike GONE, keeps the primary text's space in the layout while the
                // secondary text is shown.
                binding.title.text = secondaryText
                binding.emojiText.visibility = View.INVISIBLE
                binding.title.visibility = View.VISIBLE
            } else {
                binding.emojiText.visibility = View.VISIBLE
                binding.title.visibility = View.GONE
            }

            // Clip type icon, hidden for media clips
            binding.quickPasteClipboardIcon.isVisible = !clip.isMedia
            // The icon is set even when hidden; a type with no icon of its own gets resource 0
            // from getIconResource.
            binding.quickPasteClipboardIcon.setImageResource(QuickPasteView.getIconResource(clip))

            // Media preview
            binding.quickPasteMediaPreview.isVisible = clip.isMedia
            if (clip.isMedia) {
                val multi = MultiTransformation(CenterCrop(), RoundedCorners(10))
                // The signature ties the cached image to mediaKey, so a new key reloads even from
                // the same source. The same crop-and-round transform is applied to still images
                // and, through GifDrawableTransformation, to animated GIF frames.
                Glide.with(binding.quickPasteMediaPreview)
                    .load(clip.mediaSource)
                    .signature(ObjectKey(clip.mediaKey))
                    .transform(multi)
                    .transform(GifDrawable::class.java, GifDrawableTransformation(multi))
                    .placeholder(R.color.quick_paste_media_placeholder)
                    .into(binding.quickPasteMediaPreview)
            }

            // Expand button
            binding.quickPasteExpandIcon.isVisible = clip.isMainClip && !clip.isMedia
            // Re-registered on every bind because holders are recycled, and the lambda must
            // capture the clip bound now, not an earlier one.
            ViewUtils.setOnClick(binding.quickPasteExpandIcon) { view -> onExpandClicked(clip, view) }

            // Close button
            binding.quickPasteCloseIcon.isVisible = clip.isMainClip

            // Clickable content pill
            ViewUtils.setOnClick(binding.clPill) { view -> onPillClicked(clip, view) }

            // Update content width if there is only one clip
            binding.root.layoutParams = binding.root.layoutParams.apply {
                // A lone card fills the row; with two or more cards, each one wraps its content so
                // they scroll horizontally.
                width = if (itemCount == 1) ViewGroup.LayoutParams.MATCH_PARENT
                else ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
}
