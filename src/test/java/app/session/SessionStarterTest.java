/*
 * Checks SessionStarter's daily refresh against the same prefs the game uses. The @Before method
 * installs a Robolectric activity as Gdx.app, loads the config and runs SessionStarter once, so
 * today is already recorded. Each test then builds another SessionStarter, either after moving the
 * recorded day back one or on the same day.
 */
package app.session;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.GameConfig;
import app.data.GameState;
import config.PrefKeys;

@RunWith(RobolectricTestRunner.class)
public class SessionStarterTest {
    l2.p_2 prefs;

    @Before
    public void start() {
        // Gdx.app must be set before GameConfig.load and SessionStarter use the platform.
        Gdx.app = Robolectric.buildActivity(AndroidApplication.class).create().get();
        GameConfig.load();
        prefs = GameState.instance.prefs;
        // This first start records today and sets the first pending login day, the 1 the second
        // test still sees.
        new SessionStarter();
    }

    @Test
    public void aNewDayAddsALoginDayAndRefillsGiftsAndTurns() {
        prefs.putInteger(PrefKeys.TIMED_GIFTS_LEFT, 0);
        prefs.putInteger(PrefKeys.TURNS_LEFT, 0);
        // Moving LAST_DAY back one makes the next start treat today as a new day.
        prefs.putInteger(SessionStarter.LAST_DAY, prefs.getInteger(SessionStarter.LAST_DAY) - 1);
        new SessionStarter();
        // The new day raises pending login days from 1 to 2, refills the timed gifts to 2 and
        // resets the wheel to WHEEL_TURNS.
        assertEquals(2, prefs.getInteger(PrefKeys.LOGIN_PENDING_DAYS));
        assertEquals(2, prefs.getInteger(PrefKeys.TIMED_GIFTS_LEFT));
        assertEquals(SessionStarter.WHEEL_TURNS, prefs.getInteger(PrefKeys.TURNS_LEFT));
    }

    @Test
    public void aSecondStartOnTheSameDayChangesNothing() {
        prefs.putInteger(PrefKeys.TIMED_GIFTS_LEFT, 1);
        // On the same day the counts are left as they are, even the gift count lowered to 1.
        new SessionStarter();
        assertEquals(1, prefs.getInteger(PrefKeys.LOGIN_PENDING_DAYS));
        assertEquals(1, prefs.getInteger(PrefKeys.TIMED_GIFTS_LEFT));
    }
}
