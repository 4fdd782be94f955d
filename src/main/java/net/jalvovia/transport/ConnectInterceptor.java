package net.jalvovia.transport;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.RealInterceptorChain;

public final class ConnectInterceptor implements Interceptor {
  public final OkHttpClient client;

  public ConnectInterceptor(OkHttpClient client) {
    this.client = client;
  }

  @Override public Response intercept(Interceptor.Chain chain) throws IOException {
    // The cast assumes the chain is always a RealInterceptorChain. Any other chain type fails with
    // ClassCastException.
    RealInterceptorChain realChain = (RealInterceptorChain) chain;
    Request request = realChain.request();
    StreamAllocation streamAllocation = realChain.streamAllocation();

    // Requests other than GET get the extensive connection health checks.
    boolean doExtensiveHealthChecks = !request.method().equals("GET");

    return realChain.proceed(request, streamAllocation,
        streamAllocation.newStream(client, chain, doExtensiveHealthChecks), streamAllocation.connection());
  }
}
