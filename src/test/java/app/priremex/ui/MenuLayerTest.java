/*
 * Clicks through the bet screen, the pause dialog, the in-game HUD, the dimming overlay and the
 * camera. Each test sets the player's money through the HighScore pref, picks a chip from the
 * lobby, and follows what the start button, menu button, new-game button and overlay clicks do.
 * One test also rigs the deck after start so that the host wins at once.
 */
package app.priremex.ui;

import static org.junit.Assert.assertEquals;
import app.LauncherRun;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.game.SceneCamera;
import app.priremex.round.Card;
import app.priremex.round.Deck;
import app.rewards.MainMenuScreen;
import app.rewards.ScreenOverlay;
import p3.a_2;

/** The bet screen, the pause, the in-game HUD, the dimming overlay and the camera, as a player clicks them. */
public class MenuLayerTest extends LauncherRun {

    /** Chip i's group: child 0 the highlight box, child 1 the chip button. */
    l3.e_2 chip(int i) {
        return (l3.e_2) lobby.betSelectScreen.moneyTable.O0().get(i);
    }

    /** With the given money, opens the bet screen from the lobby and picks the chip. */
    void pickChip(int i, long money) {
        // HighScore holds the money the bet screen checks. It is written as a string and flushed
        // before the screen opens, so the check sees the new value.
        prefs.putString("HighScore", "" + money);
        prefs.flush();
        lobby.header.popupButtons[0].click();
        idle(1);
        chip(i).N0(1).click();
        idle(1);
    }

    @Test
    public void aChipIsHighlightedAndTooLittleMoneyShowsTheNotice() {
        // Chip 5 costs 50000, given the notice asks for 500.000 at ten times that. So 499999 is
        // one short and must be refused.
        pickChip(5, 10 * 50000 - 1);
        assertEquals(5, prefs.h("ScoreBet"));
        // Only chip 5's highlight box, child 0 of its group, is visible among the eight chips.
        for (int i = 0; i < 8; i++) assertEquals(i == 5, chip(i).N0(0).isVisible());
        lobby.betSelectScreen.startButton.click();
        idle(1);
        assertTrue(lobby.betSelectScreen.lowFundsLabel.isVisible());
        assertEquals("Bạn cần 500.000 để chơi mức cược này!", lobby.betSelectScreen.lowFundsLabel.getText().toString());
        assertTrue(shown(lobby.betSelectScreen));
        assertTrue(lobby.isVisible());
        // The overlay's getColor().d stays at 0.8 while the bet screen is still up after the
        // refusal.
        assertEquals(0.8f, ScreenOverlay.overlayImage.getColor().d, 0.01f);
    }

    @Test
    public void tenTimesTheBetIsEnoughToPlay() {
        // Exactly ten times the stake is enough, so the money check is "at least ten times", not
        // "more than".
        pickChip(5, 10 * 50000);
        lobby.betSelectScreen.startButton.click();
        idle(1);
        assertFalse(lobby.betSelectScreen.lowFundsLabel.isVisible());
        assertFalse(lobby.isVisible());
        assertEquals(10, GameScreen.instance.game.hostPlayer().holdCards.b);
    }

    @Test
    public void thePauseContinuesTheRoundOrLeavesForTheLobby() {
        pickChip(0, 1000000);
        lobby.betSelectScreen.startButton.click();
        idle(5);
        MenuLayer.instance.hudLayer.menuButton.click();
        idle(1);
        assertTrue(shown(lobby.exitConfirmScreen));
        // Child 5 of the confirm screen continues the round. Child 4, clicked below, leaves for
        // the lobby and hides both GameScreen and MenuLayer.
        lobby.exitConfirmScreen.N0(5).click();
        idle(1);
        assertFalse(shown(lobby.exitConfirmScreen));
        assertTrue(GameScreen.instance.isVisible() && !lobby.isVisible());
        MenuLayer.instance.hudLayer.menuButton.click();
        idle(1);
        lobby.exitConfirmScreen.N0(4).click();
        idle(1);
        assertFalse(shown(lobby.exitConfirmScreen));
        assertTrue(lobby.isVisible());
        assertFalse(GameScreen.instance.isVisible() || MenuLayer.instance.isVisible());
    }

    /**
     * Right after a round starts, orders the deck so that every seat is dealt five pairs (each of a
     * black and a red card): the host, seated first, wins at once. Draw k goes to the seat at offset
     * k % 4 from the first, on pass k / 4, from the deck's end.
     */
    void dealFivePairsToEverySeat() {
        a_2<Card> deck = GameScreen.instance.game.deck, drawn = new a_2<>();
        for (int k = 0; k < 40; k++) {
            // For draws 8p to 8p+7 this gives seat k % 4 pair 4p + seat, so seat s gets pairs s,
            // s+4, s+8, s+12 and s+16. The card index maps pair 0 to cards 0 and 2, pair 1 to 1
            // and 3, and pair 2 to 4 and 6; pass k / 4 being odd adds 2 to pick the pair's second
            // card.
            int pair = k / 8 * 4 + k % 4;
            drawn.b(Deck.instance.cards.get(pair / 2 * 4 + pair % 2 + k / 4 % 2 * 2));
        }
        // deck.z runs first with drawn and true, and only then are the forty cards pushed back.
        deck.z(drawn, true);
        // Walks k downward, so drawn.get(0) is passed to deck.b last and sits at the end where the
        // first draw is taken.
        for (int k = 39; k >= 0; k--) deck.b(drawn.get(k));
    }

    @Test
    public void theHudShowsTheBetAndTheVictoryAndItsNewGameButtonDealsAgain() {
        MainMenuScreen hud = MenuLayer.instance.hudLayer;
        pickChip(1, 1000000);
        lobby.betSelectScreen.startButton.click();
        dealFivePairsToEverySeat();
        idle(5);
        // Chip 1's stake shows on the HUD as 2K.
        assertEquals("2K", hud.betLabel.getText().toString());
        assertSame(hud, hud.victoryEffect.getParent());
        // Two more seconds pass before the new-game button appears after the victory effect.
        idle(2);
        assertTrue(hud.newGameButton.isVisible());
        hud.newGameButton.click();
        idle(1);
        // A new game detaches the victory effect from the HUD, hides the button and deals the host
        // ten cards again.
        assertEquals(null, hud.victoryEffect.getParent());
        assertFalse(hud.newGameButton.isVisible());
        assertEquals(10, GameScreen.instance.game.hostPlayer().holdCards.b);
    }

    @Test
    public void theOverlayClosesTheTopPopupAndTheCameraTurnsToTheOneBelow() {
        pickChip(0, 1000000);
        float betX = SceneCamera.cameraTarget.a;
        // With IsResume at 1, start opens the continue dialog over the bet screen instead of
        // dealing.
        prefs.e("IsResume", 1);
        lobby.betSelectScreen.startButton.click();
        idle(1);
        assertTrue(shown(lobby.continueDialog));
        // The camera target has moved more than 1 unit off the bet screen's x while the dialog is
        // shown.
        assertNotEquals(betX, SceneCamera.cameraTarget.a, 1);
        // Each overlay click closes only the topmost popup. The first one brings the camera back
        // to the bet screen's x, and the second closes the bet screen and clears the dim to 0.
        ScreenOverlay.overlayImage.click();
        idle(1);
        assertFalse(shown(lobby.continueDialog));
        assertEquals(betX, SceneCamera.cameraTarget.a, 0.01f);
        ScreenOverlay.overlayImage.click();
        idle(1);
        assertFalse(shown(lobby.betSelectScreen));
        assertEquals(0, ScreenOverlay.overlayImage.getColor().d, 0.01f);
    }
}
