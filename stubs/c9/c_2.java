// Stand-in for one of the ads SDK's own (obfuscated) measurement modules: keeps the context it starts with.
package c9;

import android.content.Context;

public class c_2 {
  public static Context context;

  public static void d(Context context) {
    c_2.context = context;
  }
}
