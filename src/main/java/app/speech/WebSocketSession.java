/*
 * Pairs an open OkHttp WebSocket with the event that opened it and with a channel that carries
 * later socket events to a consumer. The opener builds one in onOpen and pushes each later event
 * through getEvents(). A consumer receives from that channel and calls close() when done, which
 * cancels the channel and then the socket.
 */
package app.speech;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import okhttp3.WebSocket;

public final class WebSocketSession {
   private final WebSocket webSocket;
   private final WebSocketEvent initialResponse;
   private final Channel<WebSocketEvent> events;

   public WebSocketSession(WebSocket webSocket, WebSocketEvent initialResponse) {
      Intrinsics.checkNotNullParameter(webSocket, "webSocket");
      Intrinsics.checkNotNullParameter(initialResponse, "initialResponse");
      this.webSocket = webSocket;
      this.initialResponse = initialResponse;
      // A rendezvous channel with capacity zero, so each send waits until a receiver takes the
      // event.
      this.events = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
   }

   /**
    * The channel is cancelled first, so a deliver() still blocked in send() ends with an exception
    * that deliver() catches, instead of waiting for a reader that will never come.
    */
   public final void close() {
      this.events.cancel((CancellationException)null);
      this.webSocket.cancel();
   }

   public final Channel<WebSocketEvent> getEvents() {
      return this.events;
   }

   public final WebSocketEvent getInitialResponse() {
      return this.initialResponse;
   }

   public final WebSocket getWebSocket() {
      return this.webSocket;
   }

   /**
    * Equality and hashCode use only the socket and the initial response, not the channel. Two
    * sessions that wrap the same socket and response compare equal even though their channels
    * differ.
    */
   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof WebSocketSession)) {
         return false;
      } else {
         WebSocketSession session = (WebSocketSession)other;
         if(!Intrinsics.areEqual(this.webSocket, session.webSocket)) {
            return false;
         } else if(!Intrinsics.areEqual(this.initialResponse, session.initialResponse)) {
            return false;
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      return this.webSocket.hashCode() * 31 + this.initialResponse.hashCode();
   }

   @Override
   public String toString() {
      WebSocket webSocket = this.webSocket;
      WebSocketEvent initialResponse = this.initialResponse;
      return "WebSocketSession(webSocket=" + webSocket + ", initialResponse=" + initialResponse + ")";
   }
}
