/*
 * Drives an inline voice-input panel and a separately supplied top section, keeping the same
 * status text and fix-TTS button state in both. Callers must first attach the top section with
 * setTopSectionView or setTopSectionLazyView, then call bindController, because bindController
 * wires the top section's button. Most state methods read the controller, and touching either
 * lateinit field before it is set throws. The controller receives every click, while state methods
 * such as showListeningState, showTapToSpeakState and setError switch the mic icon between the
 * controller's start and stop listeners.
 */
package com.ixtebex.voice.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.ConstraintButtonBinding
import app.ui.binding.TopViewPanelBinding
import com.ixtebex.common.ui.inflate.LazyView
import app.common.ViewUtils
import talrerel.TalreRel
import talrerel.TalreRel.Feature
import app.res.StringRes
import app.settings.KeyboardSettings
import app.voice.input.VoiceInputScreen
import app.voice.input.VoiceLanguage

/**
 * Inline voice input panel with the voice mode buttons, the mic icon and the status text,
 * mirrored into a separately provided top section.
 */
class VoiceInputInlineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the panel's views become children of this FrameLayout
     * right away.
     */
    private val binding = TopViewPanelBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var controller: VoiceInputScreen

    // Binding of the top section view set via setTopSectionView / setTopSectionLazyView
    private lateinit var topSectionBinding: ConstraintButtonBinding

    init {
        // The romanized button label is a format string filled with a second string resource.
        binding.btnRomanized.text =
            context.getString(StringRes.romanized_button_text, context.getString(StringRes.romanized_button_text_arg))
    }

    /**
     * Custom getter reads keyboard settings on every access, so each comparison below sees the
     * current mode rather than a cached one.
     */
    val voiceMode: VoiceLanguage get() = KeyboardSettings.getInstance().voiceMode

    fun setVoiceLanguageHighlight(on: Boolean) {
        binding.voiceLanguageToggleHighlightLottie.isVisible = on
    }

    fun setRecognitionEnabled(enabled: Boolean) {
    }

    fun bindController(controller: VoiceInputScreen) {
        this.controller = controller
        // Long-pressing anywhere on the panel root stops listening.
        ViewUtils.setLongClickListener(binding.root) { _ ->
            controller.stopListening()
            false
        }

        // Both fix-TTS buttons, top and inline, open the same instructions.
        ViewUtils.setOnClick(topSectionBinding.btnFixTTS) { _ -> controller.showTtsInstructions() }
        ViewUtils.setOnClick(binding.includedBinding.btnFixTTS) { _ -> controller.showTtsInstructions() }

        ViewUtils.setOnClick(binding.btnEnglish) { _ -> controller.onVoiceLanguageChanged(VoiceLanguage.ENGLISH) }
        ViewUtils.setOnClick(binding.btnRomanized) { _ -> controller.onVoiceLanguageChanged(VoiceLanguage.ROMANIZED) }
        ViewUtils.setOnClick(binding.btnNative) { _ -> controller.onVoiceLanguageChanged(VoiceLanguage.NATIVE) }

        // Initial mic listener starts listening; later state methods replace it with the start or
        // stop listener.
        ViewUtils.setOnClick(binding.micIcon, controller.startClickListener)
        ViewUtils.setOnClick(binding.biVoiceInput) { view -> controller.onCloseClicked(view) }
    }

    fun setVoiceModeButtonsVisible(visible: Boolean) {
        // Romanized stays hidden when its feature is unavailable, even if visible is true.
        binding.btnRomanized.isVisible = visible && TalreRel.isAvailable(Feature.ROMANIZED_VOICE_TYPING)
        binding.btnEnglish.isVisible = visible
        binding.btnNative.isVisible = visible
        // INVISIBLE rather than GONE keeps the background's space in the layout.
        binding.vBg.visibility = if (visible) View.VISIBLE else View.INVISIBLE

        // The included status panel is the inverse: it appears exactly when the mode buttons are
        // hidden.
        binding.includedBinding.root.isVisible = !visible
    }

    fun startSpeakingAnimation() {
        binding.micIconSpeakingLottie.isVisible = true
        binding.micIconSpeakingLottie.playAnimation()
    }

    fun showTapToSpeakState() {
        // Tapping the mic now starts listening again.
        ViewUtils.setOnClick(binding.micIcon, controller.startClickListener)
        topSectionBinding.btnFixTTS.isVisible = false
        topSectionBinding.listeningText.isVisible = true
        binding.includedBinding.btnFixTTS.isVisible = false
        binding.includedBinding.listeningText.isVisible = true
    }

    fun stopSpeakingAnimation() {
        binding.micIconSpeakingLottie.isVisible = false
        // Resetting progress to 0 means a later startSpeakingAnimation replays from the first
        // frame.
        binding.micIconSpeakingLottie.progress = 0f
    }

    fun updateVoiceModeSelection() {
        binding.btnEnglish.isSelected = voiceMode == VoiceLanguage.ENGLISH
        binding.btnNative.isSelected = voiceMode == VoiceLanguage.NATIVE
        binding.btnRomanized.isSelected = voiceMode == VoiceLanguage.ROMANIZED
    }

    fun showListeningInstructions() {
        topSectionBinding.btnFixTTS.isVisible = false
        // Sets a fixed progress and shows the animation view without calling playAnimation.
        binding.micIconSpeakingLottie.progress = 0.45f
        binding.micIconSpeakingLottie.visibility = View.VISIBLE
        // Only the top section text changes here; the inline listening text keeps its previous
        // content.
        topSectionBinding.listeningText.text = voiceMode.getInstructionMessage(context, VoiceInputScreen.VoiceState.LISTENING)
        binding.btnEnglish.isSelected = voiceMode == VoiceLanguage.ENGLISH
        binding.btnRomanized.isSelected = voiceMode == VoiceLanguage.ROMANIZED
        binding.btnNative.isSelected = voiceMode == VoiceLanguage.NATIVE
        // Unlike setVoiceModeButtonsVisible, this depends only on the feature, with no visibility
        // flag.
        binding.btnRomanized.isVisible = TalreRel.isAvailable(Feature.ROMANIZED_VOICE_TYPING)
    }

    fun showFixTtsState() {
        topSectionBinding.btnFixTTS.isVisible = true
        topSectionBinding.listeningText.isVisible = false
        binding.includedBinding.btnFixTTS.isVisible = true
        binding.includedBinding.listeningText.isVisible = false
    }

    fun setError(errorMessage: String) {
        // Re-arms the mic with the start listener so the user can retry, and shows the message in
        // both status texts; fix-TTS button visibility is left as it was.
        ViewUtils.setOnClick(binding.micIcon, controller.startClickListener)
        topSectionBinding.listeningText.text = errorMessage
        topSectionBinding.listeningText.isVisible = true
        binding.includedBinding.listeningText.text = errorMessage
        binding.includedBinding.listeningText.isVisible = true
    }

    fun setMessage(state: VoiceInputScreen.VoiceState) {
        topSectionBinding.listeningText.text = controller.getStateMessage(state)
        // Example: TAP_TO_SPEAK makes tapping the text start listening, while LISTENING or any
        // other state makes it stop listening; the inline text below gets the same rule.
        ViewUtils.setOnClick(
            topSectionBinding.listeningText,
            if (state == VoiceInputScreen.VoiceState.TAP_TO_SPEAK) controller.startClickListener else controller.stopClickListener
        )
        topSectionBinding.listeningText.isVisible = true
        binding.includedBinding.listeningText.text = controller.getStateMessage(state)
        ViewUtils.setOnClick(
            binding.includedBinding.listeningText,
            if (state == VoiceInputScreen.VoiceState.TAP_TO_SPEAK) controller.startClickListener else controller.stopClickListener
        )
        binding.includedBinding.listeningText.isVisible = true
    }

    fun setTopSectionLazyView(lazyView: LazyView) {
        // Replacing the binding after bindController leaves the new view's fix-TTS button without
        // a click handler, since listeners were set on the previous view.
        topSectionBinding = ConstraintButtonBinding.bind(lazyView.inflate(View::class.java))
    }

    fun setTopSectionView(view: View) {
        topSectionBinding = ConstraintButtonBinding.bind(view)
    }

    fun showListeningState() {
        topSectionBinding.btnFixTTS.isVisible = false
        topSectionBinding.listeningText.isVisible = true
        binding.includedBinding.btnFixTTS.isVisible = false
        binding.includedBinding.listeningText.isVisible = true
        // While listening, a tap on the mic stops recognition instead of starting it.
        ViewUtils.setOnClick(binding.micIcon, controller.stopClickListener)
    }
}
