/*
 * Carries out the game's device-side requests against the activity it is given. Remote integers
 * are read from a RemoteConfig, scores and the games-played count go to a Leaderboard, and the
 * store page opens through an Intent on that activity. The exit and focus calls do nothing here.
 */
package app.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.core.FocusView;
import app.core.Platform;
import platform.Leaderboard;
import platform.RemoteConfig;

/** The game's services on the device: remote settings, the leaderboard, the store and the focus view. */
public class AndroidPlatform implements Platform, FocusView {
    private final Activity activity;
    private final RemoteConfig remoteConfig = new RemoteConfig();
    public final Leaderboard leaderboard = new Leaderboard();

    public AndroidPlatform(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getRemoteInt(String key, int def) {
        return remoteConfig.getInt(key, def);
    }

    @Override
    public void submitScore(String board, long score) {
        leaderboard.submit(board, score);
    }

    @Override
    public void onGamePlayed(int games) {
        // The round count is sent as a score to the fixed board GamesPlayed.
        leaderboard.submit("GamesPlayed", games);
    }

    @Override
    public void openStore() {
        // The market link is built from the activity's own package name, so the page opened is
        // this app's; starting it needs the activity passed to the constructor.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    /** Leaving a round for a new one holds nothing on the device. */
    @Override
    public void exit() {
    }

    /** The game draws nothing of its own here, so the focus has nothing to move. */
    @Override
    public void setFocusMode(Boolean on) {
    }

    /**
     * Like setFocusMode, this ignores its arguments, the coordinates included.
     */
    @Override
    public void setFocusModeAt(Boolean on, float x, float y) {
    }
}
