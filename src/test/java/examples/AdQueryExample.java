/*
 * Requests ad query signals from AdQueryGenerator for a rewarded format, an interstitial with a
 * placement name and a banner with no context. Each result is printed as the shared Sink hands it
 * over. The same generator and sink serve all three calls, so each print takes the result of the
 * call just before it.
 */
package examples;

import ads.query.AdQueryGenerator;
import ads.query.AdQueryGeneratorTest;
import android.content.Context;
import ka.d_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Asks for query signals as an ads SDK's signal collection does, and prints what the sink receives. */
@RunWith(RobolectricTestRunner.class)
public class AdQueryExample {

  @Test
  public void run() throws InterruptedException {
    Context app = RuntimeEnvironment.getApplication();
    // The generator is built once with the agent string "example-agent" and reused for every
    // request.
    AdQueryGenerator generator = new AdQueryGenerator(new ua.a_2("example-agent"));
    AdQueryGeneratorTest.Sink sink = new AdQueryGeneratorTest.Sink();

    // c takes a context, a format, a fresh ia.a_2 and the sink; d also takes the placement name.
    generator.c(app, d_2.REWARDED, new ia.a_2(), sink);
    System.out.println("rewarded:     " + sink.next());
    generator.d(app, "lobby_interstitial", d_2.INTERSTITIAL, new ia.a_2(), sink);
    System.out.println("interstitial: " + sink.next());
    // A null context is passed on purpose, to show what the sink receives without one.
    generator.c(null, d_2.BANNER, new ia.a_2(), sink);
    System.out.println("no context:   " + sink.next());
  }
}
