// Stand-in for one of the ads SDK's own (obfuscated) measurement modules: keeps the context it starts with.
package z8;

import android.content.Context;

public class h_2 {
  public static final h_2 instance = new h_2();
  public Context context;

  public static h_2 d() {
    return instance;
  }

  public void b(Context context) {
    this.context = context;
  }
}
