// Stand-in for the ads SDK's own (obfuscated) sink of signal results.
package la;

public interface f_2 {
  void onSignal(String adUnitId, String query);

  void onError(String error);
}
