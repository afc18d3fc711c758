/*
 * Hosts a tooltip and links it to a writing assistant controller. bindController sets the text,
 * anchors the tooltip at the bottom right with an arrow margin, and sends close-button taps to
 * controller.dismissTooltip.
 */
package com.ixtebex.topview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.StringRes
import app.ui.binding.TooltipHostBinding
import com.ixtebex.common.ui.TooltipView
import com.ixtebex.writingassistant.WritingAssistantController2
import talrerel.TalreRel

class WritingAssistantIconTooltipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: TooltipHostBinding = TooltipHostBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Gives 43 when the voice typing feature is available and 4 otherwise; the value becomes the
     * tooltip's arrow margin.
     */
    private fun getArrowMarginDp(): Int {
        return if (
            TalreRel.isAvailable(TalreRel.Feature.ANY_VOICE_TYPING)
        ) 43 else 4
    }

    fun bindController(controller: WritingAssistantController2) {
        binding.tooltip.setText(context.getString(StringRes.writing_assistant_tooltip))
        binding.tooltip.setPosition(TooltipView.TooltipPosition.BOTTOM_RIGHT, getArrowMarginDp())
        binding.tooltip.setCloseButtonListener {
            controller.dismissTooltip()
        }
    }
}
