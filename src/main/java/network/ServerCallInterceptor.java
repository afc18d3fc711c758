/*
 * Performs the network call for a request on the chain's Exchange. It writes request headers, then
 * sends the body, handling Expect: 100-continue and duplex bodies. Next it reads response headers,
 * skipping one informational response, and attaches the response body or, for a websocket 101, an
 * empty one. A send failure already recorded on the exchange does not abort the call; the response
 * is still read.
 */
package network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okhttp3.internal.Util;

import okhttp3.internal.connection.Exchange;

import okio.BufferedSink;
import okio.Okio;

import kotlin.ExceptionsKt;

import java.io.IOException;
import java.net.ProtocolException;

import kotlin.text.StringsKt;

import okhttp3.internal.http2.ConnectionShutdownException;

public final class ServerCallInterceptor implements Interceptor {

  private final boolean forWebSocket;

  public ServerCallInterceptor(boolean forWebSocket) {
    this.forWebSocket = forWebSocket;
  }

  /**
   * 100 and 102–199 count as informational; 101 is left out, so an upgrade response is treated as
   * final.
   */
  private boolean isInformational(int code) {
    return code == 100 || (code >= 102 && code < 200);
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    // The chain must be a RealChain; any other Chain fails with ClassCastException.
    RealChain requestChain = (RealChain) chain;
    Exchange exchange = requestChain.exchange();
    Request request = requestChain.request();
    RequestBody requestBody = request.body();
    long sentRequestMillis = System.currentTimeMillis();
    Response.Builder responseBuilder = null;
    boolean invokeStartEvent = true;
    IOException sendRequestException = null;

    try {
      exchange.writeRequestHeaders(request);

      if (HttpMethod.permitsRequestBody(request.method()) && requestBody != null) {
        // Case-insensitive match; the headers are flushed and the server's first reply awaited
        // before any body is sent.
        if (StringsKt.equals("100-continue", request.header("Expect"), true)) {
          exchange.flushRequest();
          responseBuilder = exchange.readResponseHeaders(true);
          exchange.responseHeadersStart();
          invokeStartEvent = false;
        }
        // Still null means the body is sent: either no 100-continue was requested, or
        // readResponseHeaders(true) returned null.
        if (responseBuilder == null) {
          // A duplex body gets its headers flushed first and an open sink, because it keeps
          // writing while the response is read; the sink is not closed here.
          if (requestBody.isDuplex()) {
            exchange.flushRequest();
            requestBody.writeTo(Okio.buffer(exchange.createRequestBody(request, true)));
          } else {
            BufferedSink bufferedRequestBody = Okio.buffer(exchange.createRequestBody(request, false));
            requestBody.writeTo(bufferedRequestBody);
            bufferedRequestBody.close();
          }
        } else {
          // A final response arrived before the body, so the body is dropped, and a
          // non-multiplexed connection takes no further exchanges.
          exchange.noRequestBody();
          if (!exchange.getConnection().isMultiplexed()) {
            exchange.noNewExchangesOnConnection();
          }
        }
      } else {
        exchange.noRequestBody();
      }

      // Duplex requests are not finished here, since their body may still be writing.
      if (requestBody == null || !requestBody.isDuplex()) {
        exchange.finishRequest();
      }
    } catch (IOException e) {
      if (e instanceof ConnectionShutdownException) {
        throw e;
      }
      // Only failures the exchange itself recorded are tolerated; any other send error aborts at
      // once.
      if (!exchange.getHasFailure()) {
        throw e;
      }
      // Keep going to read a response; this failure is rethrown if reading fails too.
      sendRequestException = e;
    }

    try {
      if (responseBuilder == null) {
        responseBuilder = exchange.readResponseHeaders(false);
        if (invokeStartEvent) {
          exchange.responseHeadersStart();
          invokeStartEvent = false;
        }
      }
      Response response = responseBuilder.request(request)
          .handshake(exchange.getConnection().handshake())
          .sentRequestAtMillis(sentRequestMillis)
          .receivedResponseAtMillis(System.currentTimeMillis())
          .build();
      int code = response.code();

      // Skips exactly one informational response: e.g. a 103 is replaced by the next headers read.
      if (isInformational(code)) {
        responseBuilder = exchange.readResponseHeaders(false);
        if (invokeStartEvent) {
          exchange.responseHeadersStart();
        }
        response = responseBuilder.request(request)
            .handshake(exchange.getConnection().handshake())
            .sentRequestAtMillis(sentRequestMillis)
            .receivedResponseAtMillis(System.currentTimeMillis())
            .build();
        code = response.code();
      }

      exchange.responseHeadersEnd(response);

      // A websocket upgrade gets an empty body, leaving the connection's streams to the websocket.
      if (forWebSocket && code == 101) {
        response = response.newBuilder()
            .body(Util.EMPTY_RESPONSE)
            .build();
      } else {
        response = response.newBuilder()
            .body(exchange.openResponseBody(response))
            .build();
      }

      // Connection: close from either the request or the response stops the connection from
      // carrying further exchanges.
      if (StringsKt.equals("close", response.request().header("Connection"), true)
          || StringsKt.equals("close", Response.header$default(response, "Connection", null, 2, null), true)) {
        exchange.noNewExchangesOnConnection();
      }

      // 204 and 205 must carry no body: a 204 with Content-Length 12 throws, while -1 or 0 passes.
      if ((code == 204 || code == 205)) {
        ResponseBody body = response.body();
        long length = body != null ? body.contentLength() : -1L;
        if (length > 0L) {
          ResponseBody currentBody = response.body();
          throw new ProtocolException(
              "HTTP " + code + " had non-zero Content-Length: " + (currentBody != null ? Long.valueOf(currentBody.contentLength()) : null));
        }
      }

      return response;
    } catch (IOException e) {
      // The earlier send failure is thrown, with the read failure attached to it as suppressed.
      if (sendRequestException != null) {
        ExceptionsKt.addSuppressed(sendRequestException, e);
        throw sendRequestException;
      }
      throw e;
    }
  }
}
