/*
 * Generates a Google Mobile Ads query-info signal for an ad format and returns it asynchronously.
 * c resolves an ad unit id through e, then hands off to d. d builds an AdRequest from the injected
 * requestFactory and wraps the parameters and callback in a QueryInfoCallbackAdapter.
 */
package ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import ka.d_2;

import la.e_2;
import la.f_2;

public class AdQueryGenerator extends e_2 {
  public ua.a_2 requestFactory;

  public AdQueryGenerator(ua.a_2 requestFactory) {
    this.requestFactory = requestFactory;
  }

  @Override
  public void c(Context context, d_2 adFormat, ia.a_2 adRequestParameters, f_2 callback) {
    String adUnitId = e(adFormat);
    d(context, adUnitId, adFormat, adRequestParameters, callback);
  }

  @Override
  public void d(Context context, String adUnitId, d_2 adFormat, ia.a_2 adRequestParameters, f_2 callback) {
    AdRequest request = requestFactory.a();
    QueryInfoCallbackAdapter generationCallback =
        new QueryInfoCallbackAdapter(adUnitId, new la.d_2<>(adRequestParameters, callback));

    // This returns immediately. The outcome arrives later through the adapter's onSuccess or
    // onFailure.
    QueryInfo.generate(context, getAdFormat(adFormat), request, generationCallback);
  }

  /**
   * BANNER and REWARDED map directly. Any other constant falls back to INTERSTITIAL.
   */
  public AdFormat getAdFormat(d_2 adFormat) {
    switch (adFormat) {
      case BANNER:
        return AdFormat.BANNER;
      case REWARDED:
        return AdFormat.REWARDED;
      default:
        return AdFormat.INTERSTITIAL;
    }
  }
}
