/*
 * Inflates an image-and-text row into this FrameLayout and forwards taps on its close icon to a
 * FenviRenController. bindViewModel must be called before the close icon reacts, and
 * setDescription fills the row's text.
 */
package com.ixtebex.fenviren

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ImageTextRowBinding
import app.common.ViewUtils
import app.fenviren.FenviRenController

class FenviRenView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ImageTextRowBinding =
        ImageTextRowBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var viewModel: FenviRenController

    /**
     * Binds the feature prompt's view model.
     *
     * @param viewModel The view model that handles closing the prompt.
     */
    fun bindViewModel(viewModel: FenviRenController) {
        this.viewModel = viewModel
        binding.run {
            // The handler receives the controller passed in here, not the stored field, so
            // rebinding installs a new listener for the new controller.
            ViewUtils.setClickListener(ivClose) { onCloseClicked(viewModel, it) }
        }
    }

    fun setDescription(description: String) {
        binding.textView.text = description
    }

    companion object {

        /**
         * Static so the listener holds only the controller and the tapped view, not the
         * FenviRenView instance.
         */
        private fun onCloseClicked(vm: FenviRenController, view: View) {
            vm.dismissPrompt()
        }
    }
}
