// Stand-in for the ads SDK's own (obfuscated) signal collector base class.
package la;

import android.content.Context;

import ka.d_2;

public abstract class e_2 {
  public abstract void c(Context context, d_2 adFormat, ia.a_2 parameters, f_2 callback);

  public abstract void d(Context context, String adUnitId, d_2 adFormat, ia.a_2 parameters,
      f_2 callback);

  /** The ad unit id for a format. */
  public String e(d_2 adFormat) {
    return "unit_" + adFormat.name().toLowerCase();
  }
}
