/*
 * Runs up to three TLS attempts through one ConnectionSpecSelector, using a new test socket for
 * each attempt while the selector keeps its state between them. Each attempt prints the spec
 * chosen and the protocols then enabled on the socket. It also prints whether a fallback is still
 * left and whether a protocol error or a handshake failure would be retried. The first IOException
 * from selectSpec ends the run.
 */
package examples;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.Arrays;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocket;
import net.jalvovia.transport.ConnectionSpecSelector;
import net.jalvovia.transport.ConnectionSpecSelectorTest;
import okhttp3.ConnectionSpec;
import org.junit.Test;

/** Plays a connection's TLS attempts against a socket that allows TLSv1, and prints each step. */
public class ConnectionSpecSelectorExample {

  @Test
  public void run() throws Exception {
    ConnectionSpecSelector selector = ConnectionSpecSelectorTest.selector();
    for (int attempt = 1; attempt <= 3; attempt++) {
      SSLSocket socket = ConnectionSpecSelectorTest.socket();
      try {
        ConnectionSpec spec = selector.selectSpec(socket);
        System.out.println("attempt " + attempt + ": "
            + (spec == ConnectionSpec.MODERN_TLS ? "MODERN_TLS" : "COMPATIBLE_TLS"));
      } catch (IOException e) {
        // The message goes on to list every spec in full; its head says what happened.
        System.out.println("attempt " + attempt + ": " + e.getClass().getSimpleName() + ": "
            + e.getMessage().split(", modes=")[0]);
        // Once no spec fits, later attempts would only fail the same way.
        return;
      }
      System.out.println("  socket protocols " + Arrays.toString(socket.getEnabledProtocols())
          + ", fallback left: " + selector.isTlsFallbackNeeded);
      System.out.println("  retry after ProtocolException? "
          + selector.retryAfterFailure(new ProtocolException("bad frame")));
      System.out.println("  retry after SSLHandshakeException? "
          + selector.retryAfterFailure(new SSLHandshakeException("handshake failed")));
    }
  }
}
