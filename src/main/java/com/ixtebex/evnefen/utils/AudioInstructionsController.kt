package com.ixtebex.evnefen.utils

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import app.settings.KeyboardSettings
import java.util.Locale

/**
 * Spoken guidance for the setup screens. The instructions are read out with the platform
 * text-to-speech engine; nothing plays while the setup audio is muted (KeyboardSettings).
 */
class AudioInstructionsController(context: Context) {

    /** Something that can be read out. */
    interface Spoken {
        val text: String
    }

    /** Said when the user acts on a setup step. */
    enum class Instruction(override val text: String) : Spoken {
        ENABLE_SETTINGS_OPENED("Find the keyboard in this list and switch it on, then come back."),
        CHOOSE_STEP_CLICKED("Select the keyboard in this list."),
    }

    /** Said on screens after the setup. */
    enum class InstructionType(override val text: String) : Spoken {
        TYPE_IN_ANY_APP("Your keyboard is ready. You can now type in any app."),
    }

    /** Said when a setup step or dialog appears. */
    enum class AudioCue(override val text: String) : Spoken {
        ENABLE_STEP_SHOWN("Tap the button to enable the keyboard."),
        ENABLE_PRIVACY_DIALOG_SHOWN("Read the note about your data, then continue."),
        CHOOSE_STEP_SHOWN("Tap the button to choose the keyboard."),
        KEYBOARD_READY("Your keyboard is ready."),
    }

    private val appContext = context.applicationContext
    private var tts: TextToSpeech? = null
    private var ready = false
    private var paused = false
    /**
     * Holds only the latest request made before the engine is ready; a later one replaces it.
     */
    private var pending: Pair<String, Spoken>? = null
    private val callbacks = HashMap<String, () -> Unit>()
    private var nextId = 0

    val isMuted: Boolean
        get() = KeyboardSettings.getInstance().isEvneFenAudioMuted

    /**
     * Creates the engine once and reuses it. Initialisation completes later in the listener, so
     * until then play leaves its item in pending.
     */
    private fun engine(): TextToSpeech {
        tts?.let { return it }
        val created = TextToSpeech(appContext) { status ->
            ready = status == TextToSpeech.SUCCESS
            if (ready) {
                tts?.language = Locale.getDefault()
                pending?.let { (id, item) -> speak(id, item) }
            } else {
                // On a failed start the waiting item still gets its onDone, so the caller is not
                // left waiting.
                pending?.let { (id, _) -> finished(id) }
            }
            pending = null
        }
        created.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {}
            override fun onDone(utteranceId: String) = finished(utteranceId)
            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String) = finished(utteranceId)
        })
        tts = created
        return created
    }

    private fun finished(utteranceId: String) {
        // Removing before invoking runs each onDone at most once, even if both done and error
        // arrive.
        callbacks.remove(utteranceId)?.invoke()
    }

    private fun speak(id: String, item: Spoken) {
        // QUEUE_FLUSH cuts off whatever is being said, so a new instruction replaces the previous
        // one.
        tts?.speak(item.text, TextToSpeech.QUEUE_FLUSH, null, id)
    }

    fun play(item: Spoken) {
        play(item, null)
    }

    /**
     * Reads item out; onDone runs when it has been said. Returns false (and onDone is not kept)
     * when nothing is played because the audio is muted or paused.
     */
    fun play(item: Spoken, onDone: (() -> Unit)?): Boolean {
        if (isMuted || paused) return false
        // Ids run instruction_0, instruction_1 and so on, so each callback has its own key.
        val id = "instruction_${nextId++}"
        if (onDone != null) callbacks[id] = onDone
        engine()
        if (ready) speak(id, item) else pending = id to item
        return true
    }

    fun playCue(cue: AudioCue) {
        play(cue)
    }

    /** Stops what is being said; nothing new plays until resume. */
    fun pause() {
        paused = true
        tts?.stop()
    }

    fun resume() {
        paused = false
    }

    fun stop() {
        pending = null
        tts?.stop()
    }

    fun release() {
        // No onDone runs after release, and the next play creates a new engine.
        callbacks.clear()
        pending = null
        tts?.shutdown()
        tts = null
        ready = false
    }
}
