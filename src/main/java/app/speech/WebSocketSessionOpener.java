/*
 * Turns OkHttp's callback-based WebSocket connect into a suspending call. openSession starts the
 * connection and suspends until the listener resumes it: onOpen resumes it with a new
 * WebSocketSession, and onFailure resumes it with the error if no session exists yet. A shared Ref
 * holds that session so that later callbacks can find its events channel. Messages, closes and
 * later failures are pushed there through deliver, which blocks the callback thread until a
 * consumer receives each event.
 */
package app.speech;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ClosedSendChannelException;

import java.util.concurrent.CancellationException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class WebSocketSessionOpener {
   public static final Object openSession(OkHttpClient $this$openSession, String url, Continuation<? super WebSocketSession> $completion) {
      // SafeContinuation lets the listener resume the caller either before getOrThrow runs, in
      // which case the value or error is returned at once, or after it, in which case the caller
      // has suspended and is resumed later.
      SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted($completion));
      Continuation continuation = (Continuation)safeContinuation;
      // Written only in onOpen. While it is still null, a failure means the connection never
      // opened, and onFailure ends the call with that error instead of queuing an event.
      Ref.ObjectRef ref = new Ref.ObjectRef();
      $this$openSession.newWebSocket((new Request.Builder()).url(url).build(), new WebSocketListener() {
         @Override
         public void onClosed(WebSocket webSocket, int code, String reason) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(reason, "reason");
            WebSocketSession session = (WebSocketSession)ref.element;
            Intrinsics.checkNotNull(session);
            deliver(session.getEvents(), new WebSocketEvent.Closed(code, reason));
         }

         @Override
         public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(t, "t");
            Object value;
            if(ref.element != null) {
               value = ref.element;
               Intrinsics.checkNotNull(value);
               deliver(((WebSocketSession)value).getEvents(), new WebSocketEvent.Failure(t));
            } else {
               // the session never opened, so the failure ends the suspended call
               Continuation target = continuation;
               value = ResultKt.createFailure(t);
               target.resumeWith(value);
            }

         }

         @Override
         public void onMessage(WebSocket webSocket, String text) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(text, "text");
            WebSocketSession session = (WebSocketSession)ref.element;
            Intrinsics.checkNotNull(session);
            deliver(session.getEvents(), new WebSocketEvent.Message(text));
         }

         @Override
         public void onOpen(WebSocket webSocket, Response response) {
            Intrinsics.checkNotNullParameter(webSocket, "webSocket");
            Intrinsics.checkNotNullParameter(response, "response");
            // The session is stored before the caller is resumed, so a message or close arriving
            // right after the open finds it in the Ref.
            ref.element = new WebSocketSession(webSocket, WebSocketEvent.Open.INSTANCE);
            Continuation target = continuation;
            WebSocketSession session = (WebSocketSession)ref.element;
            Intrinsics.checkNotNull(session);
            target.resumeWith(session);
         }
      });
      Object result = safeContinuation.getOrThrow();
      // If the listener has not answered yet, getOrThrow reports COROUTINE_SUSPENDED, and
      // openSession returns it to signal suspension. The probe call only informs coroutine
      // debugging tools.
      if(result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         DebugProbesKt.probeCoroutineSuspended($completion);
      }

      return result;
   }

   /**
    * Blocks the OkHttp thread until a reader takes the event (the channel has no buffer); once the
    * session is closed the event has no reader and is dropped.
    */
   private static void deliver(Channel<WebSocketEvent> events, WebSocketEvent event) {
      try {
         BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
               (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> events.send(event, continuation));
      } catch (ClosedSendChannelException | CancellationException closed) {
         // The session was closed: nobody reads its events any more.
      } catch (InterruptedException e) {
         // Restores the interrupt flag that runBlocking consumed, so code further up the callback
         // thread can still see the interruption.
         Thread.currentThread().interrupt();
      }
   }
}
