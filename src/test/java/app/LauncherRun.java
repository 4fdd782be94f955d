/*
 * Base for tests that drive the real game. Each test starts the launcher activity under
 * Robolectric and keeps handles to the lobby and the saved prefs. Time moves only when idle
 * advances the main looper, so a test clicks, idles and then checks. money reads the saved
 * balance, while tap and shown act on a popup's children and check the popup's place on
 * CatteGame's root.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.android.AndroidLauncher;
import app.data.GameState;
import app.priremex.ui.GameScreen2;
import core.CatteGame;

/** Starts the game as the launcher activity does, for the tests that click through it. */
@RunWith(RobolectricTestRunner.class)
public abstract class LauncherRun {
    /** The watch and no buttons of the ad offers, by their place in the popup. */
    protected static final int WATCH = 5, NO = 6;
    protected AndroidLauncher activity;
    protected GameScreen2 lobby;
    protected l2.p_2 prefs;

    @Before
    public void startTheApp() {
        // setup runs the activity through its start-up callbacks, which build the game and set
        // GameScreen2.instance and GameState.instance.
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        lobby = GameScreen2.instance;
        prefs = GameState.instance.prefs;
        // One second lets the first frames and start-up timers run before any test clicks.
        idle(1);
    }

    /** Lets the frames run for the given seconds (the click cooldown, actions, timers, ads). */
    protected static void idle(double seconds) {
        // Advances the main looper's clock by the given time and runs every task that falls due,
        // so 2.5 means 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    protected long money() {
        // The balance is saved as text under HighScore; parseLong throws if that text is not a
        // number.
        return Long.parseLong(prefs.g("HighScore"));
    }

    /** Taps the popup's child at the given place. */
    protected static void tap(l3.e_2 popup, int child) {
        // The index is a place among the popup's children, so WATCH and NO depend on the order in
        // which the popup adds them.
        popup.O0().get(child).click();
    }

    /** Whether the popup is shown on the game's root. */
    protected static boolean shown(Actor popup) {
        // A popup closed through UiHelper.closeDialog leaves the root, so this returns false for
        // it.
        return popup.getParent() == CatteGame.instance.root;
    }
}
