// Stand-in for one of the ads SDK's own (obfuscated) measurement modules: keeps the context it starts with.
package z8;

import android.content.Context;

public class b_2 {
  public static final b_2 instance = new b_2();
  public Context context;

  public static b_2 k() {
    return instance;
  }

  public void a(Context context) {
    this.context = context;
  }
}
