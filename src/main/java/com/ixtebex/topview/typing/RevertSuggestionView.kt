/*
 * Shows one reverted-suggestion item as a text row whose start icon and text come from the given
 * state, and sends that same state back to the view model when the row is tapped. Call
 * setViewModel before the row can be tapped, because the click handler reads the lateinit field.
 */
package com.ixtebex.topview.typing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FrameEmojiBinding
import com.ixtebex.topview.TopViewState.RevertedSuggestionState
import com.ixtebex.topview.TopViewViewModel
import app.common.ViewUtils
import res.R

class RevertSuggestionView(cxt: Context, attrs: AttributeSet) :
    ConstraintLayout(cxt, attrs) {
    /**
     * Inflates the frame layout with this view as its parent.
     */
    private val binding: FrameEmojiBinding =
        FrameEmojiBinding.inflate(LayoutInflater.from(getContext()), this)

    private lateinit var topViewViewModel: TopViewViewModel

    fun setViewModel(topViewViewModel: TopViewViewModel) {
        this.topViewViewModel = topViewViewModel
    }

    fun setState(state: RevertedSuggestionState) {
        when (state) {
            // Clears only the text, so a start icon set by an earlier state stays shown.
            RevertedSuggestionState.Empty ->
                binding.emojiText.text = ""
            is RevertedSuggestionState.RevertWordSuggestion -> {
                binding.emojiText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    AppCompatResources.getDrawable(context, R.drawable.ic_suggestion),
                    null, null, null
                )
                binding.emojiText.text = state.wordEn
            }
            is RevertedSuggestionState.GestureBackspace -> {
                binding.emojiText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    AppCompatResources.getDrawable(context, R.drawable.ic_undo), null, null, null
                )
                binding.emojiText.text = state.wordToRevert
            }
        }
        // Rebinds the listener on every call, so a tap reports the latest state, Empty included.
        ViewUtils.setOnClick(binding.flItem) { topViewViewModel.onRevertStateAction(state) }
    }

    companion object
}
