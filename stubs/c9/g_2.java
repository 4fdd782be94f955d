// Stand-in for the ads SDK's own (obfuscated) argument check.
package c9;

public class g_2 {
  public static void b(Object value, String message) {
    if (value == null) {
      throw new IllegalArgumentException(message);
    }
  }
}
