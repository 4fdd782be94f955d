/*
 * Tests ConnectInterceptor inside a hand-built copy of the chain a call would run, against a local
 * JDK HttpServer that echoes the method, path and body. send gives each request its own
 * StreamAllocation and RealInterceptorChain. The test sends a GET and then a POST through one
 * client and expects one pooled connection afterwards.
 */
package net.jalvovia.transport;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import okhttp3.Address;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.BridgeInterceptor;
import okhttp3.internal.http.CallServerInterceptor;
import okhttp3.internal.http.RealInterceptorChain;
import org.junit.Test;

public class ConnectInterceptorTest {

  /** A server on 127.0.0.1 that answers "hello METHOD PATH BODY". */
  public static HttpServer serve() throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      // A GET has an empty body, so trim() drops the trailing space: a GET to /x answers "hello
      // GET /x".
      byte[] answer = ("hello " + exchange.getRequestMethod() + " "
          + exchange.getRequestURI().getPath() + " " + body).trim().getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, answer.length);
      exchange.getResponseBody().write(answer);
      exchange.close();
    });
    server.start();
    return server;
  }

  /** Runs the request through okhttp's bridge, ConnectInterceptor and okhttp's server call, as a call does. */
  public static String send(OkHttpClient client, Request request) throws IOException {
    HttpUrl url = request.url();
    // The three nulls are the SSL socket factory, hostname verifier and certificate pinner, none
    // of which plain http uses.
    Address address = new Address(url.host(), url.port(), client.dns(), client.socketFactory(),
        null, null, null, client.proxyAuthenticator(), Proxy.NO_PROXY, client.protocols(),
        client.connectionSpecs(), client.proxySelector());
    Call call = client.newCall(request);
    StreamAllocation streams =
        new StreamAllocation(client.connectionPool(), address, call, EventListener.NONE, null);
    // Index 0 starts the chain at the bridge. The two nulls are the codec and connection, which
    // are unknown before connecting, and the three 5000s are the connect, read and write timeouts
    // in milliseconds.
    Interceptor.Chain chain = new RealInterceptorChain(
        Arrays.asList(new BridgeInterceptor(client.cookieJar()), new ConnectInterceptor(client),
            new CallServerInterceptor(false)),
        streams, null, null, 0, request, call, EventListener.NONE, 5000, 5000, 5000);
    // As okhttp's retry interceptor does, the allocation lets go of the connection once done.
    try (Response response = chain.proceed(request)) {
      return response.code() + " " + response.body().string();
    } finally {
      streams.release();
    }
  }

  @Test
  public void getAndPostGoThroughOnePooledConnection() throws IOException {
    HttpServer server = serve();
    try {
      OkHttpClient client = new OkHttpClient();
      String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/x";
      assertEquals("200 hello GET /x", send(client, new Request.Builder().url(url).build()));
      Request post = new Request.Builder().url(url)
          .post(RequestBody.create(MediaType.parse("text/plain"), "hi")).build();
      // The POST takes the pooled connection only if it passes the extensive health check.
      assertEquals("200 hello POST /x hi", send(client, post));
      // Both requests share this client's pool, so a count of 1 means no second connection was
      // opened.
      assertEquals(1, client.connectionPool().connectionCount());
    } finally {
      server.stop(0);
    }
  }
}
