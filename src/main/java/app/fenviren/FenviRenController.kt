package app.fenviren

import android.view.View
import app.flags.RemoteConfig
import app.keyboard.ImeService
import app.settings.KeyboardSettings
import com.ixtebex.common.ui.inflate.LazyView
import com.ixtebex.fenviren.FenviRenView
import com.ixtebex.topview.TopViewState
import com.ixtebex.topview.TopViewViewModel2
import java.util.UUID

/**
 * Decides whether the inline feature prompt appears above the keyboard and holds at most one
 * current prompt at a time.
 */
class FenviRenController(private val mDeshSoftKeyboard: ImeService) {

    companion object {
        private val ALLOWED_PACKAGES = setOf(
            "com.whatsapp",
            "com.whatsapp.w4b",
            "com.gbwhatsapp",
            "org.telegram.messenger",
            "com.instagram.android",
            "com.google.android.youtube",
            "in.mohalla.sharechat",
            "com.facebook.orca",
            "com.facebook.lite",
            "com.facebook.katana",
            "com.snapchat.android",
        )

        /**
         * Uses >=, so a restart count equal to the remote threshold already counts as reached.
         */
        fun isUsageThresholdReached(): Boolean = KeyboardSettings.getInstance().wordTypedRestartCount >= RemoteConfig.getLong("feature_prompt_threshold")

        /**
         * A null package name always blocks the prompt, as does any package outside the list or a
         * password, email, URL, number, phone or no-suggestion field.
         */
        fun isPromptAllowedFor(deshSoftKeyboard: ImeService): Boolean {
            val packageName = deshSoftKeyboard.currentInputEditorInfo?.packageName
            return packageName != null &&
                packageName in ALLOWED_PACKAGES &&
                !KeyboardSettings.getInstance().stateHolder.inputAttributes.isPasswordField &&
                !KeyboardSettings.getInstance().stateHolder.inputAttributes.isEmailField &&
                !KeyboardSettings.getInstance().stateHolder.inputAttributes.isUrlField &&
                !KeyboardSettings.getInstance().stateHolder.inputAttributes.isNumberField &&
                !KeyboardSettings.getInstance().stateHolder.inputAttributes.isPhoneField &&
                !KeyboardSettings.getInstance().stateHolder.inputAttributes.isNoSuggestionsField
        }
    }

    private var topViewModel: TopViewViewModel2? = null
    private lateinit var view: LazyView
    private val defaultPrompt = InlineFenviRen(mDeshSoftKeyboard, this)
    private var isPromptPending = false
    private var sessionId: String = ""
    /**
     * Assigning this drives visibility. Null or a dismissed prompt hides the view; otherwise the
     * view is inflated, described and shown, and the prompt receives the session id. attachView
     * must run first because view is lateinit.
     */
    private var currentPrompt: StickerItem? = null
        set(value) {
            val old = field
            field = value
            value?.let {
                if (it.isDismissed) {
                    view.visibility = View.GONE
                } else {
                    view.inflate(FenviRenView::class.java).setDescription(it.description)
                    view.visibility = View.VISIBLE
                    it.onShown(sessionId)
                }
            } ?: run { view.visibility = View.GONE }
            // The old prompt is reset and the top view hidden only on a real change, so
            // reassigning the same prompt keeps its state.
            if (old != value) {
                old?.reset()
                mDeshSoftKeyboard.hideTopView()
            }
        }

    private fun isCurrentPromptDismissed(): Boolean = currentPrompt?.isDismissed == true
    val topViewState: TopViewState?
        get() = topViewModel?.getState()

    fun dismissPrompt() {
        currentPrompt = null
    }

    fun hasCurrentPrompt(): Boolean = currentPrompt != null

    fun isDefaultPromptShowing(): Boolean = currentPrompt?.let { it is InlineFenviRen && !isCurrentPromptDismissed() } == true

    /**
     * Updates the session id and counts a pending prompt once the new session starts.
     */
    fun onSessionChanged(isNewSession: Boolean) {
        // A fresh id is drawn only when isNewSession is false; a true call keeps the current id.
        if (!isNewSession) {
            sessionId = UUID.randomUUID().toString()
        }

        // The pending flag is cleared on every call, so one pending prompt adds at most one to the
        // restart count.
        if (isPromptPending && isNewSession) {
            KeyboardSettings.getInstance().incrementWordTypedRestartCount()
        }
        isPromptPending = false
    }

    /**
     * Passes the current session id to the current prompt again if it is the default prompt.
     */
    fun refreshPromptText() {
        val prompt = currentPrompt
        if (prompt is InlineFenviRen) {
            prompt.onShown(sessionId)
        }
    }

    /**
     * Shows the prompt on eligibility.
     */
    fun maybeShowPrompt() {
        // Only show the prompt if:
        // 1. The package is in the allowed list and the field does not exclude it.
        // 2. No other feature prompt is currently showing.
        if (!isPromptAllowedFor(mDeshSoftKeyboard) || hasCurrentPrompt()) return

        // Set before the UI check, so the count can still advance on the next session even if
        // nothing is shown now.
        isPromptPending = true

        // Now, try to show the prompt if the UI is ready.
        showPromptIfEligible()
    }

    fun setTopViewModel(topViewViewModel: TopViewViewModel2) {
        this.topViewModel = topViewViewModel
    }
    fun attachView(view: LazyView) {
        this.view = view
        view.addListener(FenviRenView::class.java) { it.bindViewModel(this) }
    }

    fun resetShowThreshold() {
        // -1 is stored as the last-shown time.
        KeyboardSettings.getInstance().voicePromptLastShown = -1L
    }

    fun isDefaultPromptDismissed(): Boolean = currentPrompt is InlineFenviRen && isCurrentPromptDismissed()

    // The keyboard service's calls.

    fun dismiss() = dismissPrompt()

    /** Whether the prompt's feature (voice typing) is available at all. */
    fun isEnabled(): Boolean = defaultPrompt.isEnabled()

    fun isShowing(): Boolean = isDefaultPromptShowing()

    fun isVisible(): Boolean = hasCurrentPrompt() && !isCurrentPromptDismissed()

    /** Tries to show the prompt; true when it is on screen afterwards. */
    fun maybeShow(): Boolean {
        maybeShowPrompt()
        return isShowing()
    }

    /** A tap on the prompt starts voice typing, which it suggests, and takes the prompt away. */
    fun onClicked() {
        mDeshSoftKeyboard.startVoiceInput(null)
        dismissPrompt()
    }

    fun onStartInputView(restarting: Boolean) = onSessionChanged(restarting)

    /** The user typed by voice, so the prompt has done its job. */
    fun onVoiceInput() = dismissPrompt()

    /** Each committed word may bring the user over the threshold for the prompt. */
    fun onWordCommitted() = maybeShowPrompt()

    // The prompt is only shown while the top view has a state.
    fun showPromptIfEligible(): Boolean {
        // Without a top view state nothing can be shown, so any current prompt is cleared.
        val state = topViewModel?.getState()
        if (state == null) {
            currentPrompt = null
            return false
        }

        if (defaultPrompt.isEligible()) {
            currentPrompt = defaultPrompt
            return true
        }

        currentPrompt = null
        return false
    }
}
