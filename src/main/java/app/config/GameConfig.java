/*
 * Writes the first-start defaults once: load stores money, four players, bet index 0, name and
 * avatar only while the HighScore key is missing. Making a GameState here also sets
 * GameState.instance.
 */
package app.config;

import app.data.GameState;

/** The values a first start saves, so that every screen finds them. */
public class GameConfig {
    public static final String START_MONEY = "1000000";

    public static void load() {
        l2.p_2 prefs = new GameState().prefs;
        if (!prefs.contains("HighScore")) {
            prefs.putString("HighScore", START_MONEY);
            prefs.putInteger("NumberPlayer", 4);
            prefs.putInteger("ScoreBet", 0);
            prefs.putString("PlayerName", "Player");
            prefs.putInteger("PlayerAvatar", 0);
            prefs.flush();
        }
    }
}
