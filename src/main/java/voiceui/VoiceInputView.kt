package voiceui

import android.view.View
import app.voice.input.VoiceInputScreen
import com.ixtebex.common.ui.inflate.LazyView
import com.ixtebex.voice.view.VoiceInputInlineView

/**
 * The voice-typing panel as the controller sees it: the inline panel inflated in the voice strip
 * on first use, with its status text mirrored into the suggestion bar.
 */
class VoiceInputView(
    private val controller: VoiceInputScreen,
    private val voiceStripContainer: LazyView,
    private val suggestionBarContent: LazyView,
) {
    private var boundView: VoiceInputInlineView? = null

    private fun panel(): VoiceInputInlineView {
        val view = voiceStripContainer.inflate(View::class.java) as VoiceInputInlineView
        if (boundView !== view) {
            // The top section must be set before binding, which wires its buttons.
            view.setTopSectionLazyView(suggestionBarContent)
            view.bindController(controller)
            boundView = view
        }
        return view
    }

    /** The panel's own view; the strip that holds it and the status line open in onStart and close in hide. */
    fun setVisible(visible: Boolean) {
        panel().visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setEnabled(enabled: Boolean) {
        panel().isEnabled = enabled
        panel().setRecognitionEnabled(enabled)
    }

    fun isShown(): Boolean = boundView != null && voiceStripContainer.visibility == View.VISIBLE

    fun onStart() {
        voiceStripContainer.visibility = View.VISIBLE
        suggestionBarContent.visibility = View.VISIBLE
        panel().updateVoiceModeSelection()
    }

    fun onLanguageChanged() {
        panel().updateVoiceModeSelection()
    }

    fun setLanguageButtonVisible(visible: Boolean) {
        panel().setVoiceModeButtonsVisible(visible)
    }

    fun setState(state: VoiceInputScreen.VoiceState) {
        val view = panel()
        view.setMessage(state)
        when (state) {
            VoiceInputScreen.VoiceState.READY_FOR_SPEECH -> view.showListeningInstructions()
            VoiceInputScreen.VoiceState.LISTENING -> view.startSpeakingAnimation()
            else -> view.stopSpeakingAnimation()
        }
    }

    /** While recording the mic stops listening; otherwise it starts. */
    fun setRecording(recording: Boolean) {
        if (recording) panel().showListeningState() else panel().showTapToSpeakState()
    }

    fun onReset() {
        panel().stopSpeakingAnimation()
        panel().setVoiceLanguageHighlight(false)
    }

    fun clear() {
        panel().stopSpeakingAnimation()
    }

    fun showError(text: String) {
        panel().setError(text)
    }

    fun showErrorState() {
        panel().stopSpeakingAnimation()
    }

    /** Offers the fix for a recogniser that is missing, disabled or lacks the permission. */
    fun showSpeechSetupPrompt() {
        panel().showFixTtsState()
    }

    fun hide() {
        boundView?.stopSpeakingAnimation()
        voiceStripContainer.visibility = View.GONE
        suggestionBarContent.visibility = View.GONE
    }
}
