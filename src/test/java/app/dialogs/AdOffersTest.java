/*
 * Each test drives the live lobby and dialogs, then idles long enough for clicks, countdowns and
 * the ad callback to land before comparing the saved balance. Unless a test replaces
 * ScreenSize.ads, the ad service set up at launch is used. noAdLoadedNoOffer swaps in a service
 * that reports nothing ready and fails on any show call, so an offer that tried to play an ad
 * would fail the test.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import app.LauncherRun;
import app.core.AdService;
import app.core.ScreenSize;
import app.priremex.round.PrireMexTable;
import app.priremex.ui.GameScreen;
import app.priremex.ui.MenuLayer;
import config.PrefKeys;

/**
 * The watch-an-ad offers a round's end opens, in the game the launcher starts: each pays through
 * the ad service into the player's money, and none shows while no ad is loaded.
 */
public class AdOffersTest extends LauncherRun {
    /** A round lost (seat 1 went out first) with under 100k left offers 5M for an ad. */
    @Test
    public void aPoorLoserIsOfferedFiveMillion() {
        // The balance is set under 100k before the round so that losing it triggers the low-money
        // offer.
        prefs.putString("HighScore", "50000");
        lobby.header.popupButtons[0].click();
        idle(1);
        lobby.betSelectScreen.startButton.click();
        // Four seconds lets the deal finish before the test changes the round.
        idle(4);
        GameScreen table = GameScreen.instance;
        table.game.winType = PrireMexTable.WinType.BINHTHUONG;
        table.game.winList.b(table.game.players.get(1));
        // Instead of playing the round out, the test sets a plain win with seat 1 first out and
        // asks for the results directly.
        table.showResults();
        idle(2);
        assertTrue(shown(lobby.noCoinsDialog));
        long before = money();
        tap(lobby.noCoinsDialog, WATCH);
        idle(1);
        assertFalse(shown(lobby.noCoinsDialog));
        // The whole 5,000,000 is added on top of the balance read before the tap.
        assertEquals(before + 5000000, money());
    }

    @Test
    public void theWinOfferPaysFiveTimesTheWin() {
        long before = money();
        MenuLayer.instance.winDialog.showRewardAd(20000);
        idle(1);
        lobby.rewardAdDialog.watchButton.click();
        idle(1);
        assertFalse(shown(lobby.rewardAdDialog));
        // A 20000 win pays five times, so 100000 is added.
        assertEquals(before + 100000, money());
    }

    /** The big win starts its ad by itself when its countdown ends. */
    @Test
    public void theBigWinCountdownStartsTheAd() {
        BigWinDialog dialog = MenuLayer.instance.bigWinDialog;
        long before = money();
        dialog.showCountdown(20000);
        idle(2.5);
        // Midway through, the label is counting down and nothing has been paid yet.
        assertEquals("Ad later 3s", dialog.watchLabel.getText().toString());
        assertEquals(before, money());
        // Four more seconds carry past the end of the countdown, so the ad runs by itself, closes
        // the dialog and pays five times 20000.
        idle(4);
        assertFalse(shown(dialog));
        assertEquals(before + 100000, money());
    }

    /** No stops the countdown: the next big win waits its whole countdown again. */
    @Test
    public void aDeclinedBigWinCountsAgainFromTheStart() {
        BigWinDialog dialog = MenuLayer.instance.bigWinDialog;
        dialog.showCountdown(20000);
        idle(2);
        tap(dialog, NO);
        idle(1);
        long before = money();
        dialog.showCountdown(20000);
        // Five seconds is short of a whole countdown, so the dialog is still shown and unpaid; a
        // countdown left running from the first show would have fired by now.
        idle(5);
        assertTrue(shown(dialog));
        assertEquals(before, money());
    }

    /** With no ad loaded the login day pays its plain amount at once and no offer shows. */
    @Test
    public void noAdLoadedNoOffer() {
        // Reports no ad of either kind and fails the test if any show method is called.
        ScreenSize.ads = new AdService() {
            public boolean isRewardedVideoReady() { return false; }
            public void showRewardedVideo(RewardListener listener) { fail(); }
            public boolean isRewardedInterstitialReady() { return false; }
            public void showRewardedInterstitial(RewardListener listener) { fail(); }
        };
        long before = money();
        lobby.header.rewardButton.click();
        idle(1);
        assertFalse(lobby.rewardSlotPanel.slotIcons[2].T());
        lobby.rewardSlotPanel.slotGroup.N0(5).click();
        idle(1);
        lobby.rewardSlotPanel.slotGroup.N0(1).click();
        idle(1);
        // The two slot clicks lead to the login reward board, which must now be shown.
        assertTrue(shown(lobby.loginRewardBoard));
        ((l3.e_2) lobby.loginRewardBoard.dayGrid.O0().get(0)).N0(0).click();
        idle(1);
        // With no ad to offer, the first day pays its plain amount at once.
        assertEquals(before + PrefKeys.LOGIN_REWARDS[0], money());
        MenuLayer.instance.bigWinDialog.showCountdown(20000);
        MenuLayer.instance.winDialog.showRewardAd(20000);
        MenuLayer.instance.lowScoreDialog.offerReward();
        // Seven seconds outlasts the big win countdown; with no ad ready none of the offers
        // appears and the balance stays where the login reward left it.
        idle(7);
        for (l3.b_2 offer : new l3.b_2[] {lobby.rewardConfirmDialog, lobby.rewardMultiplierDialog, MenuLayer.instance.bigWinDialog, lobby.rewardAdDialog, lobby.noCoinsDialog}) {
            assertFalse(shown(offer));
        }
        assertEquals(before + PrefKeys.LOGIN_REWARDS[0], money());
    }
}
