/*
 * Streams raw audio over a WebSocket to a speech service and passes its JSON replies to a
 * SpeechListener on the main thread. start builds a fresh IO coroutine scope that connects,
 * handles the first event, then drains the session's event channel until it closes. acceptWaveForm
 * sends binary audio chunks and stop sends an end-of-stream text frame over the same socket.
 * Socket and IO failures in any launched coroutine go to one shared handler that reports error 2
 * and tears down the session. start must run first, because stop dereferences scope with !!.
 */
package app.speech

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.common.GsonHolder
import java.net.SocketException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.consumeEach
import app.speech.api.SpeechListener
import app.speech.api.SpeechOptions
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.OkHttpClient
import okio.ByteString.Companion.toByteString

internal class DeshSpeechRecognizer(private val deshSpeechService: RemoteSpeechService, private val url: String) {

    private var socket: WebSocketSession? = null
    /**
     * This exception handler is passed to every launch in this class, so the three coroutine kinds
     * share one error path.
     */
    private val client = SocketExceptionHandler()
    private var listener: SpeechListener? = null
    private var speechOptions: SpeechOptions? = null
    private val pendingRequests = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Tracks whether onBeginningOfSpeech has fired for the current session; start resets it.
     */
    private var connected = false

    private var scope: CoroutineScope? = null

    companion object

    fun acceptWaveForm(data: ByteArray) {
        // Audio that arrives before the socket has opened is dropped, not buffered.
        val session = socket ?: return

        session.webSocket.send(data.toByteString(0, data.size))
        scope!!.launch(client) {
            // The first chunk sent marks the beginning of speech
            if (!connected) {
                withContext(Dispatchers.Main) {
                    listener!!.onBeginningOfSpeech()
                }
                connected = true
            }
        }
    }

    fun closeSession() {
        scope?.cancel()
        socket?.close()
        socket = null
    }

    fun start(listener: SpeechListener, speechOptions: SpeechOptions) {
        this.listener = listener
        this.speechOptions = speechOptions
        connected = false

        // The old scope is cancelled before it is replaced, so its coroutines stop delivering
        // events to the new listener.
        if (socket != null || scope != null)
            closeSession()

        scope = CoroutineScope(Dispatchers.IO)
        scope!!.launch(client) {
            connectSocket()
        }
    }

    fun stop() {
        scope!!.launch(client) {
            socket?.webSocket?.send("{\"eof\" : 1}")
        }
    }

    private suspend fun connectSocket() {
        // Suspends until openSession resumes the continuation with an opened session.
        val opened = suspendCoroutineUninterceptedOrReturn<WebSocketSession> { WebSocketSessionOpener.openSession(pendingRequests, url, it) }
        // If closeSession or a new start cancelled this scope during the connect, the new session
        // is closed instead of stored.
        if (!currentCoroutineContext().isActive) {
            opened.close()
            return
        }
        socket = opened
        // Only this first event is handled with notifyOnClose true, so a socket that closes right
        // away reports error 4, while a close that arrives later ends silently.
        onResponse(opened.initialResponse, true)
        opened.events.consumeEach { result ->
            onResponse(result, false)
        }
    }

    private suspend fun onMessage(res: String) {
        Log.d("DeshSpeechRecognizer", res)
        val deshSrResponse = GsonHolder.gson.fromJson(res, DeshSrResponse::class.java)
        // Partial replies with empty text are ignored; a final reply needs a non-empty first
        // candidate, otherwise error 7 is reported.
        if (deshSrResponse.hasPartial()) {
            if (!TextUtils.isEmpty(deshSrResponse.partial)) {
                withContext(Dispatchers.Main) {
                    listener!!.onPartialResults(deshSrResponse.collectTexts())
                }
            }
        } else if (!deshSrResponse.candidates.isNullOrEmpty() && !TextUtils.isEmpty(deshSrResponse.candidates.first().text)) {
            withContext(Dispatchers.Main) {
                listener!!.onResults(deshSrResponse.collectTexts(10))
            }
        } else {
            notifyError(7)
        }
    }

    private suspend fun onResponse(event: WebSocketEvent, notifyOnClose: Boolean) = when (event) {
        is WebSocketEvent.Message -> onMessage(event.message)
        is WebSocketEvent.Closed -> {
            Log.d("DeshSpeechRecognizer", "Closed websocket with reason ${event.reason} and code ${event.code}")
            if (notifyOnClose)
                notifyError(4)
            closeSession()
        }
        WebSocketEvent.Open -> withContext(Dispatchers.Main) {
            listener!!.onReadyForSpeech()
        }
        is WebSocketEvent.Failure -> throw event.throwable
    }

    private fun notifyError(code: Int) {
        // notifyError runs on IO coroutines and inside the exception handler, so the callback is
        // posted to the main looper.
        deshSpeechService.stop()
        mainHandler.post {
            listener!!.onError(code)
        }
    }

    private inner class SocketExceptionHandler: AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            when (exception) {
                is SocketException -> {
                    exception.printStackTrace()
                    notifyError(2)
                }
                is java.io.IOException -> {
                    exception.printStackTrace()
                    notifyError(2)
                }
                else -> throw exception
            }
            closeSession()
        }

    }
}
