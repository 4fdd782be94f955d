// Stand-in for Google Play services ads' AdRequest: carries the request agent a query is made from.
package com.google.android.gms.ads;

public class AdRequest {
  public final String requestAgent;

  /**
   * A public constructor, where the SDK builds requests with AdRequest.Builder.
   */
  public AdRequest(String requestAgent) {
    this.requestAgent = requestAgent;
  }

  public String getRequestAgent() {
    return requestAgent;
  }
}
