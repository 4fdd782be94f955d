/*
 * Loads one seat's player from the saved preferences each time reset runs, the constructor
 * included, so GameState.instance must exist before any PlayerInfo is made.
 */
package app.priremex.round;

import app.config.GameConfig;
import app.data.GameState;
import assets.Assets;

/** Who sits in a seat: id 0 is the host, 1 to 12 the computer players. */
public class PlayerInfo {
    public int id;
    public String name;
    public u2.h_2 avatar;
    /** The player's money. */
    public long highScore;

    public PlayerInfo(int id) {
        this.id = id;
        reset();
    }

    /**
     * Reads name, avatar and money from prefs: the host's are PlayerName, PlayerAvatar and
     * HighScore; a computer player's money is "ScoreOfPlayer" + id, started on first sight.
     */
    public void reset() {
        l2.p_2 prefs = GameState.instance.prefs;
        // Example: id 3 reads ScoreOfPlayer3; the host's money is the same HighScore key the lobby
        // header shows.
        String key = id == 0 ? "HighScore" : "ScoreOfPlayer" + id;
        if (!prefs.contains(key)) {
            // A missing key is written with the starting money and flushed, so it exists before it
            // is read below.
            prefs.putString(key, GameConfig.START_MONEY);
            prefs.flush();
        }
        // A stored value that is not a whole number makes parseLong throw.
        highScore = Long.parseLong(prefs.g(key));
        name = id == 0 ? prefs.g("PlayerName") : "Máy " + id;
        // A computer player's avatar number is its own id; the host's comes from PlayerAvatar.
        avatar = Assets.getRegion(Assets.avatarRegionName(id == 0 ? prefs.h("PlayerAvatar") : id));
    }
}
