package app.evnefen.setup

import android.content.Intent
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.Toast
import app.evnefen.ui.EvneFenPage
import com.ixtebex.evnefen.utils.AudioInstructionsController
import xiaomi.choosehint.XiaomiChooseHintController

/**
 * Runs the setup screen's page: shows the step EvneFenActivity asks for, passes the page's taps
 * to the activity and drives the choose hint around the input method picker.
 */
class SetupController private constructor(
    private val activity: EvneFenActivity,
    private val page: EvneFenPageBase,
) {

    /** What the setup screen (EvneFenActivity) does for the controller. */
    interface Listener {
        fun onEnableHintShown()

        fun onEnableClicked()

        fun onPrivacyPromptEnableClicked()

        fun onLinkClicked()

        fun onChooseClicked()

        fun getAudioInstructions(): AudioInstructionsController?
    }

    private val variant = SetupVariant(activity)
    private val chooseHint = XiaomiChooseHintController(activity, variant)
    private var attached = false
    private var insets: Rect? = null

    fun attach(container: ViewGroup) {
        // The page's view replaces anything in the container, so attaching again leaves one copy.
        container.removeAllViews()
        container.addView(page.createView())
        attached = true
        // Insets received before attach are applied now; if none came yet, null is passed.
        page.applyInsets(insets)
    }

    fun setWindowInsets(rect: Rect) {
        // Kept so a later attach can apply it.
        insets = rect
        if (attached) page.applyInsets(rect)
    }

    fun showStep(step: SetupStep) {
        // Steps asked for before attach are dropped, and an unchanged step does not restart its
        // animations.
        if (attached && page.state != step) page.onStateChanged(step)
    }

    fun preparePrivacyIntent(intent: Intent) {
        page.addPrivacyDialogExtras(intent)
    }

    /** The page's enable button. */
    fun enableKeyboard() {
        activity.onEnableClicked()
    }

    /** The page's choose button. */
    fun chooseKeyboard() {
        activity.onChooseClicked()
    }

    /** The input method picker is about to open. */
    fun onChooseClicked() {
        // Only the hint is told here; opening the picker is the caller's task.
        chooseHint.onChooserOpened()
    }

    fun onPause() {
        // Animations stop while the screen is hidden; onResume starts the current step's again.
        page.buttonAnimationViews.forEach { it.stop() }
    }

    fun onResume() {
        page.audioMuteButtons.forEach { it.refresh() }
        page.state?.let { step ->
            when (step) {
                // The same index per step as in onStateChanged.
                SetupStep.ENABLE -> page.buttonAnimationViews.getOrNull(0)?.start()
                SetupStep.CHOOSE -> page.buttonAnimationViews.getOrNull(1)?.start()
                SetupStep.CUSTOMIZE -> {}
            }
        }
    }

    fun onWindowFocusChanged(hasFocus: Boolean) {
        chooseHint.onFocusChanged(hasFocus)
    }

    fun onSetupCompleted() {
        chooseHint.onChooserClosed()
    }

    /** The user came back from the system settings without enabling the keyboard. */
    fun showEnableHint() {
        Toast.makeText(activity, "Switch the keyboard on in the list to continue", Toast.LENGTH_LONG).show()
        activity.onEnableHintShown()
    }

    companion object {
        @JvmStatic
        fun create(activity: EvneFenActivity): SetupController {
            // The page exists before its controller, so the link is set right after construction.
            val controller = SetupController(activity, EvneFenPage(activity))
            controller.page.controller = controller
            return controller
        }
    }
}
