/*
 * Runs VolumeObserver on the main looper against Robolectric's AudioManager and system settings,
 * collecting each reported volume in a list. Starting reports the current music volume scaled by
 * VolumeScaler. After that, only a music-volume setting change reports again, and nothing is
 * reported after stop.
 */
package app.volume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolumeObserverTest {
  public final Application app = RuntimeEnvironment.getApplication();
  public final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
  public final List<Float> seen = new ArrayList<>();
  /**
   * The observer posts to the main looper's handler and reports into seen through a method
   * reference.
   */
  public final VolumeObserver observer =
      new VolumeObserver(new Handler(Looper.getMainLooper()), app, new VolumeScaler(), seen::add);

  /** Puts a system setting, as the platform does when a volume or other setting changes. */
  public void putSetting(String name, int value) {
    Settings.System.putInt(app.getContentResolver(), name, value);
    // Idling the main looper delivers the settings-change callback before the test checks seen.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void reportsTheFirstVolumeThenEachChange() {
    // Music volume 3 before start is reported as 3 / 15, or 0.2. Raising it to 15 then reports
    // 1.0.
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
    observer.start();
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
    putSetting("volume_music_speaker", 15);
    assertEquals(Arrays.asList(3 / 15f, 1f), seen);
  }

  @Test
  public void ignoresUnrelatedChangesAndAllAfterStop() {
    // Start reports the current volume of 0. The brightness change adds nothing, and after stop
    // neither the volume nor its setting adds anything.
    observer.start();
    putSetting("screen_brightness", 100);
    observer.stop();
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
    putSetting("volume_music_speaker", 9);
    assertEquals(Arrays.asList(0f), seen);
  }
}
