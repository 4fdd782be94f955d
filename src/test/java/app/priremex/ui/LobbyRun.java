package app.priremex.ui;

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
import core.CatteGame;

/** The game as the launcher activity starts it, a second after, for the tests that click through it. */
@RunWith(RobolectricTestRunner.class)
public abstract class LobbyRun {
    public AndroidLauncher activity;
    public GameScreen2 lobby;
    public l2.p_2 prefs;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        lobby = GameScreen2.instance;
        prefs = GameState.instance.prefs;
        idle(1);
    }

    /** Lets the frames run for the given seconds (the click cooldown, actions, timers). */
    public void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    public long money() {
        return Long.parseLong(prefs.g("HighScore"));
    }

    /** Whether the popup is on the stage. */
    public boolean shown(Actor popup) {
        return popup.getParent() == CatteGame.instance.root;
    }
}
