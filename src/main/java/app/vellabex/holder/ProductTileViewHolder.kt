/*
 * Shows one app suggestion as a product card with caption, subtitle, an optional description and a
 * divider, and passes the item to fnOnClickItem when the card is tapped. The constructor's
 * showDescription flag controls whether the description is shown for every card this holder binds.
 * isFirstItem and isLastItem decide the outer padding and whether the divider is shown. The image
 * and its loading animation go through AppSuggestionsAdapter.loadImage in coroutineScope.
 */
package app.vellabex.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixtebex.vellabex.AppSuggestionModel
import com.ixtebex.vellabex.AppSuggestionsAdapter
import com.ixtebex.vellabex.AppSuggestionsAdapter.AppSuggestionRecyclerViewModel
import com.ixtebex.vellabex.VellaBexView.Sizes
import app.ui.binding.LottieCardBinding4
import app.extensions.setAnimationIfChanged
import app.extensions.setForegroundIfChanged
import kotlinx.coroutines.CoroutineScope
import app.common.ViewUtils

class ProductTileViewHolder(
  private val binding: LottieCardBinding4,
  private val coroutineScope: CoroutineScope,
    private val sizes: Sizes,
  private val showDescription: Boolean,
  private val fnOnClickItem: (AppSuggestionModel) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(model: AppSuggestionRecyclerViewModel) {
    binding.root.setForegroundIfChanged(model.style.foregroundColor)
    // The listener is set again on every bind so that a recycled holder reports the current
    // model's item.
    ViewUtils.setClickListener(binding.root) { view -> onRootClick(model, view) }

      binding.captionText.run {
        setTextColor(model.style.textColor)
        text = model.item.brandOrEmpty
      }
      binding.hDivider.setBackgroundColor(model.style.hDividerColor)
      // No divider follows the last item.
      binding.hDivider.isVisible = !model.isLastItem
      // The corners are rounded only when the item has a preview image, and the radius is reset to
      // 0 otherwise, so a recycled card does not keep an earlier radius.
      binding.cardContainer.radius =
        if (AppSuggestionsAdapter.hasPreviewImage(model.item)) sizes.productCardRadius else 0f
      binding.subtitleText.run {
        text = model.item.subtitleOrEmpty
      }
      (binding.description as? TextView)?.run {
        text = model.item.descriptionOrEmpty
      }

      binding.description.isVisible = showDescription

      // The item derives its subtitle colour from the style's text colour.
      binding.subtitleText.setTextColor(model.item.measureSubtitleColor(model.style.textColor))

      // For example, with padding 16 the first item gets (16, 0, 0, 0), the last gets (0, 0, 16,
      // 0), and a lone item gets (16, 0, 16, 0). Middle items get all zeros, which also clears
      // padding left over from an earlier bind.
      val padding = sizes.horizontalPadding
      val left = if (model.isFirstItem) padding else 0
      val right = if (model.isLastItem) padding else 0
      binding.root.setPadding(left, 0, right, 0)

      binding.imageLoadingLottie.setAnimationIfChanged(model.style.animationRes)

      AppSuggestionsAdapter.loadImage(
      model.item,
      coroutineScope,
      binding.ivProductImage,
      null,
      binding.imageLoadingLottie,
      binding.previewLottie,
      binding.errorPreview,
    )
  }

  private fun onRootClick(model: AppSuggestionRecyclerViewModel, view: View) {
    fnOnClickItem(model.item)
  }

  companion object FACTORY {
    fun create(
      parent: ViewGroup,
      coroutineScope: CoroutineScope,
      onClick: (AppSuggestionModel) -> Unit,
      sizes: Sizes,
      showDescription: Boolean,
    ): ProductTileViewHolder {
      val binding = LottieCardBinding4.inflate(LayoutInflater.from(parent.context), parent, false)
      // The constructor takes its arguments in a different order from create: sizes comes before
      // showDescription, and onClick comes last.
      return ProductTileViewHolder(binding, coroutineScope, sizes, showDescription, onClick)
    }
  }
}
