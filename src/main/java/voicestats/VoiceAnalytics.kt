package voicestats

import analytics.AnalyticsEvent
import app.analytics2.EventLogger
import app.keyboard.ImeService
import voice.analytics.VoiceAnalyticsModel

/**
 * Follows one voice-typing session (from ready-for-speech to commit or reset) in a
 * VoiceAnalyticsModel and logs it once when the session ends.
 */
class VoiceAnalytics(private val keyboard: ImeService) {

    private var session: VoiceAnalyticsModel? = null
    private var audioBytes = 0L

    fun onReadyForSpeech(isEnglish: Boolean, isDesh: Boolean) {
        // A new ready-for-speech replaces any session that was not logged yet, without logging it.
        session = VoiceAnalyticsModel(
            isDesh = isDesh,
            activePackage = keyboard.currentInputEditorInfo?.packageName,
            isEnglish = isEnglish,
        )
        // onBufferReceived adds to this even when no session is open.
        audioBytes = 0L
    }

    fun onPartialResult(text: String, isMuted: Boolean) {
        // Results that arrive with no open session are dropped.
        val model = session ?: return
        model.text = text
        model.isMuted = isMuted
    }

    fun onFinalResults() {
        session?.isInterrupted = false
    }

    fun onBufferReceived(buffer: ByteArray) {
        audioBytes += buffer.size
    }

    /** A delete right after voice input means the user corrected the recognised text. */
    fun onDeletePressed() {
        session?.isCorrected = true
    }

    fun onVoiceCommitted(text: String) {
        val model = session ?: return
        // Only a change from non-empty recognised text counts as a correction. Committing when
        // nothing was recognised leaves correctedText unset.
        if (model.text.isNotEmpty() && model.text != text) {
            model.correctedText = text
        }
        model.text = text
        // A commit ends the session; later callbacks find none until the next ready-for-speech.
        logSession()
    }

    fun onPause() {
        // Pausing marks the session but keeps it open; only destroy, commit or reset log it.
        session?.didKeyboardClose = true
    }

    fun onDestroy() {
        session?.didKeyboardClose = true
        logSession()
    }

    fun onReset() {
        logSession()
    }

    /**
     * The system recogniser plays start and stop tones on the notification stream; the cloud
     * recogniser does not, so only system sessions are muted.
     */
    fun shouldMute(useDeskAsr: Boolean): Boolean = !useDeskAsr

    /** Logs the current session, if any, and forgets it, so each session is logged once. */
    fun logSession() {
        val model = session ?: return
        // Cleared before logging, so a second call (for example a reset after a commit) logs
        // nothing.
        session = null
        // A cloud session that streamed no audio has nothing usable recorded.
        if (model.isDesh && audioBytes == 0L) {
            model.isRecordingCorrupted = true
        }
        // Flattened into the key, value, key, value varargs the logger takes: {a=1, b=2} becomes
        // [a, 1, b, 2].
        val pairs = model.toAnalyticsMap().flatMap { listOf(it.key, it.value) }.toTypedArray()
        EventLogger.logFirebaseEvent(AnalyticsEvent.VOICE_COMPLETE, *pairs)
    }
}
