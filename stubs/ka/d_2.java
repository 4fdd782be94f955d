// Stand-in for the ads SDK's own (obfuscated) ad format enum.
package ka;

public enum d_2 {
  BANNER,
  INTERSTITIAL,
  REWARDED
}
