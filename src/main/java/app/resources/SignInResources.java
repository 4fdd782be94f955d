/*
 * Holds fixed int constants named after sign-in button, icon and logo images in light, dark,
 * focused, normal, background and disabled variants. Each value is written in directly, so it must
 * equal the id the app's resource table gives that name. As static final primitives they are
 * inlined into calling code at compile time, so any code that uses them must be recompiled after a
 * value changes.
 */
package app.resources;

public final class SignInResources {
	/**
	 * The icon and text variants each come in light and dark forms, and their focused, normal and
	 * normal_background states follow below.
	 */
	public static final int common_google_signin_btn_icon_light = 2131165331;
	public static final int common_google_signin_btn_icon_dark = 2131165326;
	public static final int common_google_signin_btn_text_light = 2131165340;
	public static final int common_google_signin_btn_text_dark = 2131165335;
	public static final int common_full_open_on_phone = 2131165325;
	public static final int common_google_signin_btn_icon_light_focused = 2131165332;
	public static final int common_google_signin_btn_icon_light_normal = 2131165333;
	public static final int common_google_signin_btn_icon_light_normal_background = 2131165334;
	public static final int common_google_signin_btn_text_light_focused = 2131165341;
	public static final int common_google_signin_btn_text_light_normal = 2131165342;
	public static final int common_google_signin_btn_text_light_normal_background = 2131165343;
	public static final int common_google_signin_btn_icon_disabled = 2131165330;
	public static final int common_google_signin_btn_text_disabled = 2131165339;
	public static final int common_google_signin_btn_icon_dark_focused = 2131165327;
	public static final int common_google_signin_btn_icon_dark_normal = 2131165328;
	public static final int common_google_signin_btn_icon_dark_normal_background = 2131165329;
	public static final int common_google_signin_btn_text_dark_focused = 2131165336;
	public static final int common_google_signin_btn_text_dark_normal = 2131165337;
	public static final int common_google_signin_btn_text_dark_normal_background = 2131165338;
	/**
	 * The last two constants, the only entries outside the button set, are the consecutive values
	 * after the text_light group.
	 */
	public static final int googleg_disabled_color_18 = 2131165344;
	public static final int googleg_standard_color_18 = 2131165345;
}
