/*
 * Starts ConnectInterceptorTest's local HTTP server and sends a GET and a POST to its /scores path
 * through an OkHttpClient, printing each answer. It then prints how many connections the client's
 * pool kept. The finally block stops the server even when a request throws.
 */
package examples;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import net.jalvovia.transport.ConnectInterceptorTest;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;

/** Sends a GET and a POST through ConnectInterceptor to a server on 127.0.0.1 and prints the answers. */
public class ConnectInterceptorExample {

  @Test
  public void run() throws IOException {
    HttpServer server = ConnectInterceptorTest.serve();
    try {
      OkHttpClient client = new OkHttpClient();
      // The URL uses the port the server was actually bound to.
      String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/scores";
      Request get = new Request.Builder().url(url).build();
      System.out.println("GET:  " + ConnectInterceptorTest.send(client, get));
      Request post = new Request.Builder().url(url)
          .post(RequestBody.create(MediaType.parse("text/plain"), "score=120")).build();
      System.out.println("POST: " + ConnectInterceptorTest.send(client, post));
      System.out.println("connections in the pool: " + client.connectionPool().connectionCount());
    } finally {
      // A zero delay stops the server at once.
      server.stop(0);
    }
  }
}
