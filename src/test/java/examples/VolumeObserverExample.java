/*
 * Runs a VolumeObserver on the main Looper under Robolectric and prints a label before each
 * change, so the listener's lines appear under the change that caused them. The volume is set
 * before start and raised while observing. An unrelated setting is then changed, and after stop
 * the volume is raised again, each change followed by idling the Looper.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import app.volume.VolumeObserver;
import app.volume.VolumeScaler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Watches the music volume as a player would, and prints each volume the listener is told. */
@RunWith(RobolectricTestRunner.class)
public class VolumeObserverExample {
  public final Application app = RuntimeEnvironment.getApplication();
  public final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

  public void change(String what, String setting, int value) {
    System.out.println(what);
    Settings.System.putInt(app.getContentResolver(), setting, value);
    // idle() runs every task already posted to the main Looper before it returns, so the
    // observer's Handler has dealt with the write before the next step begins.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void run() {
    VolumeObserver observer = new VolumeObserver(new Handler(Looper.getMainLooper()), app,
        new VolumeScaler(), volume -> System.out.println("  listener: volume " + volume));
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
    System.out.println("start with music at 7 of " + audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    observer.start();
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 12, 0);
    change("music set to 12", "volume_music_speaker", 12);
    change("screen brightness changed", "screen_brightness", 100);
    observer.stop();
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
    change("stopped, then music set to 15", "volume_music_speaker", 15);
  }
}
