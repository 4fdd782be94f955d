/*
 * Adds only a public background field, null until something assigns it.
 */
package popups;

/**
 * The lobby's leaderboard popup. SceneCamera aims at its background when it is the top popup.
 */
public class LeaderboardPopup extends l3.e_2 {
    public l3.b_2 background;
}
