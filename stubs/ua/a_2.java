// Stand-in for the ads SDK's own (obfuscated) AdRequest factory.
package ua;

import com.google.android.gms.ads.AdRequest;

public class a_2 {
  public final String requestAgent;

  public a_2(String requestAgent) {
    this.requestAgent = requestAgent;
  }

  public AdRequest a() {
    return new AdRequest(requestAgent);
  }
}
