/*
 * Shows one app suggestion as a Lottie card tile and passes the suggestion's item to fnOnClickItem
 * when the card is tapped. bind picks large or small padding, margin and title padding from Sizes
 * by model.isLargeIcon and applies the style's colours and animation. It then resets the title to
 * Sizes.titleTextSize with no ellipsis before autoSizeTitle shrinks it. autoSizeTitle needs the
 * title's laid-out width, so while layout is pending it hands the work to a one-shot layout
 * listener. Sizes are searched against titlePaint, a private copy of the title's paint, and the
 * image is loaded through AppSuggestionsAdapter.loadImage in coroutineScope.
 */
package app.vellabex.holder

import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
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
import app.ui.binding.LottieCardBinding
import app.extensions.setAnimationIfChanged
import app.extensions.setMargins
import app.extensions.setForegroundIfChanged
import app.extensions.setHorizontalPadding
import app.extensions.setVerticalPadding
import kotlinx.coroutines.CoroutineScope
import app.common.ViewUtils

class AutoSizeTileViewHolder(
  private val binding: LottieCardBinding,
  private val coroutineScope: CoroutineScope,
  private val fnOnClickItem: (AppSuggestionModel) -> Unit,
  private val sizes: Sizes,
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * Trial sizes are measured on this copy, so the search never changes the title view's own paint;
   * findFittingTextSize overwrites textSize on every step.
   */
  private val titlePaint =
    TextPaint(binding.tvAppName.paint).apply { textSize = sizes.titleTextSize }

  fun bind(model: AppSuggestionRecyclerViewModel) {
    // The listener is set again on every bind so that a recycled holder reports the current
    // model's item, not an earlier one.
    ViewUtils.setClickListener(binding.root) { view -> onRootClick(model, view) }

    val verticalPadding: Int
    val cardMargin: Int
    val titleHorizontalPadding: Int
    if (model.isLargeIcon) {
      verticalPadding = sizes.largeVerticalPadding
      cardMargin = sizes.largeMargin
      titleHorizontalPadding = sizes.largeHorizontalPadding
    } else {
      verticalPadding = sizes.smallVerticalPadding
      cardMargin = sizes.smallMargin
      titleHorizontalPadding = sizes.smallHorizontalPadding
    }
    binding.llRoot.setVerticalPadding(verticalPadding)
    binding.previewContainer.setMargins(cardMargin, cardMargin, cardMargin, cardMargin)
    binding.tvAppName.isVisible = model.item.brandOrEmpty.isNotEmpty()
    binding.tvAppName.setTextColor(model.style.textColor)
    binding.tvAppName.text = model.item.brandOrEmpty
    binding.tvAppName.setHorizontalPadding(titleHorizontalPadding)
    binding.previewContainer.radius =
      if (AppSuggestionsAdapter.hasPreviewImage(model.item)) sizes.previewRadius else 0f
    binding.lottiePromotedTile.setAnimationIfChanged(model.style.animationRes)
    binding.root.setForegroundIfChanged(model.style.foregroundColor)

    // A recycled holder may still carry a shrunk size and end ellipsis from its last item, so both
    // are reset before the new title is fitted.
    binding.tvAppName.run {
      setTextSize(TypedValue.COMPLEX_UNIT_PX, sizes.titleTextSize)
      ellipsize = null
      autoSizeTitle()
    }

    binding.ivAppIcon.setSquircleEnabled(model.isLargeIcon)
    AppSuggestionsAdapter.loadImage(
      model.item,
      coroutineScope,
      binding.ivAppIcon,
      null,
      binding.lottiePromotedTile,
      binding.appIconPreviewLottie,
      binding.errorPreview,
    )
  }

  private fun onRootClick(model: AppSuggestionRecyclerViewModel, view: View) {
    fnOnClickItem(model.item)
  }

  /** Largest text size, in 0.5px steps, at which [text] fits into [numberOfLines] lines of [width]. */
  private fun findFittingTextSize(text: String, width: Int, numberOfLines: Int): Float {
    // For example, with titleTextSize 40, minTextSize 30 and width 100, text measuring 120 at 40px
    // is retried at 39.5, 39 and so on until it measures 100 or less. The lines are treated as one
    // strip of width * numberOfLines, so word breaks are not modelled. If no size above the
    // minimum fits, the loop ends and minTextSize itself is returned, and autoSizeTitle checks for
    // that exact value.
    var currentTextSize = sizes.titleTextSize
    val minTextSize = sizes.minTextSize
    while (currentTextSize > minTextSize) {
      titlePaint.textSize = currentTextSize
      val requiredWidth = titlePaint.measureText(text)
      if (requiredWidth <= width * numberOfLines) return currentTextSize
      currentTextSize -= 0.5f
    }
    return minTextSize
  }

  /**
   * Allows two lines, sizes the text so that its length fits twice the width, and lets the END
   * ellipsis cut off any overflow.
   */
  private fun fitSingleLineTitle(width: Int, text: String) {
    binding.tvAppName.maxLines = 2
    val fittingTextSize = findFittingTextSize(text, width, 2)
    binding.tvAppName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fittingTextSize)
    binding.tvAppName.ellipsize = TextUtils.TruncateAt.END
  }

  /**
   * The width and padding read here are only valid after layout. If the view is not laid out yet,
   * or a layout is pending, the fitting waits for the next layout change.
   */
  private fun TextView.autoSizeTitle() {
    if (!isLaidOut || isLayoutRequested) {
      addOnLayoutChangeListener(
        object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
          ) {
            // The listener removes itself first, so each registration runs once and does not fire
            // again on later layout changes.
            view.removeOnLayoutChangeListener(this)
            val text = this@autoSizeTitle.text?.toString().orEmpty()
            if (text.isEmpty()) return
            // Any title containing a space goes to two-line mode. A single word shrinks on one
            // line unless only the minimum size is reached: for example, "Foo Bar" gets two lines,
            // while a word that fits at 36px stays on one line at 36px.
            val hasSpace = text.contains(' ')
            val width = width - paddingLeft - paddingRight
            val fittingTextSize = findFittingTextSize(text, width, 1)
            when {
              hasSpace -> fitSingleLineTitle(width, text)
              fittingTextSize == sizes.minTextSize -> fitSingleLineTitle(width, text)
              else -> setTextSize(TypedValue.COMPLEX_UNIT_PX, fittingTextSize)
            }
          }
        }
      )
      // Returning here keeps the fitting from running on a width that is still stale.
      return
    }
    val text = this@autoSizeTitle.text?.toString().orEmpty()
    if (text.isEmpty()) return
    val hasSpace = text.contains(' ')
    val width = width - paddingLeft - paddingRight
    val fittingTextSize = findFittingTextSize(text, width, 1)
    when {
      hasSpace -> fitSingleLineTitle(width, text)
      fittingTextSize == sizes.minTextSize -> fitSingleLineTitle(width, text)
      else -> setTextSize(TypedValue.COMPLEX_UNIT_PX, fittingTextSize)
    }
  }

  companion object FACTORY {
    fun create(
      parent: ViewGroup,
      coroutineScope: CoroutineScope,
      onClick: (AppSuggestionModel) -> Unit,
      sizes: Sizes,
    ): AutoSizeTileViewHolder {
      // attachToRoot is false because RecyclerView attaches the item view itself.
      val binding = LottieCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return AutoSizeTileViewHolder(binding, coroutineScope, onClick, sizes)
    }
  }
}
