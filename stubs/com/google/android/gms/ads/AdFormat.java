// Stand-in for Google Play services ads' AdFormat.
package com.google.android.gms.ads;

/**
 * Only three values; the SDK's AdFormat also has NATIVE.
 */
public enum AdFormat {
  BANNER,
  INTERSTITIAL,
  REWARDED
}
