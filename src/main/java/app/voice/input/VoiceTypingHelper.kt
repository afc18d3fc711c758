package app.voice.input

import android.Manifest
import android.content.Context
import android.content.Intent
import com.ixtebex.permissions.DeshPermissionActivity
import com.ixtebex.voice.explainer.VoiceTypingExplainerActivity
import com.ixtebex.voice.support.VoiceSupport
import com.ixtebex.voice.support.VoiceSupportAction
import com.ixtebex.voice.support.VoiceSupportResult
import app.keyboard.ImeService
import app.menu.IconState
import app.res.StringRes
import app.settings.KeyboardSettings
import java.util.concurrent.TimeUnit

class VoiceTypingHelper(private val deshSoftKeyboard: ImeService) {

    private var sessionStartMillis = -1L

    /**
     * @return true if voice typing should be shown, otherwise false
     */
    fun shouldShowVoiceTyping(): Boolean {
        val packageName = deshSoftKeyboard.currentInputEditorInfo?.packageName
        // Ignore the permission and package installer dialogs.
        if (packageName in IGNORED_PACKAGES) return false

        // Checked before voice support, so outside the session window no voice support check or
        // voice input start takes place.
        if (!isWithinSessionWindow()) return false

        // This call can also start voice input when support is ready, so asking whether to show it
        // has that side effect.
        return checkVoiceSupport().isReady
    }

    /** Asks for the record-audio permission or launches the voice typing explainer when voice support isn't ready. */
    fun showVoiceExplainer() {
        val checkResult = checkVoiceSupport()
        if (checkResult.isReady) return // voice support is ready, not showing explainer.
        // Permission is requested only when the support check asks for it; any other not-ready
        // action opens the explainer instead.
        launchVoiceSetup(
            context = deshSoftKeyboard,
            askRecordPermission = checkResult.action is VoiceSupportAction.AskRecordPermission
        )
    }

    /** Starts the session window from the last recorded start time. */
    fun captureSessionStart() {
        // Takes over the start time recorded through the companion, so a start recorded before
        // this session still counts.
        sessionStartMillis = lastStartMillis
        // Clear the recorded start time unless the current package is ignored.
        val info = deshSoftKeyboard.currentInputEditorInfo
        // A null editor info also clears the recorded time, because a null package name is not in
        // the ignored set.
        if (info?.packageName !in IGNORED_PACKAGES) {
            // Kept for ignored packages, so after a permission or installer dialog closes, the
            // next session can still use the same start time.
            lastStartMillis = -1L
        }
    }

    /** Checks if voice support is granted */
    fun checkVoiceSupport(): VoiceSupportResult {
        val voiceSupportResult = VoiceSupport.checkVoiceSupport(deshSoftKeyboard, false)
        if (voiceSupportResult.isReady) {
            // Starts voice input as soon as support is ready, before the caller has used the
            // result.
            deshSoftKeyboard.startVoiceInput(voiceSupportResult.voiceComponent)
        }
        return voiceSupportResult
    }

    /** Microphone should be available in this short period of time after keyboard is shown */
    private fun isWithinSessionWindow(): Boolean {
        // No session start recorded, don't show mic.
        if (sessionStartMillis == -1L) return false

        // Disabled by the settings flag, don't show mic.
        if (KeyboardSettings.getInstance().stateHolder.flags.hideVoicePrompt) return false

        // When the voice-unsupported icon is being shown, don't show mic.
        val iconState = deshSoftKeyboard.topView?.state?.micIconState?.iconState
        // A missing top view gives a null state here, which does not block the mic.
        if (iconState == IconState.UNSUPPORTED) return false

        // Show mic only within 5 seconds of the session start
        val secondsSinceStart = TimeUnit.SECONDS.convert(
            System.currentTimeMillis() - sessionStartMillis,
            TimeUnit.MILLISECONDS
        )
        // Whole seconds truncated, so 5999 ms counts as 5 and still shows; 6000 ms does not. A
        // clock moved backwards gives a negative value, which also passes.
        return secondsSinceStart <= 5L /*seconds*/
    }

    companion object {

        /**
         * Start time in epoch milliseconds, taken over by the next session start; -1 when unset.
         */
        private var lastStartMillis = -1L

        /**
         * Shared by all helper instances; the value stays until a session start in a package that
         * is not ignored clears it.
         */
        fun recordStartMillis(msSinceEpoch: Long) {
            lastStartMillis = msSinceEpoch
        }

        /**
         * Asks for the record-audio permission or launches the voice typing explainer activity.
         */
        fun launchVoiceSetup(
            context: Context,
            askRecordPermission: Boolean,
            isUsingOutsideOfActivity: Boolean = true
        ) {
            if (askRecordPermission) {
                val title = context.getString(StringRes.voice_permission_title)
                val rationaleMessage = context.getString(StringRes.voice_permission_message)
                val settingsMessage = context.getString(StringRes.voice_permission_settings_message)
                DeshPermissionActivity.Launcher.start(
                    context,
                    Manifest.permission.RECORD_AUDIO,
                    title,
                    rationaleMessage,
                    settingsMessage,
                    1,
                    isUsingOutsideOfActivity
                )
            } else {
                val explainerIntent = Intent(context, VoiceTypingExplainerActivity::class.java)
                if (isUsingOutsideOfActivity) {
                    // Added by default because the keyboard service is not an activity; a caller
                    // inside an activity passes false to skip it.
                    ImeService.addNewTaskFlags(explainerIntent)
                }
                context.startActivity(explainerIntent)
            }
        }

        /**
         * Packages where voice typing is never offered.
         */
        private val IGNORED_PACKAGES = setOf(
            "com.android.permissioncontroller",
            "com.google.android.packageinstaller",
            "com.google.android.permissioncontroller",
            "com.google.android.permission",
        )
    }
}
