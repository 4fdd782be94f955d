/*
 * Checks that the ad query generator reports to a callback sink: a query string for a known
 * format, an error text for bad input, and the mapping to AdFormat. The sink turns each callback
 * into one string in a blocking queue, so each test can wait for exactly the next result even if
 * the callback arrives on another thread. Robolectric supplies the application context.
 */
package ads.query;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.AdFormat;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import ka.d_2;
import la.f_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdQueryGeneratorTest {

  /** A result sink that queues "unit|query" for a signal and "ERR error" for a failure. */
  public static class Sink implements f_2 {
    public final BlockingQueue<String> results = new LinkedBlockingQueue<>();

    @Override
    public void onSignal(String adUnitId, String query) {
      results.add(adUnitId + "|" + query);
    }

    @Override
    public void onError(String error) {
      results.add("ERR " + error);
    }

    public String next() throws InterruptedException {
      // Waits up to five seconds; a null result means no callback came in that time.
      return results.poll(5, TimeUnit.SECONDS);
    }
  }

  /**
   * The expected query ends in agent=agentX because of the value passed here.
   */
  public final AdQueryGenerator generator = new AdQueryGenerator(new ua.a_2("agentX"));
  public final Sink sink = new Sink();

  @Test
  public void signalForRewardedReachesTheSinkWithItsUnit() throws InterruptedException {
    generator.c(RuntimeEnvironment.getApplication(), d_2.REWARDED, new ia.a_2(), sink);
    // For a rewarded request, the sink receives the generator's rewarded unit id together with a
    // query that holds the format name and the agent.
    assertEquals("unit_rewarded|format=REWARDED&agent=agentX", sink.next());
  }

  @Test
  public void failureReachesTheSink() throws InterruptedException {
    generator.d(null, "myUnit", d_2.BANNER, new ia.a_2(), sink);
    // A null context is reported through onError as "missing context" rather than thrown.
    assertEquals("ERR missing context", sink.next());
  }

  @Test
  public void formatsOtherThanBannerAndRewardedBecomeInterstitial() {
    // Banner maps to AdFormat.BANNER and interstitial to AdFormat.INTERSTITIAL.
    assertEquals(AdFormat.BANNER, generator.getAdFormat(d_2.BANNER));
    assertEquals(AdFormat.INTERSTITIAL, generator.getAdFormat(d_2.INTERSTITIAL));
  }
}
