/*
 * Adapts the SDK's query-info generation callback to the listener. On success it passes the stored
 * ad unit id, the query string and the QueryInfo. On failure it passes only the error message.
 */
package ads.query;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class QueryInfoCallbackAdapter extends QueryInfoGenerationCallback {
  public String adUnitId;
  public la.a_2 listener;

  public QueryInfoCallbackAdapter(String adUnitId, la.a_2 listener) {
    this.adUnitId = adUnitId;
    this.listener = listener;
  }

  @Override
  public void onSuccess(QueryInfo queryInfo) {
    listener.a(adUnitId, queryInfo.getQuery(), queryInfo);
  }

  @Override
  public void onFailure(String error) {
    listener.onFailure(error);
  }
}
