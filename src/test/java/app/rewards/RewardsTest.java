/*
 * Clicks through the lobby's reward popups with the clock moved by changing the default time zone.
 * halfPast sets the local time to a chosen half hour and restores both timed gifts, and the @After
 * method puts the original zone back so later tests see real time. The tests cover the video slot,
 * the timed box inside and after its windows, the login week wrapping after day 7, and a wheel
 * spin with no turns left.
 */
package app.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

import app.LauncherRun;
import config.PrefKeys;

/**
 * The lobby's rewards, clicked as a player does in the game the launcher starts: the slot panel,
 * the timed gift box and its windows, the login week, the wheel with no turns and the gift screen.
 */
public class RewardsTest extends LauncherRun {
    /**
     * Milliseconds in an hour and in a day.
     */
    static final long HOUR = 3600000L, DAY = 24 * HOUR;
    /**
     * Captured when the test instance is created, before any halfPast call.
     */
    final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Moves the clock's zone so that it is now half past the hour, with both timed gifts left. */
    void halfPast(int hour) {
        // Offset that moves local time to hour:30. For example, at 10:00 UTC with hour 15 it is
        // 5.5 h; at 22:00 UTC with hour 12 it is -9.5 h, which floorMod turns into 14.5 h.
        long offset = Math.floorMod(hour * HOUR + HOUR / 2 - System.currentTimeMillis(), DAY);
        // Offsets over half a day are shifted down by a day, so 14.5 h becomes -9.5 h. The hour of
        // day is the same either way, and the value stays within int milliseconds.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > DAY / 2 ? offset - DAY : offset), "Test"));
        prefs.e(PrefKeys.TIMED_GIFTS_LEFT, 2);
    }

    /** Opens the reward slot panel and taps slot 0 (login), 1 (timed box) or 2 (video). */
    void openSlot(int slot) {
        lobby.header.rewardButton.click();
        idle(1);
        // Slot children sit at odd indices: slot 0 is child 1, slot 1 is child 3 and slot 2 is
        // child 5.
        lobby.rewardSlotPanel.slotGroup.N0(1 + 2 * slot).click();
        idle(1);
    }

    @Test
    public void theVideoSlotPaysThroughItsAdOffer() {
        long before = money();
        openSlot(2);
        assertTrue(lobby.rewardSlotPanel.slotIcons[0].T());
        assertTrue(lobby.rewardSlotPanel.slotIcons[2].T());
        assertTrue(lobby.header.rewardBadge.T());
        assertTrue(shown(lobby.rewardConfirmDialog));
        // Watching the ad pays VIDEO_REWARD and closes the offer.
        tap(lobby.rewardConfirmDialog, WATCH);
        idle(1);
        assertFalse(shown(lobby.rewardConfirmDialog));
        assertEquals(before + PrefKeys.VIDEO_REWARD, money());
    }

    /** At noon the box pays, five times for an ad, and the reward popup shows, then goes. */
    @Test
    public void theTimedBoxPaysInItsWindow() {
        halfPast(PrefKeys.FIRST_GIFT_HOUR);
        long before = money();
        openSlot(1);
        assertTrue(lobby.rewardSlotPanel.slotIcons[1].T());
        assertEquals("00:00", lobby.timedRewardBox.countdownLabel.getText().toString());
        lobby.timedRewardBox.claimButton.click();
        idle(0.5);
        tap(lobby.rewardMultiplierDialog, WATCH);
        idle(0.5);
        // Watching the ad multiplies the gift by five and uses up one of the two gifts, so the
        // claim button goes inactive.
        assertEquals(before + 5 * PrefKeys.TIMED_GIFT_REWARD, money());
        assertEquals(1, prefs.h(PrefKeys.TIMED_GIFTS_LEFT));
        assertFalse(lobby.timedRewardBox.claimButton.T());
        assertTrue(shown(lobby.rewardDialog));
        // The reward popup closes itself within three seconds.
        idle(3);
        assertFalse(shown(lobby.rewardDialog));
    }

    /** A passed window drops its gift: after noon the evening gift counts down, after 20h none is left. */
    @Test
    public void passedWindowsDropTheirGifts() {
        halfPast(15);
        openSlot(1);
        assertEquals(1, prefs.h(PrefKeys.TIMED_GIFTS_LEFT));
        // At 15:30 the noon gift has already been dropped, and the countdown to the next window
        // starts with 03.
        assertTrue(lobby.timedRewardBox.countdownLabel.getText().toString().startsWith("03:"));
        assertFalse(lobby.timedRewardBox.claimButton.T());
        assertFalse(lobby.rewardSlotPanel.slotIcons[1].T());
        halfPast(21);
        lobby.timedRewardBox.exitButton.click();
        idle(1);
        // Child 3 is the timed slot again, reopened after moving the clock to 21:30 so the box
        // reads the new time.
        lobby.rewardSlotPanel.slotGroup.N0(3).click();
        idle(1);
        assertEquals(0, prefs.h(PrefKeys.TIMED_GIFTS_LEFT));
        assertEquals("Hết lượt rồi, đợi ngày mai nhé!", lobby.timedRewardBox.messageLabel.getText().toString());
    }

    /**
     * A day still waiting after the seventh starts the week again at day 1 (here in the evening, timed
     * gifts gone), with the last week's days no longer marked; a claimed day's button claims nothing more.
     */
    @Test
    public void aDayAfterTheSeventhStartsANewWeek() {
        // Three pending days with six already claimed: day 7 is claimable and the pending days
        // carry on into a new week.
        prefs.e(PrefKeys.LOGIN_PENDING_DAYS, 3);
        prefs.e(PrefKeys.LOGIN_CLAIMED_DAYS, 6);
        prefs.e(PrefKeys.TIMED_GIFTS_LEFT, 0);
        long before = money();
        openSlot(0);
        for (int day : new int[] {6, 0}) {
            ((l3.e_2) lobby.loginRewardBoard.dayGrid.O0().get(day)).N0(0).click();
            idle(1);
            // Declining the multiplier pays each day's base reward.
            tap(lobby.rewardMultiplierDialog, NO);
            idle(1);
        }
        // Day 6's last child is no longer marked once the new week has started.
        assertFalse(((l3.e_2) lobby.loginRewardBoard.dayGrid.O0().get(5)).O0().peek().T());
        ((l3.e_2) lobby.loginRewardBoard.dayGrid.O0().get(0)).N0(0).click();
        idle(1);
        assertEquals(1, prefs.h(PrefKeys.LOGIN_CLAIMED_DAYS));
        assertEquals(before + PrefKeys.LOGIN_REWARDS[6] + PrefKeys.LOGIN_REWARDS[0], money());
    }

    /** With no turns left a spin pays nothing and shows the gift screen, which its button closes. */
    @Test
    public void noTurnsLeftShowsTheGiftScreen() {
        prefs.e(PrefKeys.TURNS_LEFT, 0);
        long before = money();
        lobby.header.popupButtons[1].click();
        idle(1);
        lobby.wheelScreen.spinButton.click();
        idle(8);
        assertEquals(before, money());
        assertTrue(shown(lobby.giftScreen));
        // Child 4 of the gift screen closes it and returns to the wheel.
        tap(lobby.giftScreen, 4); // its NHẬN NGAY button
        idle(1);
        assertFalse(shown(lobby.giftScreen));
        assertTrue(shown(lobby.wheelScreen));
    }
}
