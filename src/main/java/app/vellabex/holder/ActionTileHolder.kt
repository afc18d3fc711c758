/*
 * Binds one suggestion row into a card that has one action button, and sends a tap on the card or
 * on the button to the same item callback. The companion create inflates the layout, and the
 * constructor keeps the coroutine scope, the callback and the sizes for every later bind. Each
 * bind sets margins, listeners, text, colours and visibility, then hands the item and its image
 * views to AppSuggestionsAdapter.loadImage last.
 */
package app.vellabex.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setAnimationIfChanged
import app.extensions.setForegroundIfChanged
import app.extensions.setMargins
import app.ui.binding.LottieCardBinding2
import app.common.ViewUtils
import com.ixtebex.vellabex.AppSuggestionModel
import com.ixtebex.vellabex.AppSuggestionsAdapter
import com.ixtebex.vellabex.AppSuggestionsAdapter.AppSuggestionRecyclerViewModel
import com.ixtebex.vellabex.VellaBexView
import kotlinx.coroutines.CoroutineScope

class ActionTileHolder(
    private val binding: LottieCardBinding2,
    private val coroutineScope: CoroutineScope,
    private val fnOnClickItem: (AppSuggestionModel) -> Unit,
    private val sizes: VellaBexView.Sizes,
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(model: AppSuggestionRecyclerViewModel) {
        // Only the outer edges of the list get vertical margin: the first row gets it on top, the
        // last row on the bottom, and middle rows get zero. A one-item list is both first and
        // last, so it gets itemVerticalMargin on both sides.
        binding.root.setMargins(
            marginTop = if (model.isFirstItem) sizes.itemVerticalMargin else 0,
            marginBottom = if (model.isLastItem) sizes.itemVerticalMargin else 0,
        )

        binding.root.setForegroundIfChanged(model.style.foregroundColor)

        // Both listeners end in fnOnClickItem with the same item, so the row and the button act
        // alike for the caller.
        ViewUtils.setOnceClickListener(binding.root) { onTileClick(model) }
        ViewUtils.setOnceClickListener(binding.btnAction) { onActionClick(model) }

        // The divider is hidden under the last row only, so the list never ends on a separator
        // line.
        binding.vDivider.isVisible = !model.isLastItem

        binding.tvAppName.isVisible = true
        binding.tvAppName.text = model.item.brandOrEmpty
        binding.tvSubTitle.text = model.item.subtitleOrEmpty
        // An empty subtitle is hidden rather than shown as a blank line, which leaves the name
        // alone in the row.
        binding.tvSubTitle.isVisible = model.item.subtitleOrEmpty.isNotEmpty()

        binding.tvAppName.setTextColor(model.style.textColor)
        binding.tvSubTitle.setTextColor(model.style.textColor)
        binding.vDivider.setBackgroundColor(model.style.backgroundColor)
        // Corners are rounded only when the item has a preview image; otherwise the card is square
        // at 0f.
        binding.card.radius =
            if (AppSuggestionsAdapter.hasPreviewImage(model.item)) sizes.actionCornerRadius else 0f
        // The label is still set from the OrEmpty form, so a hidden button never keeps a previous
        // item's text.
        binding.btnAction.isVisible = model.item.hasInstallButtonText
        binding.btnAction.text = model.item.installButtonTextOrEmpty
        binding.btnAction.setTextColor(model.style.buttonTextColor)
        binding.btnAction.setBackgroundResource(model.style.buttonBackgroundRes)
        // Compact rows drop both standard spacers; the pair is always shown or hidden together.
        binding.vStandardPaddingTop.isVisible = !model.isVerticalCompact
        binding.vStandardPaddingBottom.isVisible = !model.isVerticalCompact

        // The animation is set before loadImage because the same view is passed to it as
        // loadingLottie.
        binding.lottiePromotedTile.setAnimationIfChanged(model.style.animationRes)
        AppSuggestionsAdapter.loadImage(
            model.item,
            coroutineScope,
            binding.ivAppIcon,
            null,
            loadingLottie = binding.lottiePromotedTile,
            previewLottie = binding.appIconPreviewLottie,
            errorPreview = binding.errorPreview,
        )
    }

    private fun onTileClick(model: AppSuggestionRecyclerViewModel) {
        fnOnClickItem(model.item)
    }

    private fun onActionClick(model: AppSuggestionRecyclerViewModel) {
        fnOnClickItem(model.item)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            coroutineScope: CoroutineScope,
            onClick: (AppSuggestionModel) -> Unit,
            sizes: VellaBexView.Sizes,
        ): ActionTileHolder {
            // The third argument, false, leaves attaching the view to RecyclerView; the parent is
            // used only for layout params.
            val binding =
                LottieCardBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return ActionTileHolder(binding, coroutineScope, onClick, sizes)
        }
    }
}
