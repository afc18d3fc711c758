/*
 * Renders one quick message: bindQuickMessage sets the HTML preview text, shows either the image
 * view with the end spacer or the start spacer, and shows the icon card on one side while clearing
 * the other. Taps on the image view call refresh and taps on the pill call sendCurrent(false) on
 * the controller given to setController; until that call, taps do nothing. playIconAnimation
 * relies on the visibility that bindQuickMessage left on the two cards.
 */
package com.ixtebex.quickmessages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import app.common.ViewUtils
import app.ui.binding.CardAnimationBinding
import app.ui.binding.DualCardBinding

/** Quick-messages bar. Inflates [DualCardBinding] and renders the message preview,
 *  left/right card icons, spacers, and close button; clicks are forwarded to [QuickMessageController]. */
class QuickMessageView @JvmOverloads constructor(
    cxt: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(cxt, attrs, defStyleAttr) {

    private val binding: DualCardBinding = DualCardBinding.inflate(LayoutInflater.from(context), this)
    private var controller: QuickMessageController? = null

    init {
        ViewUtils.setSafeClickListener(binding.imageView) { controller?.refresh() }
        ViewUtils.setSafeClickListener(binding.clPill) { controller?.sendCurrent(false) }
        // Android's View.setOnClickListener marks the view clickable even when given null, so taps
        // on the root are consumed without any action.
        binding.root.setOnClickListener(null)
    }

    /** Plays [animation] on the left card if it is visible, otherwise on the right card. */
    fun playIconAnimation(animation: QuickMessages.Companion.AnimationType) {
        // The left card is checked first; when neither card is visible, as after binding a message
        // without an icon, the right card's icon view is animated anyway.
        val group = if (binding.leftCard.root.visibility == View.VISIBLE) binding.leftCard else binding.rightCard
        QuickMessageController.playAnimation(group.iconView, animation)
    }

    fun bindQuickMessage(currentQuickMessage: QuickMessages, iconState: QuickMessageController.LoadedIcon) {
        // Update the text and show/hide the close icon, spacers and icon cards.
        binding.textView.text = HtmlCompat.fromHtml(
            currentQuickMessage.quickMessagePreviewTextWithIcon
                ?: currentQuickMessage.quickMessagePreviewText,
            HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Exactly one of the two spacers is visible: the end spacer goes with the image view, the
        // start spacer replaces it.
        binding.imageView.isVisible = currentQuickMessage.isCloseEnabled
        binding.spacerEnd.isVisible = currentQuickMessage.isCloseEnabled
        binding.spacerStart.isVisible = !currentQuickMessage.isCloseEnabled
        if (currentQuickMessage.hasIcon) {
            showIcon(currentQuickMessage.isIconOnLeft, iconState)
        } else {
            // With no icon both cards are reset, so a card left over from a previous message does
            // not stay on screen.
            hideIconGroup(binding.rightCard)
            hideIconGroup(binding.leftCard)
        }
    }

    /**
     * Clears the drawable and rewinds the animation to progress 0 as well as hiding the card, so
     * the next showIcon on this card plays from the start.
     */
    private fun hideIconGroup(group: CardAnimationBinding) {
        group.root.visibility = View.GONE
        group.iconView.setImageDrawable(null)
        group.animationView.cancelAnimation()
        group.animationView.progress = 0f
    }

    private fun showIcon(isLeft: Boolean, loadedIcon: QuickMessageController.LoadedIcon) {
        val show: CardAnimationBinding = if (isLeft) binding.leftCard else binding.rightCard
        val hide: CardAnimationBinding = if (isLeft) binding.rightCard else binding.leftCard
        // The opposite card is hidden first, so at most one card is visible after binding, which
        // is what playIconAnimation's visibility check depends on.
        hideIconGroup(hide)
        show.root.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the icon's space in the layout while no drawable is
        // loaded.
        show.iconView.visibility = if (loadedIcon.drawableCopy == null) View.INVISIBLE else View.VISIBLE
        show.cardView.visibility = if (loadedIcon.target == null) View.GONE else View.VISIBLE
        show.iconView.setImageDrawable(loadedIcon.drawableCopy)
        show.animationView.playAnimation()
    }

    fun setController(quickMessagesController: QuickMessageController) {
        controller = quickMessagesController
    }
}
