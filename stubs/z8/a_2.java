// Stand-in for one of the ads SDK's own (obfuscated) measurement modules: keeps the context it starts with.
package z8;

import android.content.Context;

public class a_2 {
  public static final a_2 instance = new a_2();
  public Context context;

  public static a_2 a() {
    return instance;
  }

  public void b(Context context) {
    this.context = context;
  }
}
