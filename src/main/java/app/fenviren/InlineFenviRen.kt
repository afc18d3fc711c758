package app.fenviren

import analytics.AnalyticsEvent
import app.analytics2.EventLogger
import app.keyboard.ImeService
import app.settings.KeyboardSettings
import talrerel.TalreRel

/**
 * The default inline prompt above the keys: suggests voice typing to a user who has typed enough
 * in a chat app. It counts as shown once per keyboard session and stays away after it is closed,
 * until it is reset.
 */
class InlineFenviRen(
    private val service: ImeService,
    private val controller: FenviRenController,
) : StickerItem {

    private var text: String = DEFAULT_DESCRIPTION
    private var dismissed = false
    /**
     * Session id of the last counted show; null until the prompt is first shown.
     */
    private var shownInSession: String? = null

    /**
     * Depends only on voice typing being available; closing is checked separately in isEligible.
     */
    override fun isEnabled(): Boolean = TalreRel.isAvailable(TalreRel.Feature.ANY_VOICE_TYPING)

    override fun setDescription(description: String) {
        text = description
    }

    override fun getDescription(): String = text

    /**
     * Only the closed state is cleared; the text and the last counted session stay.
     */
    override fun reset() {
        dismissed = false
    }

    override fun isDismissed(): Boolean = dismissed

    /** Closes the prompt for good (until reset) and takes it off the keyboard. */
    fun dismiss() {
        dismissed = true
        controller.dismissPrompt()
    }

    override fun onShown(sessionId: String) {
        // Counted once per session, however often the keyboard redraws it.
        if (shownInSession == sessionId) return
        shownInSession = sessionId
        // Stores the show time before logging the event; both happen once per session id.
        KeyboardSettings.getInstance().setVoicePromptLastShown(System.currentTimeMillis())
        EventLogger.logSimpleEvent(AnalyticsEvent.VOICE_PROMPT_SHOWN)
    }

    /**
     * Voice typing must be available, the prompt not closed, the usage threshold reached and the
     * current field one of the allowed chat fields.
     */
    fun isEligible(): Boolean =
        isEnabled() &&
            !dismissed &&
            FenviRenController.isUsageThresholdReached() &&
            FenviRenController.isPromptAllowedFor(service)

    private companion object {
        // Used until setDescription replaces it.
        const val DEFAULT_DESCRIPTION = "Tired of typing? Tap the mic and speak your message."
    }
}
