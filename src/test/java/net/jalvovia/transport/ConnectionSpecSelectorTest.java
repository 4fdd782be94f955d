/*
 * Tests ConnectionSpecSelector over MODERN_TLS and then COMPATIBLE_TLS, making each pick on a
 * fresh unconnected JDK socket. The first test walks the whole fallback: a pick, a retryable
 * failure, the second pick, a failure with nothing left, and a pick that throws. The second test
 * gives every kind of failure its own selector and records which failures are retried.
 */
package net.jalvovia.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownServiceException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;
import okhttp3.ConnectionSpec;
import okhttp3.internal.Internal;
import org.junit.Test;

public class ConnectionSpecSelectorTest {

  /** An unconnected JDK socket that also enables TLSv1, so COMPATIBLE_TLS fits it too. */
  public static SSLSocket socket() throws Exception {
    // Sets okhttp's Internal.instance, which these tests would otherwise never set, since they
    // create no OkHttpClient.
    Internal.initializeInstanceForTests();
    SSLSocket socket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
    socket.setEnabledProtocols(new String[] {"TLSv1.3", "TLSv1.2", "TLSv1"});
    return socket;
  }

  public static ConnectionSpecSelector selector() {
    return new ConnectionSpecSelector(
        Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS));
  }

  @Test
  public void modernThenCompatibleThenNoneLeft() throws Exception {
    ConnectionSpecSelector selector = selector();
    assertEquals(ConnectionSpec.MODERN_TLS, selector.selectSpec(socket()));
    // Fallback is reported as needed right after the first pick, while COMPATIBLE_TLS is still
    // untried.
    assertTrue(selector.isTlsFallbackNeeded);

    assertTrue(selector.retryAfterFailure(new SSLHandshakeException("handshake")));
    SSLSocket second = socket();
    assertEquals(ConnectionSpec.COMPATIBLE_TLS, selector.selectSpec(second));
    assertArrayEquals(new String[] {"TLSv1"}, second.getEnabledProtocols());

    // The same handshake failure is no longer retried once both specs have been used.
    assertFalse(selector.retryAfterFailure(new SSLHandshakeException("handshake")));
    try {
      selector.selectSpec(socket());
      throw new AssertionError("no spec should be left");
    } catch (UnknownServiceException expected) {
      // The message is expected to report that the pick was a fallback.
      assertTrue(expected.getMessage().contains("isFallback=true"));
    }
  }

  @Test
  public void retriesOnlySslFailuresOtherThanCertificateAndPeer() throws Exception {
    SSLHandshakeException certificate = new SSLHandshakeException("certificate");
    // The CertificateException cause turns this handshake failure into one the selector must not
    // retry, unlike the bare handshake failure first in the list.
    certificate.initCause(new CertificateException());
    IOException[] failures = {new SSLHandshakeException("handshake"), new SSLProtocolException("p"),
        new SSLException("ssl"), certificate, new SSLPeerUnverifiedException("peer"),
        new ProtocolException(), new InterruptedIOException(), new SocketTimeoutException(),
        new IOException()};
    boolean[] retried = new boolean[failures.length];
    for (int i = 0; i < failures.length; i++) {
      // A fresh selector per failure, with one spec already picked, keeps each verdict independent
      // and leaves the second spec available to retry with.
      ConnectionSpecSelector selector = selector();
      selector.selectSpec(socket());
      retried[i] = selector.retryAfterFailure(failures[i]);
    }
    // Only the three plain SSL failures are retried; the certificate, peer, protocol, interrupted,
    // timeout and generic I/O failures are not.
    assertArrayEquals(
        new boolean[] {true, true, true, false, false, false, false, false, false}, retried);
  }
}
