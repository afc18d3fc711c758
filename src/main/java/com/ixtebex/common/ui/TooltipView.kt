/*
 * Shows a speech-bubble tooltip made of two sibling children in this ConstraintLayout: a text
 * container with a close icon, and a separate arrow image. setTooltipStyle sets the look. The init
 * block applies it once from the tooltipStyle XML attribute, and callers may apply it again later.
 * setPosition rewires both children's constraints so the arrow sits above or below the container,
 * at its left, center or right edge. Both methods work only on views reached through the inflated
 * binding, so the binding must exist before either one runs.
 */
package com.ixtebex.common.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.common.VoidAction
import common.setClickListener
import common.withAlpha
import app.ui.binding.PromoItemBinding
import app.extensions.setBackgroundTintIfChanged
import app.extensions.setImageTintIfChanged
import res.R
import app.keyboard.theme.KeyboardTheme
import display.DimenUtils

class TooltipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so the layout is inflated into this view before init calls
     * setTooltipStyle.
     */
    private val binding = PromoItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * value is the integer stored by the tooltipStyle XML attribute that init reads.
     */
    enum class TooltipStyle(val value: Int) {
        KEYBOARD_THEMED(0),
        BLUE_COLORED(1);

        companion object {
            @JvmStatic
            fun fromValue(value: Int) = TooltipStyle.entries.find { it.value == value } ?: KEYBOARD_THEMED
        }
    }

    /**
     * Each visible position names the side and edge where the arrow sits; HIDDEN removes the arrow
     * and lays out the container as for the bottom positions.
     */
    enum class TooltipPosition {
        TOP_LEFT, TOP_CENTER, TOP_RIGHT,
        BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT, HIDDEN
    }

    init {
        // Lets children draw outside their own bounds, so the arrow shifted by translationY in
        // setPosition is not clipped.
        clipChildren = false
        clipToPadding = false

        context.obtainStyledAttributes(attrs, R.styleable.TooltipView, 0, 0).let { attributes ->
            setTooltipStyle(TooltipStyle.fromValue(attributes.getInt(R.styleable.TooltipView_tooltipStyle, -1)))
            // The typed array is recycled only after the style value has been read from it.
            attributes.recycle()
        }
    }

    /**
     * marginDp is converted once and used only by the left and right variants, as the arrow's
     * distance from the parent's start or end edge; the center variants set both margins to 0.
     */
    fun setPosition(position: TooltipPosition, marginDp: Int = 18) {
        // HIDDEN only sets the arrow to GONE; the arrow still gets the BOTTOM_RIGHT constraints
        // below.
        binding.ivTooltipArrow.visibility = if (position == TooltipPosition.HIDDEN) GONE else VISIBLE

        // Update the constraint layout.
        binding.llTooltipContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            when (position) {
                TooltipPosition.TOP_LEFT,
                TooltipPosition.TOP_CENTER,
                TooltipPosition.TOP_RIGHT -> {
                    // For top positions the container hangs below the arrow, which the next block
                    // pins to the parent's top; topToTop is cleared so the container is not also
                    // pinned to the parent's top.
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    topToBottom = binding.ivTooltipArrow.id
                }
                TooltipPosition.BOTTOM_LEFT,
                TooltipPosition.BOTTOM_CENTER,
                TooltipPosition.BOTTOM_RIGHT,
                TooltipPosition.HIDDEN -> {
                    // For bottom positions and HIDDEN the container is pinned to the parent's top,
                    // and the arrow is then placed below it.
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    topToBottom = ConstraintLayout.LayoutParams.UNSET
                }
            }
        }

        // Update the triangle positions.
        binding.ivTooltipArrow.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Each branch assigns every constraint, both margins and the rotation, so nothing
                // from an earlier position survives a later call.
                val margin = DimenUtils.dpToPxInt(context, marginDp)
                when (position) {
                    TooltipPosition.TOP_LEFT -> {
                        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        endToEnd = ConstraintLayout.LayoutParams.UNSET
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        topToBottom = ConstraintLayout.LayoutParams.UNSET
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        leftMargin = margin
                        rightMargin = 0
                        // Top positions turn the arrow by 180 degrees; bottom positions leave it
                        // at 0.
                        rotation = 180F
                    }
                    TooltipPosition.TOP_CENTER -> {
                        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        topToBottom = ConstraintLayout.LayoutParams.UNSET
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        leftMargin = 0
                        rightMargin = 0
                        rotation = 180F
                    }
                    TooltipPosition.TOP_RIGHT -> {
                        bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        startToStart = ConstraintLayout.LayoutParams.UNSET
                        topToBottom = ConstraintLayout.LayoutParams.UNSET
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        leftMargin = 0
                        rightMargin = margin
                        rotation = 180F
                    }
                    TooltipPosition.BOTTOM_LEFT -> {
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.UNSET
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        topToBottom = binding.llTooltipContainer.id
                        topToTop = ConstraintLayout.LayoutParams.UNSET
                        leftMargin = margin
                        rightMargin = 0
                        rotation = 0F
                    }
                    TooltipPosition.BOTTOM_CENTER -> {
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        topToBottom = binding.llTooltipContainer.id
                        topToTop = ConstraintLayout.LayoutParams.UNSET
                        leftMargin = 0
                        rightMargin = 0
                        rotation = 0F
                    }
                    TooltipPosition.BOTTOM_RIGHT,
                    TooltipPosition.HIDDEN -> {
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        startToStart = ConstraintLayout.LayoutParams.UNSET
                        topToBottom = binding.llTooltipContainer.id
                        topToTop = ConstraintLayout.LayoutParams.UNSET
                        leftMargin = 0
                        rightMargin = margin
                        rotation = 0F
                    }
                }
                val translation = DimenUtils.dpToPx(context, 1F)
                // rotation and translationY here belong to the arrow view itself, not to its
                // layout params. A turned arrow (180) moves down by 1dp, toward the container
                // below it. An unturned arrow moves up by 1dp, toward the container above it.
                translationY = if (rotation > 0) translation else -translation
            }
        }
    }

    fun setCloseButtonListener(listener: VoidAction) {
        // The VoidAction is invoked with no arguments on each click of the close icon.
        binding.ivTooltipClose.setClickListener { listener() }
    }

    fun setText(text: CharSequence) {
        binding.textView1.text = text
    }

    fun setTooltipStyle(style: TooltipStyle) {
        // Each style sets the same five properties, so switching styles leaves nothing of the
        // previous one behind; the close icon's background tint is withAlpha(0.2F) of the colour
        // used for its icon.
        when (style) {
            TooltipStyle.KEYBOARD_THEMED -> {
                // KeyboardTheme colours are read as ints when this runs, so the tooltip keeps them
                // until setTooltipStyle is called again.
                binding.textView1.setTextColor(KeyboardTheme.colors.onSurface.colorInt)
                binding.ivTooltipArrow.setImageResource(R.drawable.tooltip_arrow_keyboard)
                binding.llTooltipContainer.setBackgroundResource(R.drawable.tooltip_bg_keyboard)
                binding.ivTooltipClose.setImageTintIfChanged(KeyboardTheme.colors.onSurface.colorInt)
                binding.ivTooltipClose.setBackgroundTintIfChanged(KeyboardTheme.colors.onSurface.colorInt.withAlpha(0.2F))
            }
            TooltipStyle.BLUE_COLORED -> {
                binding.textView1.setTextColor(Color.WHITE)
                binding.ivTooltipArrow.setImageResource(R.drawable.tooltip_arrow_blue)
                binding.llTooltipContainer.setBackgroundResource(R.drawable.tooltip_bg_blue)
                binding.ivTooltipClose.setImageTintIfChanged(Color.WHITE)
                binding.ivTooltipClose.setBackgroundTintIfChanged(Color.WHITE.withAlpha(0.2F))
            }
        }
    }

    companion object

}
