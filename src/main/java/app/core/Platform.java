/*
 * Device services that shared game code calls without knowing the platform; AndroidPlatform
 * implements them.
 */
package app.core;

/** The game's services on the device: remote settings, scores and the store. */
public interface Platform {
    /** The remote setting, or def when it has none. */
    int getRemoteInt(String key, int def);

    /**
     * Sends score to the board named by board.
     */
    void submitScore(String board, long score);

    /** Reported after each round with the number of rounds played. */
    void onGamePlayed(int games);

    /** Opens this game's page in the store. */
    void openStore();

    /** A round is left for a new one. */
    void exit();
}
