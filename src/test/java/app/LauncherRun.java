package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.android.AndroidLauncher;
import app.data.GameState;
import app.priremex.ui.GameScreen2;

/** Starts the game as the launcher activity does, for the tests that click through it. */
@RunWith(RobolectricTestRunner.class)
public abstract class LauncherRun {
    /** The watch and no buttons of the ad offers, by their place in the popup. */
    protected static final int WATCH = 5, NO = 6;
    protected GameScreen2 lobby;
    protected l2.p_2 prefs;

    @Before
    public void startTheApp() {
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        lobby = GameScreen2.instance;
        prefs = GameState.instance.prefs;
    }

    /** Lets the frames run for the given seconds (the click cooldown, actions, timers, ads). */
    protected static void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    protected long money() {
        return Long.parseLong(prefs.g("HighScore"));
    }

    /** Taps the popup's child at the given place. */
    protected static void tap(l3.e_2 popup, int child) {
        popup.O0().get(child).click();
    }

    /** Whether the popup is on the stage. */
    protected static boolean shown(l3.b_2 popup) {
        return popup.getStage() != null;
    }
}
