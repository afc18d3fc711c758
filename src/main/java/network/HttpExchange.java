/*
 * Declares the steps of one HTTP exchange on a connection: writing the request, getting a sink for
 * its body, flushing and finishing it, reading response headers, and opening the response body as
 * a source. It also exposes the connection and body length, and cancel aborts the exchange.
 */
package network;

import okhttp3.Request;
import okhttp3.Response;

import okhttp3.internal.connection.RealConnection;

import okio.Sink;
import okio.Source;

public interface HttpExchange {
  void writeRequest(Request request);

  Response.Builder readResponseHeaders(boolean expectContinue);

  Sink createRequestBody(Request request, long contentLength);

  void flushRequest();

  void finishRequest();

  Source openResponseBody(Response response);

  RealConnection getConnection();

  long responseBodyLength(Response response);

  void cancel();
}
