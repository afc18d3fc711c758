/*
 * Binds a suggestion into a promoted card with HTML-styled title and caption, per-item colours, an
 * optionally auto-sized title and a choice of placing the subtitle block above or below the title.
 * bind runs in a fixed order: margins and click, then text and colours, then the title's line
 * limit and size, then the child order inside contentLayout, then images. The subtitle icon is
 * loaded through Glide, and the product image goes through AppSuggestionsAdapter.loadImage. A tap
 * anywhere on the card sends the item to fnOnClickItem. The constructor takes sizes before the
 * callback, the reverse of create's parameters.
 */
package app.vellabex.holder

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setAnimationIfChanged
import app.extensions.setForegroundIfChanged
import app.res.Colors
import app.ui.binding.AnimatedCardBinding
import app.common.ViewUtils
import com.bumptech.glide.Glide
import com.ixtebex.vellabex.AppSuggestionModel
import com.ixtebex.vellabex.AppSuggestionsAdapter
import com.ixtebex.vellabex.AppSuggestionsAdapter.AppSuggestionRecyclerViewModel
import com.ixtebex.vellabex.VellaBexView
import kotlinx.coroutines.CoroutineScope

class PromotedTileHolder(
    private val binding: AnimatedCardBinding,
    private val coroutineScope: CoroutineScope,
    private val sizes: VellaBexView.Sizes,
    private val fnOnClickItem: (AppSuggestionModel) -> Unit,
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(model: AppSuggestionRecyclerViewModel) {
        val context = binding.root.context
        // Outer edges use firstItemMargin and inner edges itemMargin. The first card gets
        // firstItemMargin at its start and the last card at its end, and a single card gets it on
        // both sides.
        val startMargin = if (model.isFirstItem) {
            sizes.firstItemMargin
        } else {
            sizes.itemMargin
        }
        val endMargin = if (model.isLastItem) {
            sizes.firstItemMargin
        } else {
            sizes.itemMargin
        }
        // The cast needs the parent to supply MarginLayoutParams. Top is always 0 and bottom is
        // sizes.bottomMargin for every card.
        binding.root.layoutParams =
            (binding.root.layoutParams as MarginLayoutParams).apply {
                setMargins(startMargin, 0, endMargin, sizes.bottomMargin)
            }
        binding.root.setForegroundIfChanged(model.style.foregroundColor)
        ViewUtils.setOnceClickListener(binding.root) { fnOnClickItem(model.item) }
        // Child views are clipped to the root's outline, so the image cannot draw past the card's
        // shape.
        binding.root.clipToOutline = true

        // toText parses the strings as HTML, so markup in the brand or subtitle shows as styling,
        // not as literal tags.
        binding.titleText.text = model.item.brandOrEmpty.toText()
        binding.captionText.text = model.item.subtitleOrEmpty.toText()
        // Each measure call gets a default colour, a resource colour for the containers and black
        // for the text, and its result is applied as is.
        binding.titleText.setBackgroundColor(
            model.item.measureNameContainerColor(
                ContextCompat.getColor(context, Colors.titleBackground),
            ),
        )
        binding.titleText.setTextColor(model.item.measureNameColor(Color.BLACK))
        binding.captionText.setTextColor(model.item.measureSubtitleColor(Color.BLACK))
        binding.subtitleContainer.setBackgroundColor(
            model.item.measureSubtitleContainerColor(
                ContextCompat.getColor(context, Colors.subtitleContainerBackground),
            ),
        )
        // The block shows when either an icon URL or subtitle text is present, and is hidden only
        // when both are empty.
        binding.subtitleContainer.isVisible =
            !model.item.subtitleIcon.isNullOrEmpty() || model.item.subtitleOrEmpty.isNotEmpty()
        // This must follow the visibility line above, since it reads it. The title gets 3 lines
        // alone and 2 when it shares space with the subtitle block.
        binding.titleText.maxLines = if (binding.subtitleContainer.isVisible) 2 else 3
        // The flag is a nullable Boolean, so null is treated like false.
        if (model.item.enableBrandAutoResize == true) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.titleText,
                sizes.autoSizeMin,
                sizes.maxTextSize,
                sizes.autoSizeStep,
                TypedValue.COMPLEX_UNIT_PX,
            )
        } else {
            // Auto-size is turned off and the size reset to maxTextSize explicitly, because a
            // recycled title view could still hold uniform auto-size from an earlier card.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                binding.titleText,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE,
            )
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizes.maxTextSize.toFloat())
        }

        // bringToFront moves a child to the end of contentLayout's child order. A bottom-aligned
        // subtitle found first is moved after the title; otherwise a title found first is moved
        // last. The index check leaves a view that is already last where it is.
        if (model.item.isBottomAlignedSubtitle == true) {
            if (binding.contentLayout.indexOfChild(binding.subtitleContainer) == 0) {
                binding.subtitleContainer.bringToFront()
            }
        } else {
            if (binding.contentLayout.indexOfChild(binding.titleText) == 0) {
                binding.titleText.bringToFront()
            }
        }

        binding.imageLoadingLottie.setAnimationIfChanged(model.style.animationRes)

        // The icon is hidden for a null or empty URL, but the Glide calls below still run for it.
        binding.subtitleIcon.isVisible = !model.item.subtitleIcon.isNullOrEmpty()

        binding.divider.isVisible = model.item.enableSubtitleContainerBorder == true

        // Clearing the recycled ImageView cancels any Glide request from an earlier card, so a
        // late result cannot land on this card.
        Glide.with(context).clear(binding.subtitleIcon)
        Glide
            .with(context)
            .load(model.item.subtitleIcon)
            .into(binding.subtitleIcon)
        // null takes the slot where SearchBarHolder passes its footer frame.
        AppSuggestionsAdapter.loadImage(
            model.item,
            coroutineScope,
            binding.ivProductImage,
            null,
            loadingLottie = binding.imageLoadingLottie,
            previewLottie = binding.previewLottie,
            errorPreview = binding.errorPreview,
        )
    }

    /**
     * Legacy mode separates block-level HTML elements with two newlines.
     */
    private fun String.toText(): CharSequence {
        return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            coroutineScope: CoroutineScope,
            onClick: (AppSuggestionModel) -> Unit,
            sizes: VellaBexView.Sizes,
        ): PromotedTileHolder {
            val binding =
                AnimatedCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            return PromotedTileHolder(binding, coroutineScope, sizes, onClick)
        }
    }
}
