/*
 * Checks that GameConfig.load writes defaults only when nothing is saved. The first load sets the
 * start money and four players; a second load, after the test changes two values, keeps those
 * changes.
 */
package app.config;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.GameState;

@RunWith(RobolectricTestRunner.class)
public class GameConfigTest {
    @Test
    public void firstStartSavesDefaultsAndLaterStartsKeepTheSavedGame() {
        // Gdx.app has to be set to a running activity before load touches prefs.
        Gdx.app = Robolectric.buildActivity(AndroidApplication.class).create().get();
        GameConfig.load();
        l2.p_2 prefs = GameState.instance.prefs;
        assertEquals(GameConfig.START_MONEY, prefs.getString("HighScore"));
        assertEquals(4, prefs.getInteger("NumberPlayer"));
        prefs.putString("HighScore", "250");
        prefs.putInteger("ScoreBet", 3);
        GameConfig.load();
        assertEquals("250", prefs.getString("HighScore"));
        assertEquals(3, prefs.getInteger("ScoreBet"));
    }
}
