/*
 * Builds the lobby and acts as the hub other screens call through the static instance. The
 * constructor takes the table and its host player, adds the background and header, creates every
 * popup and applies the saved card style. Clicks go through onClick, which drops input while the
 * shared inputEnabled guard is closed and closes it after each accepted click until lockClick's
 * cooldown ends. Settings choices are written to prefs and flushed at once, so they survive the
 * app closing.
 */
package app.priremex.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mygdx.catte.Controller.SoundController;
import com.mygdx.catte.Utilities.Utilities;

import app.core.ScreenSize;
import app.data.GameState;
import app.dialogs.NoCoinsDialog;
import app.dialogs.RewardAdDialog;
import app.dialogs.RewardConfirmDialog;
import app.dialogs.RewardMultiplierDialog;
import app.game.SceneCamera;
import app.priremex.round.Player;
import app.rewards.BetSelectScreen;
import app.rewards.ContinueDialog;
import app.rewards.ExitConfirmScreen;
import app.rewards.ExitDialog;
import app.rewards.GiftScreen;
import app.rewards.GuideScreen;
import app.rewards.LoginRewardBoard;
import app.rewards.MainMenuScreen;
import app.rewards.MoreGamesScreen;
import app.rewards.PlayerInfoPopup;
import app.rewards.RateDialog;
import app.rewards.RewardDialog;
import app.rewards.RewardSlotPanel;
import app.rewards.ScreenOverlay;
import app.rewards.SettingsDialog;
import app.rewards.TimedRewardBox;
import app.rewards.WheelScreen;
import assets.Assets;
import listeners.ButtonClickListener;
import popups.InboxPopup;
import popups.LeaderboardPopup;
import popups.NewsPopup;
import popups.ShopPopup;
import theme.CardTheme;
import ui.UiHelper;

/**
 * The lobby and the hub the screens reach: the header, every popup, the reward slot panel, and the
 * one click guard with its cooldown. It covers the table while no round is played.
 */
public class GameScreen2 extends l3.e_2 {
    /**
     * Bitmap font used by the money label and every header button.
     */
    public static final String FONT = "Fonts/Saira_ExtraBold.fnt";
    /** Seconds the guard stays closed after an accepted click. */
    public static final float COOLDOWN = 0.3f;
    /** This game's id in the store, which the more-games list links to. */
    public static final String STORE_ID = "app.priremex";
    /** The card style slot (0..3) the settings picked. */
    public static final String CARD_STYLE = "CardStyle";
    /** 1 while the settings have the sound off. */
    public static final String SOUND_OFF = "SoundOff";
    /** Avatar images the player can pick from. */
    public static final int AVATARS = 13;

    /**
     * Set by the constructor; lockClick and the header's click handlers reach the lobby through
     * it, so they need a lobby built first.
     */
    public static GameScreen2 instance;
    /** The table rounds are played on, and its host player, whose money every reward pays into. */
    public static GameScreen gameScreen;
    public static Player wallet;
    /** The click guard: handlers return at once while it is false. */
    public static boolean inputEnabled = true;

    /**
     * Built from the table background image and sized to the whole stage in the constructor.
     */
    public n3.d_2 background;
    public Header header;
    public RewardSlotPanel rewardSlotPanel;
    public RewardDialog rewardDialog;
    public RewardConfirmDialog rewardConfirmDialog;

    /**
     * These four popups are field initialisers, so they exist before the constructor body runs and
     * before instance is set.
     */
    public ShopPopup shopPopup = new ShopPopup();
    public LeaderboardPopup leaderboardPopup = new LeaderboardPopup();
    public InboxPopup inboxPopup = new InboxPopup();
    public NewsPopup newsPopup = new NewsPopup();
    public PlayerInfoPopup playerInfoPopup;
    public WheelScreen wheelScreen;
    /** Built each time it opens: its constructor shows it. */
    public GuideScreen guideScreen;
    public MoreGamesScreen moreGamesScreen;
    public SettingsDialog settingsDialog;
    public BetSelectScreen betSelectScreen;
    public MainMenuScreen mainMenuScreen;
    public ExitConfirmScreen exitConfirmScreen;
    public ContinueDialog continueDialog;
    public RateDialog rateDialog;
    public ExitDialog exitDialog;
    public RewardMultiplierDialog rewardMultiplierDialog;
    public RewardAdDialog rewardAdDialog;
    public NoCoinsDialog noCoinsDialog;
    public GiftScreen giftScreen;
    public TimedRewardBox timedRewardBox;
    public LoginRewardBoard loginRewardBoard;

    /**
     * The boards check rewardSlotPanel, the more-games list sets the header's badge and the panel
     * reads the header and both boards, so instance and the header come first and the panel last.
     */
    public GameScreen2(GameScreen table) {
        instance = this;
        // A new lobby (the activity made again in the same process) starts with the guard open.
        inputEnabled = true;
        // The host is taken from the table's game once, here; every reward and cost after this
        // goes to this one Player.
        gameScreen = table;
        wallet = table.game.hostPlayer();
        background = new n3.d_2(Assets.getTexture("UI/backgroundGamePlay.jpg"));
        // Sized in stage units from ScreenSize, so it covers the same area the header lays out.
        background.s0(ScreenSize.width, ScreenSize.height);
        background.o0(0, 0, 1);
        D0(background);
        header = new Header();
        D0(header);
        playerInfoPopup = new PlayerInfoPopup();
        wheelScreen = new WheelScreen();
        moreGamesScreen = new MoreGamesScreen();
        // One entry: its title, the slot 0 image as icon, and STORE_ID; the three arrays are read
        // together by position and must have the same length.
        moreGamesScreen.addAppGrid(new String[] {"SÂM LỐC"}, new t2.m_2[] {Assets.getTexture("UI/" + Assets.getSlotName(0) + ".png")}, new String[] {STORE_ID});
        settingsDialog = new SettingsDialog();
        betSelectScreen = new BetSelectScreen();
        mainMenuScreen = new MainMenuScreen();
        exitConfirmScreen = new ExitConfirmScreen();
        continueDialog = new ContinueDialog();
        rateDialog = new RateDialog();
        exitDialog = new ExitDialog();
        rewardMultiplierDialog = new RewardMultiplierDialog();
        rewardAdDialog = new RewardAdDialog();
        noCoinsDialog = new NoCoinsDialog();
        giftScreen = new GiftScreen();
        rewardConfirmDialog = new RewardConfirmDialog();
        rewardDialog = new RewardDialog();
        timedRewardBox = new TimedRewardBox();
        loginRewardBoard = new LoginRewardBoard();
        rewardSlotPanel = new RewardSlotPanel();
        // Reapplies the saved card style so card backs match the settings from the start; this
        // also writes the slot back to prefs.
        selectSlot(GameState.instance.prefs.h(CARD_STYLE));
    }

    /** Closes the guard, and opens it again COOLDOWN seconds of frames later. */
    public static void lockClick() {
        // The guard is shared by every onClick handler, so one accepted click blocks all buttons
        // until the cooldown ends.
        inputEnabled = false;
        instance.k(m3.a_2.f(COOLDOWN, m3.a_2.t(() -> inputEnabled = true)));
    }

    /** A click that passes the guard plays the click sound, runs the action and starts the cooldown. */
    public static ButtonClickListener onClick(Runnable action) {
        return new ButtonClickListener() {
            @Override
            public void l(l3.f_2 event, float x, float y) {
                // Checked before anything else, so a blocked click plays no sound and runs
                // nothing.
                if (!inputEnabled) return;
                SoundController.instance.playClick();
                action.run();
                // The guard closes after the action, so the action itself always runs in full.
                lockClick();
            }
        };
    }

    /** Shows the lobby over the table and its menu layer, or the other way round. */
    public void showLobby(boolean visible) {
        // The lobby and the table always show opposite each other, with MenuLayer following the
        // table; MenuLayer.instance must exist before this runs.
        v0(visible);
        gameScreen.v0(!visible);
        MenuLayer.instance.v0(!visible);
        // Refreshed on both showing and hiding, so the slots are current either way.
        rewardSlotPanel.refreshSlots();
    }

    /** Pays a reward into the host's money and shows it in the reward popup. */
    public void grantReward(int amount) {
        // amount is added as given, with no check for zero or negative values.
        wallet.addMoney(amount);
        rewardDialog.showReward(amount);
    }

    /** Chip index (0..7) becomes the ScoreBet the next round is played for. */
    public void highlightBet(int index) {
        // The chip index is saved, not the amount; MenuLayer.BET_LEVELS turns it into the bet, so
        // index 3 means 10000.
        GameState.instance.prefs.e("ScoreBet", index);
        GameState.instance.prefs.flush();
        // Both views are redrawn after the flush, so they read the newly saved index.
        betSelectScreen.highlightSelectedBet();
        mainMenuScreen.refreshMoney();
    }

    /** A saved round is offered first; otherwise a new one starts. */
    public void startRound() {
        // Only the value 1 counts as a saved round; any other value starts a fresh one without
        // asking.
        if (GameState.instance.prefs.h("IsResume") == 1) {
            UiHelper.showPopup(continueDialog);
        } else {
            playRound(false);
        }
    }

    /**
     * Leaves the bet screen for the table; startBet itself shows the low-funds notice, over the dim
     * that stays.
     */
    public void playRound(boolean isResume) {
        UiHelper.closeDialog(betSelectScreen);
        // Example: with a 5000 bet, HighScore needs at least 50000 for the lobby to fade away;
        // with less, the lobby stays up.
        if (MenuLayer.instance.hasEnoughGold()) {
            ScreenOverlay.fadeIn();
            showLobby(false);
        }
        // Runs in both cases, with isResume passed through unchanged.
        gameScreen.startBet(isResume);
    }

    public void continueGame() {
        // The continue dialog closes before the saved round is resumed.
        onDialogClosed();
        playRound(true);
    }

    /** A new game over a saved one costs ten times the bet, as ContinueDialog says. */
    public void startNewGame() {
        onDialogClosed();
        // Charged before playRound runs: a 2000 bet takes 20000 from the host.
        wallet.addMoney(-GameScreen.getScoreBet() * 10);
        playRound(false);
    }

    public void onDialogClosed() {
        UiHelper.closeDialog(continueDialog);
    }

    /** Settings' card style: slot's image becomes the back of every card. */
    public void selectSlot(int slot) {
        GameState.instance.prefs.e(CARD_STYLE, slot);
        GameState.instance.prefs.flush();
        // The back is looked up by slot name, so slot 2 uses region slot2 from Assets' cache.
        CardTheme.instance.cardBack = Assets.getRegion(Assets.getSlotName(slot));
    }

    /** Settings' sound toggle: the sound goes off or on, and the choice is kept for the next start. */
    public void toggleActive() {
        SoundController.instance.muted = !SoundController.instance.muted;
        // Stores 1 when muted and 0 when sound is on, the value SOUND_OFF describes.
        GameState.instance.prefs.e(SOUND_OFF, SoundController.instance.muted ? 1 : 0);
        GameState.instance.prefs.flush();
    }

    /** A tap on the dim overlay closes the popup the camera is on; the dim stays while one is left. */
    public void closeOverlay() {
        // With no popup queued a tap on the dim does nothing.
        if (SceneCamera.queue.isEmpty()) return;
        UiHelper.closeDialog(SceneCamera.queue.peek());
        // The queue is read again after closeDialog, and fadeIn runs only when that close has left
        // it empty.
        if (SceneCamera.queue.isEmpty()) ScreenOverlay.fadeIn();
    }

    /** The edit button moves the player to the next avatar. */
    public void nextAvatar() {
        l2.p_2 prefs = GameState.instance.prefs;
        // Wraps with % AVATARS: avatar 12 goes back to 0 and avatar 5 becomes 6.
        prefs.e("PlayerAvatar", (prefs.h("PlayerAvatar") + 1) % AVATARS);
        prefs.flush();
        // The popup is refreshed after the flush, so it shows the new avatar.
        playerInfoPopup.updateStats();
    }

    /**
     * The lobby header: the player's money, the reward button with its badge, and a button for each
     * lobby popup that nothing else opens.
     */
    public static class Header extends l3.e_2 {
        public Label moneyLabel;
        public n3.a_2 rewardButton;
        public n3.d_2 rewardBadge;
        /** Counts the games in the more-games popup, on its button. */
        public Label badgeLabel;
        /** Bet screen, wheel, player info, settings, guide, more games, rate, exit. */
        public l3.b_2[] popupButtons = new l3.b_2[8];

        public Header() {
            moneyLabel = UiHelper.createLabel("", Assets.getFont(FONT));
            UiHelper.setFontScale(moneyLabel, 2.5f);
            // Positions here are offsets from the stage centre, as the ±width / 2 terms show, so
            // height / 2 - 60 is 60 units below the top edge.
            moneyLabel.o0(0, ScreenSize.height / 2 - 60, 2);
            rewardButton = UiHelper.createImageButton(Assets.getRegion("giftbox"));
            rewardButton.o0(-ScreenSize.width / 2 + 120, ScreenSize.height / 2 - 120, 1);
            // Uses onClick like every button here, so it shares the guard and its cooldown.
            rewardButton.m(onClick(() -> instance.rewardSlotPanel.showAndRefresh()));
            rewardBadge = new n3.d_2(Assets.getRegion("circle"));
            UiHelper.scaleImage(rewardBadge, 0.5f);
            rewardBadge.o0(rewardButton.L(16), rewardButton.N(2), 1);
            D0(moneyLabel);
            D0(rewardButton);
            D0(rewardBadge);
            // Button labels in order; opens holds the action for the same index, so the two arrays
            // must keep the same length and order.
            String[] names = {"CHƠI", "VÒNG QUAY", "THÔNG TIN", "CÀI ĐẶT", "HƯỚNG DẪN", "GAME KHÁC", "ĐÁNH GIÁ", "THOÁT"};
            Runnable[] opens = {
                    () -> {
                        // Index 0 calls the bet screen's own methods rather than
                        // UiHelper.showPopup like the others.
                        instance.betSelectScreen.highlightSelectedBet();
                        instance.betSelectScreen.dismissNotice();
                    },
                    () -> instance.wheelScreen.openScreen(),
                    () -> instance.playerInfoPopup.showPopup(),
                    () -> UiHelper.showPopup(instance.settingsDialog),
                    () -> instance.guideScreen = new GuideScreen(),
                    () -> UiHelper.showPopup(instance.moreGamesScreen),
                    () -> UiHelper.showPopup(instance.rateDialog),
                    () -> UiHelper.showPopup(instance.exitDialog)};
            for (int i = 0; i < names.length; i++) {
                // i changes on every pass and cannot be captured by a lambda, so each pass copies
                // its action into a final local first.
                final Runnable open = opens[i];
                l3.b_2 button = popupButtons[i] = UiHelper.createTextButton(names[i], 1, t2.b_2.e, Assets.getRegion("btnYellow"), Assets.getFont(FONT));
                // Spreads the eight buttons evenly: button i sits at (i + 0.5) / 8 of the width
                // minus one half, so button 0 is at -0.4375 * width and button 7 at 0.4375 *
                // width.
                button.o0(ScreenSize.width * ((i + 0.5f) / names.length - 0.5f), -ScreenSize.height / 2 + 100, 1);
                button.m(onClick(() -> {
                    // ScreenOverlay.fadeOut runs before every popup action; closeOverlay calls
                    // fadeIn once the last popup closes.
                    ScreenOverlay.fadeOut();
                    open.run();
                }));
                D0(button);
                // Index 5 is GAME KHÁC, the more-games button, so the badge label is placed on it.
                if (i == 5) {
                    badgeLabel = UiHelper.createLabel("", Assets.getFont(FONT));
                    badgeLabel.o0(button.L(16), button.N(2), 1);
                    D0(badgeLabel);
                }
            }
        }

        /** The money label follows the stored money, whichever job changed it. */
        @Override
        public void j(float delta) {
            super.j(delta);
            // Runs on every frame, so the label reads prefs once per frame.
            refresh();
        }

        public void refresh() {
            // HighScore must hold a whole number; otherwise parseLong throws, and it runs every
            // frame.
            moneyLabel.O0(Utilities.formatMoney(Long.parseLong(GameState.instance.prefs.g("HighScore"))));
        }

        /** Back from a round: the lobby shows again with the money the round left. */
        public void backToLobby() {
            // Goes through showLobby, which also hides the table and MenuLayer and refreshes the
            // slots.
            instance.showLobby(true);
        }
    }
}
