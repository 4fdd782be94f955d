// Stand-in for Google Play services ads' QueryInfoGenerationCallback.
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
  public abstract void onSuccess(QueryInfo queryInfo);

  public abstract void onFailure(String error);
}
