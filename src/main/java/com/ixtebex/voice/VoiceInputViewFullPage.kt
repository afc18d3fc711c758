/*
 * Sizes the full-page voice input panel to a height given by its caller. All sizes are read from
 * resources once, at construction. updateLayout first switches the toggle row and its labels
 * between compact and large sizes, then sets the heights of the root and the keyboard spacer.
 */
package com.ixtebex.voice

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.keyboard.ImeService
import app.res.Dimens
import app.settings.KeyboardSettings
import app.ui.binding.VoiceInputViewFullPageBinding

class VoiceInputViewFullPage(cxt: Context, attrs: AttributeSet) : FrameLayout(cxt, attrs) {
  val binding = VoiceInputViewFullPageBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * Subtracted from the final height, so the root ends up this much shorter than the space it is
   * given.
   */
  private val fullPadding = resources.getDimensionPixelSize(Dimens.voice_full_page_padding)
  private val heightThreshold =
      resources.getDimensionPixelSize(Dimens.voice_compact_height_threshold)
  private val smallToggleHeight = resources.getDimensionPixelSize(Dimens.voice_toggle_height_small)
  private val largeToggleHeight = resources.getDimensionPixelSize(Dimens.voice_toggle_height_large)
  private val smallTopMargin = resources.getDimensionPixelSize(Dimens.voice_toggle_margin_top_small)
  private val largeTopMargin = resources.getDimensionPixelSize(Dimens.voice_toggle_margin_top_large)

  // Below the height threshold the toggle and its labels use the compact sizes.
  private fun setToggleButtonPadding(height: Int) {
    val params = binding.llVoiceToggle.layoutParams as ConstraintLayout.LayoutParams
    params.height = if (height < heightThreshold) smallToggleHeight else largeToggleHeight
    // The toggle keeps this view's own left, right and bottom margins, or 0 where its layout
    // params carry no margins; only the top margin switches size.
    val currentParams = layoutParams as? ViewGroup.MarginLayoutParams
    val leftMargin = currentParams?.leftMargin ?: 0
    val topMargin = if (height < heightThreshold) smallTopMargin else largeTopMargin
    val rightMargin = currentParams?.rightMargin ?: 0
    val bottomMargin = currentParams?.bottomMargin ?: 0
    params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
    binding.llVoiceToggle.layoutParams = params
    // A height equal to the threshold counts as large and gets 14sp; one pixel below it gets 11sp.
    val textSize = if (height < heightThreshold) 11f else 14f
    binding.tvToggleOptionStart.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    binding.tvToggleOptionEnd.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    binding.tvToggleCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
  }

  fun updateLayout(height: Int, deshSoftKeyboard: ImeService) {
    setToggleButtonPadding(height)
    val calculatedKeyboardHeight =
        (deshSoftKeyboard.resources.getDimension(Dimens.keyboard_height) *
                KeyboardSettings.getInstance().getSizeMultiplierForRes(deshSoftKeyboard.resources)
                    )
            .toInt()
    // A height of 0 falls back to the default full-page height, but the toggle has already been
    // sized for 0, so it gets compact sizes whenever the threshold is positive.
    val finalHeight =
        if (height == 0) resources.getDimensionPixelSize(Dimens.voice_full_page_default_height)
        else height
    binding.root.layoutParams.height = finalHeight - fullPadding
    // The spacer takes keyboard_height scaled by the size multiplier, truncated; 200px times 1.2
    // gives 240px.
    binding.vKeyboardSpacer.layoutParams.height = calculatedKeyboardHeight
  }
}
