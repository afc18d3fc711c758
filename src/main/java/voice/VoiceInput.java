package voice;

import android.app.Activity;
import app.settings.KeyboardSettings;
import app.voice.input.VoiceTypingHelper;
import com.ixtebex.voice.support.VoiceSupport;
import com.ixtebex.voice.support.VoiceSupportAction;
import com.ixtebex.voice.support.VoiceSupportResult;

/** The voice-typing prompt shown once when the keyboard setup has just been completed. */
public final class VoiceInput {
    private VoiceInput() {
    }

    /**
     * Offers voice typing (the record-audio permission or the voice typing explainer) the first
     * time setup completes while voice support is not ready yet.
     *
     * @return true if the prompt was shown and the caller should not refresh its own view
     */
    public static boolean maybeShowPrompt(Activity activity) {
        KeyboardSettings settings = KeyboardSettings.getInstance();
        // Either setting ends the prompt for good, and the count is raised before it shows, so it
        // is offered at most once.
        if (settings.getStateHolder().flags.hideVoicePrompt || settings.getVoicePromptShownCount() > 0) {
            return false;
        }
        VoiceSupportResult result = VoiceSupport.checkVoiceSupport(activity, false);
        if (result.isReady()) {
            return false;
        }
        // Counted before launching, so a setup screen that is left or fails still counts as shown.
        settings.setVoicePromptShownCount(settings.getVoicePromptShownCount() + 1);
        settings.setVoicePromptLastShown(System.currentTimeMillis());
        VoiceTypingHelper.Companion.launchVoiceSetup(
            activity, result.getAction() instanceof VoiceSupportAction.AskRecordPermission, false);
        return true;
    }
}
