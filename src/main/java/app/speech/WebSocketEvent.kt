package app.speech

/** What an OkHttp WebSocket reports: opened, a text message, closed with a code, or failed. */
sealed class WebSocketEvent {
    object Open : WebSocketEvent()

    data class Message(val message: String) : WebSocketEvent()

    data class Closed(val code: Int, val reason: String) : WebSocketEvent()

    data class Failure(val throwable: Throwable) : WebSocketEvent()
}
