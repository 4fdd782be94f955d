/*
 * Creates a Robolectric activity and calls SdkBootstrap.initialize on it twice, as a repeated
 * onCreate would. It prints the version and the initialized flag before and after. It also prints
 * the class of each context the modules were started with, read back through
 * SdkBootstrapTest.moduleContexts.
 */
package examples;

import app.bootstrap.SdkBootstrap;
import app.bootstrap.SdkBootstrapTest;
import android.app.Activity;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the SDK from an activity twice, as an app's onCreate would, and prints its state. */
@RunWith(RobolectricTestRunner.class)
public class SdkBootstrapExample {

  @Test
  public void run() {
    Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    System.out.println("version " + SdkBootstrap.getVersion()
        + ", initialized before: " + SdkBootstrap.isInitialized());
    SdkBootstrap.initialize(activity);
    // The second call shows what a repeated start does; the module contexts printed next reveal
    // how many modules started.
    SdkBootstrap.initialize(activity);
    // The class names show whether modules got the activity itself or another context.
    for (Context context : SdkBootstrapTest.moduleContexts()) {
      System.out.println("module started with " + context.getClass().getSimpleName());
    }
    System.out.println("initialized after: " + SdkBootstrap.isInitialized());
  }
}
