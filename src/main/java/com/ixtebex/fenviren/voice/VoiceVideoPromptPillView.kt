package com.ixtebex.fenviren.voice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.IncludeRowBinding
import com.ixtebex.topview.TopViewViewModel
import app.common.ViewUtils

/** The pill prompting the user to watch a video about voice input. */
class VoiceVideoPromptPillView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // The two-argument inflate attaches the row to this layout, so the view needs no separate
    // addView.
    private val binding: IncludeRowBinding =
        IncludeRowBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Sets the keyboard top view view model.
     *
     * @param vm The top view view model.
     */
    fun setViewModel(vm: TopViewViewModel) {
        // Calling this again replaces both listeners, so only the latest view model receives
        // clicks.
        binding.run { ViewUtils.setClickListener(ivClose) { onCloseClicked(vm, it) } }
        binding.run { ViewUtils.setClickListener(clPill) { onPillClicked(vm, it) } }
    }

    companion object {

        /**
         * The clicked view is unused; the close button only dismisses the pill, while the pill
         * body runs its action.
         */
        private fun onCloseClicked(vm: TopViewViewModel, view: View) {
            vm.dismissPill()
        }

        private fun onPillClicked(vm: TopViewViewModel, view: View) {
            vm.onPillAction()
        }
    }
}
