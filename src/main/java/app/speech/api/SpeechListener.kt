package app.speech.api

import app.voice.input.VoiceInputScreen

/**
 * Callbacks of a speech recogniser (system or cloud), delivered on the main thread. Error codes are
 * those of android.speech.SpeechRecognizer.
 */
interface SpeechListener {
    fun onReadyForSpeech()

    fun onBeginningOfSpeech()

    fun onPartialResults(results: List<String>?)

    fun onResults(results: List<String>?)

    /** The current segment has ended: the partial results so far are final for it. */
    fun onSegmentEnd()

    fun onBufferReceived(buffer: ByteArray)

    /** Speech stopped; [mode] is the state the panel shows while the result is awaited. */
    fun onEndOfSpeech(mode: VoiceInputScreen.VoiceState)

    fun onError(error: Int)
}
