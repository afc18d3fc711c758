package app.evnefen.setup

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import com.ixtebex.evnefen.utils.AudioInstructionsController
import com.ixtebex.evnefen.utils.AudioInstructionsController.AudioCue
import com.ixtebex.evnefen.utils.EvneFenAudioMuteButton
import com.ixtebex.evnefen.utils.EvneFenButtonAnimationView
import com.ixtebex.home.HomeActivity

/**
 * One look of the setup screen. SetupController attaches the page's view and tells it which step
 * to show; the page calls the controller back when the user acts.
 */
abstract class EvneFenPageBase {

    /** What a dialog opened by a page reports back. */
    interface Listener {
        fun getAudioController(): AudioInstructionsController?

        fun onConfirmed()

        fun onLearnMore()

        fun onDismissed()
    }

    abstract val activity: EvneFenActivity

    /**
     * The activity is the page's context, so they share one lifetime.
     */
    val context: Context
        get() = activity

    /** Set by SetupController when it creates the page. */
    lateinit var controller: SetupController
        /**
         * Only module code assigns it; reading it before create() throws.
         */
        internal set

    /** The step shown now, null before the first one. */
    var state: SetupStep? = null
        private set

    /** The step shown before the current one. */
    var previousState: SetupStep? = null
        private set

    abstract val audioMuteButtons: List<EvneFenAudioMuteButton>

    abstract val buttonAnimationViews: List<EvneFenButtonAnimationView>

    abstract fun createView(): View

    open fun addPrivacyDialogExtras(intent: Intent) {}

    open fun applyInsets(rect: Rect?) {}

    open fun onStateChanged(evneFenState: SetupStep) {
        // Read before it is overwritten, so previousState is the step left behind.
        previousState = state
        state = evneFenState
        // Every animation stops first, so at most one runs after a change.
        buttonAnimationViews.forEach { it.stop() }
        when (evneFenState) {
            // The first animation view belongs to the enable step, the second to the choose step;
            // a missing one is skipped.
            SetupStep.ENABLE -> buttonAnimationViews.getOrNull(0)?.start()
            SetupStep.CHOOSE -> buttonAnimationViews.getOrNull(1)?.start()
            SetupStep.CUSTOMIZE -> {}
        }
        // Mute buttons redraw for the new step.
        audioMuteButtons.forEach { it.refresh() }
    }

    /** Plays the spoken cue of the current step. */
    fun playStepAudio() {
        // Only the enable and choose steps have a spoken cue.
        when (state) {
            SetupStep.ENABLE -> playAudio(AudioCue.ENABLE_STEP_SHOWN, null)
            SetupStep.CHOOSE -> playAudio(AudioCue.CHOOSE_STEP_SHOWN, null)
            else -> {}
        }
    }

    /** False when nothing plays (muted); then onDone is not called. */
    fun playAudio(cue: AudioCue, onDone: (() -> Unit)?): Boolean =
        activity.getAudioInstructions()?.play(cue, onDone) ?: false

    /** The page finished its last step's animation: the keyboard is ready, go to the home screen. */
    fun finishStep() {
        // Only the last step leads home; any other step ignores the call.
        if (state != SetupStep.CUSTOMIZE) return
        activity.startActivity(Intent(activity, HomeActivity::class.java))
        // Setup is left for good, so the back button does not return to it.
        activity.finish()
    }

    /** Called when a running step transition was cut short. */
    open fun onAnimationsCancelled() {}
}
