/*
 * Static entry point that hands the application context, not the caller's context, to one shared
 * SdkCore and forwards version and initialized-state queries to it.
 */
package app.bootstrap;

import android.content.Context;

public final class SdkBootstrap {
	public static SdkCore core = new SdkCore();

	public static void initialize(Context context) {
		core.initialize(context.getApplicationContext());
	}

	public static String getVersion() {
		return core.getVersion();
	}

	public static boolean isInitialized() {
		return core.isInitialized();
	}
}
