// Stand-in for the ads SDK's own (obfuscated) per-request parameters, only passed on.
package ia;

public class a_2 {}
