// Stand-in for the ads SDK's own (obfuscated) signal listener.
package la;

public interface a_2<T> {
  void a(String adUnitId, String query, T info);

  void onFailure(String error);
}
