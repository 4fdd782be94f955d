/*
 * Runs a fixed chain of initializer calls once per instance, guarded by a boolean flag that is
 * checked and set before the chain starts. It first passes the context to a helper with a
 * null-context message, and it reports a constant version string.
 */
package app.bootstrap;

import android.content.Context;

import c9.e_2;
import c9.g_2;

import z8.f_2;
import z8.h_2;

public class SdkCore {
	public boolean initialized;

	public SdkCore() {}

	public String getVersion() {
		return "1.4.9-Unity3d";
	}

	public void initialize(Context context) {
		requireContext(context);

		if (!isInitialized()) {
			// The flag is set before the chain, so any later call returns early even if one of the
			// calls below threw partway through.
			setInitialized(true);
			h_2.d().b(context);
			z8.b_2.k().a(context);
			c9.a_2.b(context);
			c9.c_2.d(context);
			e_2.c(context);
			f_2.c().b(context);
			z8.a_2.a().b(context);
		}
	}

	public boolean isInitialized() {
		return this.initialized;
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public final void requireContext(Context context) {
		g_2.b(context, "Application Context cannot be null");
	}
}
