package app.speech.api

/** A speech recogniser: listens once [start] is called and reports to its listener until [destroy]. */
interface SpeechEngine {
    fun start(speechOptions: SpeechOptions)

    fun setListener(listener: SpeechListener)

    fun destroy()
}
