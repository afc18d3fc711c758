/*
 * Adapts a RemoteSpeechService to the SpeechEngine interface. The service is built once, on first
 * use, from an endpoint string read from RemoteConfig, and start passes the stored listener and
 * the options on to it.
 */
package app.speech

import app.flags.RemoteConfig
import app.speech.api.SpeechEngine
import app.speech.api.SpeechListener
import app.speech.api.SpeechOptions

class SpeechSynthesizerImpl : SpeechEngine {

    companion object {
        private fun loadEndpoint(): String {
            return RemoteConfig.getString("desh_endpoint")
        }
    }

    private val engine: RemoteSpeechService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createEngine()
    }

    /**
     * setListener must run before start, because reading this property while it is unset throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: SpeechListener

    private fun createEngine(): RemoteSpeechService {
        val endpoint = loadEndpoint()
        return RemoteSpeechService(endpoint, 8000)
    }

    override fun start(speechOptions: SpeechOptions) {
        engine.startListening(listener, speechOptions)
    }

    override fun setListener(listener: SpeechListener) {
        this.listener = listener
    }

    override fun destroy() {
        engine.cancel()
        engine.release()
    }
}
