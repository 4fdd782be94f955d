// Stand-in for one of the ads SDK's own (obfuscated) measurement modules: keeps the context it starts with.
package z8;

import android.content.Context;

public class f_2 {
  public static final f_2 instance = new f_2();
  public Context context;

  public static f_2 c() {
    return instance;
  }

  public void b(Context context) {
    this.context = context;
  }
}
