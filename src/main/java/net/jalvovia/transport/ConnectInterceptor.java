package net.jalvovia.transport;

import java.io.IOException;

import tc.s_2;
import tc.u_2;
import tc.x_2;
import tc.z_2;

public final class ConnectInterceptor implements s_2 {
  public final u_2 client;

  public ConnectInterceptor(u_2 client) {
    this.client = client;
  }

  @Override public z_2 a(s_2.a_2 chain) throws IOException {
    // The cast assumes the chain is always an xc.g_2. Any other chain type fails with
    // ClassCastException.
    xc.g_2 realChain = (xc.g_2) chain;
    x_2 request = realChain.request();
    g_2 streamAllocation = realChain.g();

    // Requests other than GET get the extensive connection health checks.
    boolean doExtensiveHealthChecks = !request.f().equals("GET");

    return realChain.f(request, streamAllocation,
        streamAllocation.i(client, chain, doExtensiveHealthChecks), streamAllocation.d());
  }
}
