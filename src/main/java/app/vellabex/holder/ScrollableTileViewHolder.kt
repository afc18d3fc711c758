/*
 * Shows one app suggestion as a scrollable score card whose height comes from Sizes according to
 * the compact flag, and passes the item to fnOnClickItem when the card is tapped. Title, subtitle
 * and description are each hidden when their text is empty. updateTitleLines shares the line
 * budget between title and subtitle. When a description is present, both get the same limit.
 * Otherwise the title is first given the larger limit, measured just before drawing, and the
 * limits are then assigned again from the title's actual line count.
 */
package app.vellabex.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixtebex.vellabex.AppSuggestionModel
import com.ixtebex.vellabex.AppSuggestionsAdapter
import com.ixtebex.vellabex.AppSuggestionsAdapter.AppSuggestionRecyclerViewModel
import com.ixtebex.vellabex.VellaBexView.Sizes
import app.ui.binding.ScoreCardBinding
import app.extensions.setAnimationIfChanged
import app.extensions.setForegroundIfChanged
import app.extensions.setHeight
import kotlinx.coroutines.CoroutineScope
import app.common.ViewUtils

class ScrollableTileViewHolder(
  private val binding: ScoreCardBinding,
  private val coroutineScope: CoroutineScope,
  private val compact: Boolean,
  private val fnOnClickItem: (AppSuggestionModel) -> Unit,
  private val sizes: Sizes,
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(model: AppSuggestionRecyclerViewModel) {
    binding.root.run {
      setHeight(if (compact) sizes.compactHeight else sizes.height)
      ViewUtils.setClickListener(this) { view -> onRootClick(model, view) }
    }
    // This radius and the image container's radius below are both non-zero only when the item has
    // a preview image.
    binding.container.radius =
      if (AppSuggestionsAdapter.hasPreviewImage(model.item)) sizes.cardRadius else 0f

    binding.title.setTextColor(model.style.textColor)
    binding.subtitle.setTextColor(model.style.textColor)
    binding.divider.run {
      setBackgroundColor(model.style.dividerColor)
      alpha = model.style.dividerAlpha
    }
    binding.horizontalScrollableTileImageContainer.radius =
      if (AppSuggestionsAdapter.hasPreviewImage(model.item)) sizes.imageRadius else 0f
    binding.title.isVisible = model.item.brandOrEmpty.isNotEmpty()
    binding.subtitle.isVisible = model.item.subtitleOrEmpty.isNotEmpty()
    binding.description.isVisible = model.item.descriptionOrEmpty.isNotEmpty()

    binding.subtitle.text = model.item.subtitleOrEmpty
    binding.title.text = model.item.brandOrEmpty
    binding.description.text = model.item.descriptionOrEmpty

    // The trailing spacer is shown only after the last item.
    binding.paddingEnd.isVisible = model.isLastItem
    // Empty cards hide the image container entirely.
    binding.horizontalScrollableTileImageContainer.isGone = model.item.isEmptyCard

    // This runs after the texts are set, because the line split depends on the current title.
    updateTitleLines(model.item)
    binding.imageLoadingLottie.setAnimationIfChanged(model.style.animationRes)
    binding.container.setForegroundIfChanged(model.style.foregroundColor)

    AppSuggestionsAdapter.loadImage(
      model.item,
      coroutineScope,
      binding.imageView,
      null,
      binding.imageLoadingLottie,
      binding.previewLottie,
      binding.errorPreview,
    )
  }

  private fun onRootClick(model: AppSuggestionRecyclerViewModel, view: View) {
    fnOnClickItem(model.item)
  }

  /**
   * Compact cards use limits of 1 and 2 lines, normal cards 2 and 3.
   */
  private fun updateTitleLines(model: AppSuggestionModel) {
    val maxLines = if (compact) 1 else 2
    val maxLinesForce = if (compact) 2 else 3
    if (model.descriptionOrEmpty.isNotEmpty()) {
      binding.title.maxLines = maxLines
      binding.subtitle.maxLines = maxLines
    } else {
      // Line count is only known once the title has been measured
      binding.title.maxLines = maxLinesForce
      // doOnPreDraw runs once, after layout, so lineCount reflects the title measured under
      // maxLinesForce.
      binding.title.doOnPreDraw { view -> view.updateLines(maxLines, maxLinesForce) }
    }
  }

  /**
   * The receiver is the title passed in by doOnPreDraw, and a view that is not a TextView leaves
   * the limits unchanged. For example, for a normal card whose title wraps to two lines, the title
   * keeps 3 lines and the subtitle gets 2. For a one-line title, the title gets 2 and the subtitle
   * 3.
   */
  private fun View.updateLines(maxLines: Int, maxLinesForce: Int) {
    val result = (this as? TextView)?.lineCount
    if (result == null) return
    if (result > 1) {
      binding.title.maxLines = maxLinesForce
      binding.subtitle.maxLines = maxLines
    } else {
      binding.title.maxLines = maxLines
      binding.subtitle.maxLines = maxLinesForce
    }
  }

  companion object FACTORY {
    fun create(
      parent: ViewGroup,
      compact: Boolean,
      coroutineScope: CoroutineScope,
      onClick: (AppSuggestionModel) -> Unit,
      sizes: Sizes,
    ): ScrollableTileViewHolder {
      val binding = ScoreCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      // create takes compact before coroutineScope, while the constructor takes coroutineScope
      // first.
      return ScrollableTileViewHolder(binding, coroutineScope, compact, onClick, sizes)
    }
  }
}
