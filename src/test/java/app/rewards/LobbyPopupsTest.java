/*
 * Opens each lobby popup by its header button index and clicks it as a player does. The tests
 * check the player stats and avatar edit, the persisted mute and card-back choice, the click
 * cooldown, the scrolling guide, the store links and the exit. The store links are read through
 * Robolectric's record of the next activity the real activity started.
 */
package app.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import com.mygdx.catte.Controller.SoundController;

import app.priremex.ui.GameScreen2;
import app.LauncherRun;
import assets.Assets;
import config.PrefKeys;
import theme.CardTheme;

/** The lobby's popups, opened by their header buttons and clicked as a player does. */
public class LobbyPopupsTest extends LauncherRun {

    /**
     * Header button indices used here: 2 player info, 3 settings, 4 guide, 5 more games, 6 rate, 7
     * exit.
     */
    void open(int headerButton) {
        lobby.header.popupButtons[headerButton].click();
        idle(1);
    }

    /**
     * Reads the data URI of the next intent the activity started, as Robolectric's shadow recorded
     * it; each call consumes one started intent.
     */
    String startedUri() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void playerInfoShowsTheStatsAndEditPicksTheNextAvatar() {
        prefs.e(PrefKeys.GAMES_PLAYED, 4);
        prefs.e(PrefKeys.GAMES_WON, 1);
        open(2);
        PlayerInfoPopup info = lobby.playerInfoPopup;
        assertTrue(shown(info));
        assertEquals("4", info.gamesValue.getText().toString());
        // 1 win in 4 games gives 25.00%, formatted with two decimals.
        assertEquals("25.00%", info.winRateValue.getText().toString());
        assertEquals("1M", info.moneyValue.getText().toString());
        info.editButton.click();
        // Edit moves PlayerAvatar on to the next avatar, 1 here.
        assertEquals(1, prefs.h("PlayerAvatar"));
    }

    @Test
    public void settingsMuteTheSoundForTheNextStartAndASlotBecomesTheCardBack() {
        open(3);
        SettingsDialog settings = lobby.settingsDialog;
        settings.activeButton.click();
        idle(1);
        // Records the click count so the card-style click can be shown to play no click sound.
        int clicks = SoundController.instance.click.plays;
        settings.cardStyleOptions[2].click();
        assertEquals(clicks, SoundController.instance.click.plays);
        assertEquals(2, prefs.h(GameScreen2.CARD_STYLE));
        // Choosing option 2 stores it under CARD_STYLE and makes the region for slot name 2 the
        // card back at once.
        assertSame(Assets.getRegion(Assets.getSlotName(2)), CardTheme.instance.cardBack);
        // Restarting the app must read the mute back from storage.
        startTheApp();
        assertTrue(SoundController.instance.muted);
    }

    @Test
    public void theClickGuardDropsClicksForItsCooldown() {
        open(3);
        SettingsDialog settings = lobby.settingsDialog;
        settings.activeButton.click();
        // A click 0.2 s after the first is dropped, so the sound stays muted. At 0.4 s the
        // cooldown has passed and the next click toggles it back.
        idle(0.2);
        settings.activeButton.click();
        assertTrue(SoundController.instance.muted);
        idle(0.2);
        settings.activeButton.click();
        assertFalse(SoundController.instance.muted);
    }

    @Test
    public void theGuideWrapsTheRulesInAPaneThatScrollsDown() {
        open(4);
        GuideScreen guide = lobby.guideScreen;
        assertTrue(shown(guide));
        n3.j_2 pane = (n3.j_2) ((l3.e_2) guide.O0().peek()).N0(0);
        n3.g_2 rules = (n3.g_2) ((l3.e_2) pane.N0(0)).N0(0);
        assertTrue(rules.getText().toString().startsWith("Sâm lốc"));
        // The rules label's J() matches the pane's, while its z() exceeds the pane's, which the
        // test name reads as content the pane scrolls through.
        assertEquals(pane.J(), rules.J(), 0.1f);
        assertTrue(rules.z() > pane.z());
        guide.exitButton.click();
        assertFalse(shown(guide));
    }

    @Test
    public void moreGamesAndRateOpenTheStore() {
        // The header badge reads 1 before the more-games popup is opened.
        assertEquals("1", lobby.header.badgeLabel.getText().toString());
        open(5);
        ((l3.e_2) lobby.moreGamesScreen.O0().peek()).N0(0).click();
        // The first more-games entry opens the Play Store page for STORE_ID; the rate dialog's
        // child 5 opens this app's own page and closes the dialog.
        assertEquals("market://details?id=" + GameScreen2.STORE_ID, startedUri());
        lobby.moreGamesScreen.exitButton.click();
        idle(1);
        open(6);
        lobby.rateDialog.N0(5).click();
        assertEquals("market://details?id=" + activity.getPackageName(), startedUri());
        assertFalse(shown(lobby.rateDialog));
    }

    @Test
    public void exitQuitsTheApp() {
        open(7);
        assertTrue(shown(lobby.exitDialog));
        lobby.exitDialog.N0(4).click();
        // Child 4 of the exit dialog finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
