/*
 * Pairs attribute id arrays for two views with index constants that select each attribute inside
 * its array. Each index must equal its position; for example, SignInButton_scopeUris is 2, the
 * third entry.
 */
package app.resources;

public final class StyleableIds {
	public static final int[] LoadingImageView = {
		2130903081, 2130903095, 2130903096
	};
	public static final int LoadingImageView_circleCrop = 0;
	public static final int LoadingImageView_imageAspectRatio = 1;
	public static final int LoadingImageView_imageAspectRatioAdjust = 2;
	public static final int[] SignInButton = {
		2130903080, 2130903082, 2130903106
	};
	public static final int SignInButton_buttonSize = 0;
	public static final int SignInButton_colorScheme = 1;
	public static final int SignInButton_scopeUris = 2;
}
