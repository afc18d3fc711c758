/*
 * A FrameLayout that shows one icon and decorates it with a background, ripple, red dot or
 * highlight animation according to an IconState. The init block reads the icon, the
 * rounded-background flag and two tint colors from XML attributes, then applies NORMAL. Each
 * setState call first resets every decoration, shows either the rounded background or the ripple,
 * and then applies the tint that matches that choice. bindIconState instead shows a quick message
 * drawable without tint, and appliedTint records the last tint so setState rebuilds it only when
 * it changes.
 */
package com.ixtebex.topview

import app.menu.IconState
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.keyboard.theme.KeyboardTheme
import app.res.ResourceIds2
import app.ui.binding.TopViewIconBinding
import com.ixtebex.common.ui.inflate.LazyView
import com.ixtebex.quickmessages.QuickMessageController

@SuppressLint("CustomViewStyleable")
class TopViewIcon @JvmOverloads constructor(
    cxt: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(cxt, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view.
     */
    private val binding: TopViewIconBinding = TopViewIconBinding.inflate(LayoutInflater.from(context), this, true)
    private var enabled = false
    /**
     * Zero until an icon is set, which lets setIcon skip reloading the same resource.
     */
    private var iconRes = 0
    private var roundedBg = false

    /**
     * Last color pushed into ivIcon.imageTintList, or null when none is applied.
     */
    private var appliedTint: Int? = null
    /**
     * Both tints are read in init with a default of 0, so after construction neither is null.
     */
    private var roundedTint: Int? = null
    private var normalTint: Int? = null

    /**
     * Views that are LazyView are inflated before being shown; other views are only made visible.
     */
    private fun setLottieHighlightedState(lazyView: View) {
        (lazyView as? LazyView)?.inflate(View::class.java)
        lazyView.visibility = VISIBLE
    }

    fun bindIconState(
        iconDrawable: Drawable?,
        iconState: TopViewState.QuickMessageState.CollapsedIconState,
        onAnimCallIdSeen: (Long) -> Unit
    ) {
        binding.apply {
            ivIcon.setImageDrawable(iconDrawable)
            val currentAnimCallId = iconState.quickMessageCollapsedAnimCallId
            // The animation plays once per call id: if the seen id is 4 and the current id is 5,
            // it plays and reports 5, and a later bind with both at 5 skips it.
            if (iconState.seenQuickMessageCollapsedAnimCallId != currentAnimCallId) {
                QuickMessageController.playAnimation(ivIcon, iconState.quickMessageIconAnimation)
                onAnimCallIdSeen(currentAnimCallId)
            }
            // Clearing the tint list leaves the quick message drawable in its own colors; the
            // stored applied tint is reset too, so a later setState reapplies its tint.
            ivIcon.imageTintList = null
            appliedTint = null
        }
    }

    fun setHasRoundedBg(hasRoundedBg: Boolean) {
        // Only stored here; the background and tint change on the next setState.
        this.roundedBg = hasRoundedBg
    }

    fun setIcon(iconRes: Int) {
        if (this.iconRes != iconRes) {
            this.iconRes = iconRes
            binding.ivIcon.setImageResource(iconRes)
        }
    }

    fun setState(iconState: IconState) {
        binding.apply {
            ivIcon.clearColorFilter()
            // Every decoration is hidden first, so nothing from the previous state remains.
            ivBackground.isVisible = false
            normalRipple.isVisible = false
            chatbotHighlightLottieView.isVisible = false
            unifiedMenuHighlightLottie.isVisible = false
            vNew.isVisible = false
            // Exactly one of the ripple and the rounded background is shown, chosen by roundedBg.
            normalRipple.isVisible = !roundedBg
            ivBackground.isVisible = roundedBg
            enabled = iconState.isEnabled
            // Disabled states dim the icon to half opacity.
            ivIcon.alpha = if (iconState.isEnabled) 1F else 0.5F
            when (iconState) {
                // These states keep only the reset decorations and the alpha set above.
                IconState.NORMAL,
                IconState.UNSUPPORTED,
                IconState.DISABLED_NO_ACTION,
                IconState.DISABLED_FOR_FIELD -> Unit

                IconState.ICON_HIGHLIGHT -> {
                    setLottieHighlightedState(unifiedMenuHighlightLottie)
                    if (roundedBg) {
                        // This filter lasts until the next setState clears it at the top.
                        ivIcon.setColorFilter(KeyboardTheme.colors.topViewIconsHighlightColor.colorInt)
                    }
                }

                IconState.RED_DOT_HIGHLIGHT -> {
                    vNew.isVisible = true
                }

                IconState.CHAT_BOT_HIGHLIGHT -> {
                    setLottieHighlightedState(chatbotHighlightLottieView)
                }
            }
            // With roundedBg true, roundedTint is chosen. If it equals appliedTint, the tint list
            // is left untouched.
            val iconTintColor = if (roundedBg) roundedTint else normalTint
            if (iconTintColor != appliedTint) {
                appliedTint = iconTintColor
                ivIcon.imageTintList = iconTintColor?.let { ColorStateList.valueOf(it) }
            }
        }
    }
    /**
     * Declared after all fields, so their initializers have already run; placed earlier, the field
     * defaults would overwrite the tints read here.
     */
    init {
        enabled = true
        val customStyle = context.obtainStyledAttributes(attrs, ResourceIds2.TopViewIcon, 0, 0)
        val index = customStyle.getResourceId(ResourceIds2.TopViewIcon_icon, 0)
        // If the attribute is missing this passes 0, which matches the initial iconRes, so no
        // image is loaded.
        setIcon(index)
        setHasRoundedBg(customStyle.getBoolean(ResourceIds2.TopViewIcon_hasRoundedBg, false))
        val tintStyle = getContext().obtainStyledAttributes(
            attrs, ResourceIds2.IconTint, 0, 0
        )
        roundedTint = tintStyle.getColor(ResourceIds2.IconTint_roundedTint, 0)
        normalTint = tintStyle.getColor(ResourceIds2.IconTint_normalTint, 0)
        tintStyle.recycle()
        customStyle.recycle()
        // Sets up the decorations and tint before any caller sets a state.
        setState(IconState.NORMAL)
    }
}
