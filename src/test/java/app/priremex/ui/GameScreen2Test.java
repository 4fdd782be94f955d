package app.priremex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import app.core.AdService;
import app.core.FocusView;
import app.core.Platform;
import app.core.ScreenSize;
import app.data.GameState;
import config.PrefKeys;
import core.CatteGame;
import services.Tracker;

/**
 * Clicks through the lobby as a player does: the game runs on the libGDX backend with the platform
 * services ScreenSize hands out (ads that are ready and reward).
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreen2Test {
    GameScreen2 lobby;
    l2.p_2 prefs;

    @Before
    public void start() {
        AndroidApplication app = Robolectric.buildActivity(AndroidApplication.class).create().get();
        ScreenSize.view = new FocusView() {
            public void setFocusMode(Boolean on) {}
            public void setFocusModeAt(Boolean on, float x, float y) {}
        };
        ScreenSize.tracker = new Tracker() {
            public void logEvent(String name, int value, Callback callback) {}
            public void logScore(String name, long score) {}
        };
        ScreenSize.ads = new AdService() {
            public boolean isRewardedVideoReady() { return true; }
            public void showRewardedVideo(RewardListener listener) { listener.onResult(true); }
            public boolean isRewardedInterstitialReady() { return true; }
            public void showRewardedInterstitial(RewardListener listener) { listener.onResult(true); }
        };
        ScreenSize.platform = new Platform() {
            public int getRemoteInt(String key, int def) { return def; }
            public void submitScore(String board, long score) {}
            public void onGamePlayed(int games) {}
            public void openStore() {}
            public void exit() {}
        };
        app.initialize(new CatteGame(), new AndroidApplicationConfiguration());
        lobby = GameScreen2.instance;
        prefs = GameState.instance.prefs;
    }

    /** Lets the frames run for the given seconds (the click cooldown, actions, timers). */
    void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    long money() {
        return Long.parseLong(prefs.g("HighScore"));
    }

    @Test
    public void aChipAndStartDealARound() {
        lobby.header.popupButtons[0].click();
        idle(1);
        ((l3.e_2) lobby.betSelectScreen.moneyTable.O0().get(3)).N0(1).click();
        idle(1);
        lobby.betSelectScreen.startButton.click();
        idle(4);
        assertEquals(3, prefs.h("ScoreBet"));
        assertFalse(lobby.T());
        assertEquals(10, GameScreen.instance.game.hostPlayer().holdCards.b);
    }

    @Test
    public void theLoginBoardPaysThroughTheRewardPopup() {
        long before = money();
        lobby.header.rewardButton.click();
        idle(1);
        lobby.rewardSlotPanel.slotGroup.N0(1).click();
        idle(1);
        ((l3.e_2) lobby.loginRewardBoard.dayGrid.O0().get(0)).N0(0).click();
        idle(1);
        lobby.rewardMultiplierDialog.exitButton.click();
        idle(1);
        assertEquals(1, prefs.h(PrefKeys.LOGIN_CLAIMED_DAYS));
        assertEquals(before + PrefKeys.LOGIN_REWARDS[0], money());
    }

    @Test
    public void theWheelPaysItsSlot() {
        long before = money();
        int turns = prefs.h(PrefKeys.TURNS_LEFT);
        lobby.header.popupButtons[1].click();
        idle(1);
        lobby.wheelScreen.spinButton.click();
        idle(8);
        assertEquals(turns - 1, prefs.h(PrefKeys.TURNS_LEFT));
        assertEquals(before + PrefKeys.SLOT_VALUES[prefs.h(PrefKeys.PRIZE_SLOT)], money());
    }
}
