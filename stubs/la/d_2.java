// Stand-in for the ads SDK's own (obfuscated) listener that hands signal results to the sink.
package la;

public class d_2<T> implements a_2<T> {
  public final ia.a_2 parameters;
  public final f_2 sink;

  public d_2(ia.a_2 parameters, f_2 sink) {
    this.parameters = parameters;
    this.sink = sink;
  }

  @Override
  public void a(String adUnitId, String query, T info) {
    sink.onSignal(adUnitId, query);
  }

  @Override
  public void onFailure(String error) {
    sink.onError(error);
  }
}
