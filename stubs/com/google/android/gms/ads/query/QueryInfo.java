// Stand-in for Google Play services ads' QueryInfo: the query is made from the format and request.
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public class QueryInfo {
  public final String query;

  public QueryInfo(String query) {
    this.query = query;
  }

  public String getQuery() {
    return query;
  }

  /** Answers on a thread of its own, as the service does. */
  public static void generate(Context context, AdFormat format, AdRequest request,
      QueryInfoGenerationCallback callback) {
    new Thread(() -> {
      if (context == null) {
        callback.onFailure("missing context");
      } else if (format == null) {
        callback.onFailure("missing format");
      } else if (request == null) {
        callback.onFailure("missing request");
      } else {
        // A readable query made from the format and agent; the SDK's query is an opaque signal
        // string.
        callback.onSuccess(
            new QueryInfo("format=" + format.name() + "&agent=" + request.getRequestAgent()));
      }
    }).start();
  }
}
