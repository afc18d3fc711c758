/*
 * Runs a three-step setup screen. ENABLE shows the first card, CHOOSE slides from the first card
 * to the second, and CUSTOMIZE hides the panel and runs a fade, an animation-view run and an audio
 * cue side by side. onStateChanged clears the completion flags and hands off to one show method
 * per step, and each show method cancels running animations before it changes any views. Card
 * slides wait until the next card is laid out, then either snap into place or animate, depending
 * on whether that step has already animated. The customize step calls finishStep only after the
 * fade, the animation view and the audio have all reported done.
 */
package app.evnefen.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import app.common.ViewUtils
import app.evnefen.setup.EvneFenActivity
import app.evnefen.setup.EvneFenPageBase
import app.evnefen.setup.SetupStep
import app.logging.DebugLog
import app.player2.ExoPlayerController
import app.res.R
import app.ui.binding.EvneFenCardsBinding
import com.ixtebex.evnefen.privacy.PrivacyDialogActivity
import com.ixtebex.evnefen.utils.AudioInstructionsController
import com.ixtebex.evnefen.utils.EvneFenAudioMuteButton
import com.ixtebex.evnefen.utils.EvneFenButtonAnimationView

/** Easy config page with the enable, choose and customize steps. */
internal open class EvneFenPage(override val activity: EvneFenActivity) : EvneFenPageBase() {

    /**
     * Set only in createView, so applyInsets or any state change that arrives before createView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: EvneFenCardsBinding

    /**
     * One-shot guards for the slide and customize animations. showEnableState clears both and
     * showChooseState clears only customizeAnimated, so going back to ENABLE re-arms the CHOOSE
     * slide.
     */
    private var chooseAnimated = false
    private var customizeAnimated = false
    /**
     * Three completion flags for the customize step, reset on every state change; completeIfReady
     * needs all three true.
     */
    private var audioDone = false
    private var lottieDone = false
    private var fadeDone = false

    /**
     * Empty until createView fills it in card order (first card, then second); the overriding
     * getters below expose it to the base class.
     */
    private var muteButtons: List<EvneFenAudioMuteButton> = emptyList()

    private var animationViews: List<EvneFenButtonAnimationView> = emptyList()

    override val audioMuteButtons: List<EvneFenAudioMuteButton>
        get() = muteButtons

    override val buttonAnimationViews: List<EvneFenButtonAnimationView>
        get() = animationViews

    /**
     * Click handlers and texts do not depend on the step, so they are set once here and not in the
     * show methods.
     */
    @SuppressLint("StringFormatInvalid")
    override fun createView(): View {
        binding = EvneFenCardsBinding.inflate(LayoutInflater.from(context))
        muteButtons = listOf(
            binding.cardOne.muteButton,
            binding.cardTwo.muteButton
        )
        animationViews = listOf(
            binding.cardOne.actionBinding.animationButton,
            binding.cardTwo.actionBinding.animationButton
        )

        setupEnableTexts()
        setupCustomizeTexts()

        // Applies whatever insets the activity already holds, so padding is right even before any
        // later insets callback.
        applyInsets(activity.windowInsets)
        return binding.root
    }

    override fun addPrivacyDialogExtras(intent: Intent) {
        intent.putExtra(PrivacyDialogActivity.EXTRA_ACCEPT_BUTTON_RES, R.drawable.privacy_accept_button)
    }

    /**
     * With null insets the padding from the layout stays as it is. For a rect of (0, 63, 0, 42),
     * the top spacer becomes 63 px tall and only flContent gets 42 px of bottom padding.
     */
    override fun applyInsets(rect: Rect?) {
        if (rect == null) return
        binding.root.updatePadding(left = rect.left, right = rect.right)

        binding.topSpace.updateLayoutParams { height = rect.top }

        binding.flContent.updatePadding(bottom = rect.bottom)
    }

    override fun onStateChanged(evneFenState: SetupStep) {
        // super runs first because the show methods read state and previousState.
        super.onStateChanged(evneFenState)
        audioDone = false
        lottieDone = false
        fadeDone = false
        when (evneFenState) {
            SetupStep.ENABLE -> {
                showEnableState()
                playStepAudio()
            }
            // CUSTOMIZE skips playStepAudio because showCustomizeState plays its own
            // KEYBOARD_READY cue and waits on it.
            SetupStep.CUSTOMIZE -> {
                showCustomizeState()
            }
            SetupStep.CHOOSE -> {
                showChooseState()
                playStepAudio()
            }
        }
    }

    /**
     * Snaps every view straight to the ENABLE layout with no animation: first card at rest, second
     * card gone, background bias 0.
     */
    private fun showEnableState() {
        binding.flContent.alpha = 1f
        limitToSingleLineUntilDrawn(binding.cardOne.actionBinding.tvActionText)
        binding.panel.root.isVisible = true
        binding.llCustomizeContent.isGone = true
        binding.contentLayout.isVisible = true
        binding.contentLayout.alpha = 1f
        binding.titleText.alpha = 1f
        chooseAnimated = false
        customizeAnimated = false
        // Cancelling before the resets matters, because ViewPropertyAnimator drops withEndAction
        // runnables on cancel, so a pending showNextCard cannot hide the first card after it is
        // restored here.
        cancelRunningAnimations()
        setBackgroundBias(0f)
        binding.cardOne.root.apply {
            isVisible = true
            alpha = 1f
            translationX = 0f
        }
        binding.cardTwo.root.isGone = true
    }

    private fun setupEnableTexts() {
        binding.cardOne.cardTitle.text = context.getString(R.string.easy_config_enable_title)
        binding.cardOne.actionBinding.tvActionText.text = getActionText()
        binding.cardOne.actionBinding.ivButtonNext.isGone = true
        binding.cardOne.actionBinding.tvActionText.setTextColor(
            ContextCompat.getColor(context, R.color.easy_config_action_text)
        )
        // A click on the first card's action row calls onEnableClick, which asks the controller to
        // enable the keyboard.
        ViewUtils.setFirstClickListener(binding.cardOne.actionBinding.root) { onEnableClick() }
    }

    private fun getActionText(): String = context.getString(R.string.easy_config_enable_action)

    private fun onEnableClick() {
        controller.enableKeyboard()
    }

    private fun setupCustomizeTexts() {
        // The second card serves the CHOOSE step; its action row calls onCustomizeClick, which
        // asks the controller to choose the keyboard.
        binding.cardTwo.cardTitle.text = context.getString(R.string.easy_config_choose_title)
        binding.cardTwo.actionBinding.ivButtonNext.isGone = true
        binding.cardTwo.actionBinding.tvActionText.text = context.getString(
            R.string.easy_config_choose_action
        )
        ViewUtils.setFirstClickListener(binding.cardTwo.actionBinding.root) { onCustomizeClick() }
        binding.cardTwo.actionBinding.tvActionText.setTextColor(
            ContextCompat.getColor(context, R.color.easy_config_action_text)
        )
    }

    private fun onCustomizeClick() {
        controller.chooseKeyboard()
    }

    /**
     * Both cards are made visible before the slide so the second card can be measured; the slide
     * itself hides the first card afterwards.
     */
    private fun showChooseState() {
        binding.flContent.alpha = 1f
        limitToSingleLineUntilDrawn(binding.cardTwo.actionBinding.tvActionText)
        binding.panel.root.isVisible = true
        binding.llCustomizeContent.isGone = true

        // chooseAnimated is left as it is, so returning to CHOOSE does not replay the slide unless
        // ENABLE re-armed it.
        customizeAnimated = false

        cancelRunningAnimations()

        binding.cardOne.root.isVisible = true
        binding.cardTwo.root.isVisible = true
        binding.contentLayout.isVisible = true
        // hideContent fades contentLayout out together with the first card.
        animateCardSlide(
            currentCard = binding.cardOne.root,
            nextCard = binding.cardTwo.root,
            hideContent = true
        )
    }

    /**
     * Collapses the card panel and shows the customize content; contentLayout is made invisible
     * but still takes up its space.
     */
    private fun showCustomizeState() {
        binding.flContent.alpha = 1f
        binding.panel.root.isGone = true
        binding.llCustomizeContent.isVisible = true
        binding.contentLayout.isInvisible = true
        cancelRunningAnimations()
        binding.cardOne.root.isGone = true
        binding.cardTwo.root.isVisible = true
        binding.titleText.requestFocus()

        // customizeAnimated is cleared only by showEnableState and showChooseState, so re-entering
        // CUSTOMIZE directly skips the fade and the animation view. In that case only audio can
        // arrive, and finishStep is not reached through this method.
        if (!customizeAnimated) {
            customizeAnimated = true
            binding.cardTwo.root.isVisible = true
            binding.flContent.alpha = 1f
            // flContent goes from alpha 1 to 0 over 400 ms. ViewPropertyAnimator starts on its
            // own, and the end action marks the fade as done.
            binding.flContent.animate()
                .alpha(0f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(400)
                .withEndAction {
                    fadeDone = true
                    completeIfReady()
                    DebugLog.log("fade anim end")
                }
            animateBackgroundAlpha()
            // The title starts at 0 so that fadeInKeyboard brings it to 1 over the length of the
            // animation view's run.
            binding.titleText.alpha = 0f
            fadeInKeyboard()

            // Only onAnimationEnd counts. cancelRunningAnimations removes this listener, so a
            // cancelled run never sets lottieDone.
            val listener = object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    lottieDone = true
                    completeIfReady()
                    DebugLog.log("lottie anim end")
                }
            }

            binding.animationView.addAnimatorListener(listener)
            binding.animationView.playAnimation()
        }

        // A false result from playAudio is treated as "no callback will come", so audio is marked
        // done at once.
        if (!playAudio(AudioInstructionsController.AudioCue.KEYBOARD_READY) { onAudioFinished() }) {
            onAudioFinished()
        }

        // When ExoPlayerController.isVolumeBelow(0, context) holds, audio is marked done without
        // waiting for the cue.
        if (ExoPlayerController.isVolumeBelow(0, context)) {
            onAudioFinished()
        }
    }

    private fun onAudioFinished() {
        audioDone = true
        completeIfReady()
        DebugLog.log("audio end")
    }

    /**
     * Animates the background's horizontal bias, not its alpha. CHOOSE moves it from 0 to 0.5,
     * CUSTOMIZE from 0.5 to 1, and ENABLE or null returns before any animator is built. The when
     * acts as an expression that yields the animator to configure.
     */
    private fun animateBackgroundAlpha() {
        when (state) {
            SetupStep.ENABLE, null -> return
            SetupStep.CUSTOMIZE -> {
                ValueAnimator.ofFloat(0.5f, 1f)
            }
            SetupStep.CHOOSE -> {
                ValueAnimator.ofFloat(0f, 0.5f)
            }
        }.run {
            addUpdateListener { onBackgroundAlphaUpdate(it) }
            interpolator = AccelerateDecelerateInterpolator()
            duration = animationDuration
            start()
        }
    }

    /** Moves the background by the animated constraint layout bias value. */
    private fun onBackgroundAlphaUpdate(valueAnimator: ValueAnimator) {
        // The cast holds because both animators above are built with ofFloat.
        val biasValue = valueAnimator.animatedValue as Float
        setBackgroundBias(biasValue)
    }

    /**
     * Fades contentLayout to 0 and then makes it invisible, so it stops drawing but keeps its
     * place in the layout.
     */
    private fun fadeOutAndHideButton() {
        binding.contentLayout.animate()
            .alpha(0f)
            .setInterpolator(LinearInterpolator())
            .setDuration(animationDuration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    binding.contentLayout.isInvisible = true
                }
            })
            .start()
    }

    /**
     * Uses the ConstraintLayout bias: 0 pins the background to the start side, 0.5 centres it and
     * 1 pins it to the end side.
     */
    private fun setBackgroundBias(horizontalBias: Float) {
        binding.ivBackground.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.horizontalBias = horizontalBias
        }
    }

    /**
     * Decides between snapping to the final card layout and running the delayed slide, using the
     * per-step guard flags.
     */
    private fun slideCardsNow(
        currentCard: View,
        nextCard: View,
        hideContent: Boolean,
        replayLottie: Boolean
    ) {
        // Example: in CHOOSE with previousState ENABLE and chooseAnimated false, the value is
        // false and the slide runs. Arriving in CHOOSE from CUSTOMIZE gives true, and the cards
        // snap.
        val hasShownAnimationOnce: Boolean =
            when (state) {
                SetupStep.ENABLE, null -> true
                // For CHOOSE, animate once when coming from ENABLE. Skip otherwise.
                SetupStep.CHOOSE -> chooseAnimated || previousState != SetupStep.ENABLE
                SetupStep.CUSTOMIZE -> customizeAnimated
            }
        DebugLog.log("animateCardSlide: hasShownAnimationOnce: $hasShownAnimationOnce")
        when {
            hasShownAnimationOnce -> {
                // Snap path: the next card gets its final pose at once, and the content is hidden
                // instantly instead of faded.
                binding.flContent.alpha = 1f
                currentCard.isGone = true
                nextCard.translationX = 0f
                nextCard.alpha = 1f
                if (replayLottie) {
                    binding.titleText.alpha = 1f
                    binding.animationView.playAnimation()
                }
                if (hideContent) {
                    binding.contentLayout.isInvisible = true
                }
            }
            else -> {
                // The step is marked as animated before the delay, so a second call within those
                // 200 ms takes the snap path.
                when (state) {
                    SetupStep.CHOOSE -> {
                        chooseAnimated = true
                    }
                    SetupStep.CUSTOMIZE -> {
                        customizeAnimated = true
                    }
                    SetupStep.ENABLE, null -> {
                    }
                }

                // Start pose: the next card waits 30 px to the right and transparent, while the
                // current card will leave towards -30 px.
                currentCard.translationX = 0f
                nextCard.translationX = 30f
                nextCard.alpha = 0f
                currentCard.alpha = 1f
                if (hideContent) {
                    // contentLayout is reset to fully opaque so fadeOutAndHideButton has a visible
                    // start point.
                    binding.contentLayout.alpha = 1f
                }
                if (replayLottie) {
                    binding.titleText.alpha = 0f
                }

                // The slide starts 200 ms after this call, on the root view's message queue.
                binding.root.postDelayed(
                    {
                        startSlideAnimation(
                            hideContent = hideContent,
                            currentCard = currentCard,
                            replayLottie = replayLottie,
                            nextCard = nextCard
                        )
                    },
                    /* delayMillis = */ 200
                )
            }
        }
    }

    /**
     * If the next card is already laid out with no layout pending, the slide is decided now.
     * Otherwise it waits for the next card's next layout pass. Both flags default to false.
     */
    private fun animateCardSlide(
        currentCard: View,
        nextCard: View,
        hideContent: Boolean = false,
        replayLottie: Boolean = false
    ) {
        val isReady = nextCard.isLaidOut && !nextCard.isLayoutRequested

        if (isReady) {
            slideCardsNow(
                currentCard = currentCard,
                nextCard = nextCard,
                hideContent = hideContent,
                replayLottie = replayLottie
            )
            return
        }

        nextCard.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so later layout passes do not start the
                    // slide again.
                    v.removeOnLayoutChangeListener(this)
                    slideCardsNow(
                        currentCard = currentCard,
                        nextCard = nextCard,
                        hideContent = hideContent,
                        replayLottie = replayLottie
                    )
                }
            }
        )
    }

    /**
     * The current card fades and moves 30 px left over 300 ms, and only when that ends does
     * showNextCard bring the next card in over 400 ms. The background bias animates alongside.
     */
    private fun startSlideAnimation(
        hideContent: Boolean,
        currentCard: View,
        replayLottie: Boolean,
        nextCard: View
    ) {
        DebugLog.log("startSlideAnimation")
        if (hideContent) fadeOutAndHideButton()

        currentCard.animate()
            .alpha(0f)
            .translationX(-30f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(300)
            .withEndAction { showNextCard(currentCard, nextCard) }
        animateBackgroundAlpha()

        if (replayLottie) {
            fadeInKeyboard()
            binding.animationView.playAnimation()
        }
    }

    private fun fadeInKeyboard(action: () -> Unit = { }) {
        // Matches the title fade to the animation view's length; runCatching falls back to the
        // platform's medium animation time if reading the duration throws.
        val actionDuration =
            runCatching { binding.animationView.duration }.getOrDefault(animationDuration)

        binding.titleText.animate()
            .alpha(1f)
            .setInterpolator(LinearInterpolator())
            .setDuration(actionDuration)
            .withEndAction(action)
            .start()
    }

    /**
     * Swaps visibility before animating so the next card is on screen while it slides from 30 px
     * to 0 and fades to full alpha.
     */
    private fun showNextCard(currentCard: View, nextCard: View) {
        currentCard.isGone = true
        nextCard.isVisible = true

        nextCard.animate()
            .alpha(1f)
            .translationX(0f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(400)
            .start()
    }

    /**
     * Called by each of the three customize callbacks; whichever finishes last triggers
     * finishStep.
     */
    private fun completeIfReady() {
        if (audioDone && lottieDone && fadeDone) {
            finishStep()
        }
    }

    /**
     * Cancels property animations (their end actions are skipped), clears view animations, and
     * stops the animation view and removes its listeners so a stale end cannot set lottieDone.
     * Then it calls onAnimationsCancelled.
     */
    private fun cancelRunningAnimations() {
        binding.cardOne.root.animate().cancel()
        binding.cardTwo.root.animate().cancel()
        binding.contentLayout.animate().cancel()
        binding.titleText.animate().cancel()
        binding.flContent.animate().cancel()
        binding.cardOne.root.clearAnimation()
        binding.cardTwo.root.clearAnimation()
        binding.contentLayout.clearAnimation()
        binding.titleText.clearAnimation()
        binding.animationView.cancelAnimation()
        binding.animationView.removeAllAnimatorListeners()
        onAnimationsCancelled()
    }

    /**
     * Read from the platform's config_mediumAnimTime resource each time it is used.
     */
    private val animationDuration: Long
        get() =
            context
                .resources
                .getInteger(android.R.integer.config_mediumAnimTime)
                .toLong()

    /** Shows one line first and allows a second one once the text turns out to wrap. */
    private fun limitToSingleLineUntilDrawn(view: TextView) {
        view.maxLines = 1
        // The listener stays registered until a pre-draw finds a layout.
        view.viewTreeObserver.addOnPreDrawListener(MaxLinesPreDrawListener(view))
    }

    private class MaxLinesPreDrawListener(private val view: TextView) :
        ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // With no layout yet, the listener stays attached and tries again at the next
            // pre-draw.
            val layout = view.layout ?: return true
            if (layout.lineCount > 1) {
                view.maxLines = 2
            }
            view.viewTreeObserver.removeOnPreDrawListener(this)
            // Returning true lets the current frame draw with the maxLines value just chosen.
            return true
        }
    }

    companion object
}
