package net.jalvovia.transport;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.UnknownServiceException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;

import okhttp3.ConnectionSpec;
import okhttp3.internal.Internal;

/**
 * Specs are tried in list order across attempts. nextModeIndex marks where the next attempt
 * resumes, so one selector never returns the same spec twice.
 */
public final class ConnectionSpecSelector {
  public final List<ConnectionSpec> connectionSpecs;
  public int nextModeIndex;
  public boolean isFallback;
  public boolean isTlsFallbackNeeded;

  public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
    this.nextModeIndex = 0;
    this.connectionSpecs = connectionSpecs;
  }

  /**
   * Picks the next {@link ConnectionSpec} compatible with the supplied {@link SSLSocket} and applies it.
   *
   * @throws UnknownServiceException if no remaining spec is compatible with the socket.
   */
  public ConnectionSpec selectSpec(SSLSocket sslSocket) throws IOException {
    ConnectionSpec tlsSpec = null;
    // The search starts at nextModeIndex, not 0, so specs already used are skipped.
    for (int i = nextModeIndex, size = connectionSpecs.size(); i < size; i++) {
      ConnectionSpec connectionSpec = connectionSpecs.get(i);
      if (connectionSpec.isCompatible(sslSocket)) {
        tlsSpec = connectionSpec;
        // The index only moves when a compatible spec is found.
        nextModeIndex = i + 1;
        break;
      }
    }

    // This is also reached when the list is empty or every remaining spec has been used.
    if (tlsSpec == null) {
      throw new UnknownServiceException(
          "Unable to find acceptable protocols. isFallback=" + isFallback
              + ", modes=" + connectionSpecs
              + ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
    }

    // This is checked after the index moves, so it reports whether any spec after the chosen one
    // still fits this socket.
    isTlsFallbackNeeded = isCompatible(sslSocket);

    Internal.instance.apply(tlsSpec, sslSocket, isFallback);

    return tlsSpec;
  }

  /**
   * Records a failed connection attempt and returns whether retrying with the next spec is worthwhile.
   */
  public boolean retryAfterFailure(IOException e) {
    // Set before any check, so the next selectSpec reports a fallback even when this call returns
    // false.
    isFallback = true;

    // No compatible spec is left to fall back to.
    if (!isTlsFallbackNeeded) {
      return false;
    }

    // Protocol problems are not recovered from.
    if (e instanceof ProtocolException) {
      return false;
    }

    // Interrupted or timed-out I/O is not retried.
    if (e instanceof InterruptedIOException) {
      return false;
    }

    // Certificate failures are not recovered from.
    if (e instanceof SSLHandshakeException && e.getCause() instanceof CertificateException) {
      return false;
    }
    // The final check amounts to e instanceof SSLException, since the other two are subclasses of
    // it. Non-SSL IOExceptions are never retried.
    if (e instanceof SSLPeerUnverifiedException) {
      return false;
    }

    // Retry for all other SSL failures.
    return e instanceof SSLHandshakeException
        || e instanceof SSLProtocolException
        || e instanceof SSLException;
  }

  /**
   * Has no side effects and only looks at specs from nextModeIndex onward.
   */
  public final boolean isCompatible(SSLSocket socket) {
    for (int i = nextModeIndex; i < connectionSpecs.size(); i++) {
      if (connectionSpecs.get(i).isCompatible(socket)) {
        return true;
      }
    }
    return false;
  }
}
