/*
 * Checks SDK start-up. After initialization every module must hold the application itself, not the
 * wrapper it was given, and a null context must be refused with a fixed message. moduleContexts
 * reads the context each module kept, so it only means something after initialize has run.
 */
package app.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkBootstrapTest {

  /** The contexts the seven modules were started with, in the order SdkCore starts them. */
  public static Context[] moduleContexts() {
    return new Context[] {z8.h_2.d().context, z8.b_2.k().context, c9.a_2.context, c9.c_2.context,
        c9.e_2.context, z8.f_2.c().context, z8.a_2.a().context};
  }

  @Test
  public void firstInitializeStartsEveryModuleOnceWithTheApplication() {
    // A fresh SdkCore makes the not-yet-initialized check hold no matter what ran earlier in this
    // JVM.
    SdkBootstrap.core = new SdkCore();
    Application app = RuntimeEnvironment.getApplication();
    assertFalse(SdkBootstrap.isInitialized());

    SdkBootstrap.initialize(new ContextWrapper(app));
    // Initializing a second time, directly on the core, must still leave every module with the
    // same application.
    SdkBootstrap.core.initialize(new ContextWrapper(app));

    for (Context context : moduleContexts()) {
      // Comparing against the application rather than the ContextWrapper shows that each module
      // stored the application context taken from the wrapper.
      assertSame(app, context);
    }
    assertTrue(SdkBootstrap.isInitialized());
    assertEquals("1.4.9-Unity3d", SdkBootstrap.getVersion());
  }

  @Test
  public void nullApplicationContextIsRejected() {
    try {
      new SdkCore().initialize(null);
      throw new AssertionError("a null context should be rejected");
    } catch (IllegalArgumentException expected) {
      // The refusal must be an IllegalArgumentException carrying exactly this message.
      assertEquals("Application Context cannot be null", expected.getMessage());
    }
  }
}
