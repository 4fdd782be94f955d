/*
 * Drives the lobby with clicks and simulated idle time, then checks what each action leaves in
 * prefs, money and the dealt hands. A chip and the start button lead to a dealt round, the login
 * slot pays day one through the multiplier dialog, and a wheel spin spends one turn and pays its
 * slot. Each click is followed by idle so that popups and animations settle before the next step.
 */
package app.priremex.ui;

import static org.junit.Assert.assertEquals;
import app.LauncherRun;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import config.PrefKeys;

/**
 * Clicks through the lobby as a player does, in the game the launcher activity starts.
 */
public class GameScreen2Test extends LauncherRun {
    @Test
    public void aChipAndStartDealARound() {
        lobby.header.popupButtons[0].click();
        idle(1);
        ((l3.e_2) lobby.betSelectScreen.moneyTable.O0().get(3)).N0(1).click();
        idle(1);
        lobby.betSelectScreen.startButton.click();
        // Four seconds let the deal finish, so every seat's holdCards.b reads 10 by the time of
        // the loop below.
        idle(4);
        assertEquals(3, prefs.h("ScoreBet"));
        assertFalse(lobby.T());
        for (app.priremex.round.Player seat : GameScreen.instance.game.players) assertEquals(10, seat.holdCards.b);
    }

    @Test
    public void theLoginBoardPaysThroughTheRewardPopup() {
        long before = money();
        lobby.header.rewardButton.click();
        idle(1);
        // Child 1 of slotGroup is the login slot, the same child RewardsTest.openSlot(0) taps.
        lobby.rewardSlotPanel.slotGroup.N0(1).click();
        idle(1);
        ((l3.e_2) lobby.loginRewardBoard.dayGrid.O0().get(0)).N0(0).click();
        idle(1);
        // Leaving through the exit button takes no multiplier, so money grows by exactly
        // LOGIN_REWARDS[0].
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
        // Eight seconds cover the spin. The payout is looked up by the PRIZE_SLOT pref the spin
        // stored, so the test holds whichever slot it lands on.
        idle(8);
        assertEquals(turns - 1, prefs.h(PrefKeys.TURNS_LEFT));
        assertEquals(before + PrefKeys.SLOT_VALUES[prefs.h(PrefKeys.PRIZE_SLOT)], money());
    }
}
