/*
 * Opens the GameState preferences and keeps the latest object in instance, so other code reaches
 * saved data through GameState.instance.prefs; one Random is shared by all callers.
 */
package app.data;

import com.badlogic.gdx.Gdx;

import java.util.Random;

/** Holds the saved game data: money, settings, counters, rewards and the saved round. */
public class GameState {
    public static GameState instance;
    public static final Random random = new Random();

    public l2.p_2 prefs;

    public GameState() {
        prefs = Gdx.app.getPreferences("GameState");
        instance = this;
    }

    /** A random number from min to max, both included. */
    public static int randomInt(int min, int max) {
        // The bound is max - min + 1: min 1, max 6 gives nextInt(6), 0..5, shifted to 1..6; min
        // equal to max always returns min.
        return min + random.nextInt(max - min + 1);
    }
}
