/*
 * Builds the in-round layer from objects the lobby already made, so GameScreen2 must be
 * constructed first. Only BigWinDialog is created here, and only the HUD is added as a child. It
 * also answers the funds check that the lobby makes before a round starts.
 */
package app.priremex.ui;

import java.util.Arrays;
import java.util.List;

import app.data.GameState;
import app.dialogs.BigWinDialog;
import app.dialogs.NoCoinsDialog;
import app.dialogs.RewardAdDialog;
import app.rewards.BetSelectScreen;
import app.rewards.MainMenuScreen;

/**
 * The in-game layer over the table: the HUD, the low-funds notice and the dialogs a round's end
 * opens. It knows the eight bet levels and whether the host can cover ten times the bet.
 */
public class MenuLayer extends l3.e_2 {
    /** The chips' bets, by ScoreBet index. */
    public static final List<Integer> BET_LEVELS = Arrays.asList(1000, 2000, 5000, 10000, 20000, 50000, 100000, 200000);

    /**
     * Set by the constructor; GameScreen2.showLobby and playRound reach this layer through it.
     */
    public static MenuLayer instance;

    public MainMenuScreen hudLayer;
    public BetSelectScreen messageDialog;
    public BigWinDialog bigWinDialog;
    public RewardAdDialog winDialog;
    public NoCoinsDialog lowScoreDialog;
    public GameScreen2.Header goldBar;

    /** The lobby's HUD, bet screen, dialogs and header are the ones used here. */
    public MenuLayer() {
        instance = this;
        GameScreen2 lobby = GameScreen2.instance;
        hudLayer = lobby.mainMenuScreen;
        messageDialog = lobby.betSelectScreen;
        winDialog = lobby.rewardAdDialog;
        lowScoreDialog = lobby.noCoinsDialog;
        goldBar = lobby.header;
        bigWinDialog = new BigWinDialog();
        D0(hudLayer);
    }

    public List<Integer> getBetLevels() {
        return BET_LEVELS;
    }

    public boolean hasEnoughGold() {
        // Example: a 20000 bet needs a HighScore of at least 200000; the 10L keeps the product in
        // long arithmetic.
        return Long.parseLong(GameState.instance.prefs.g("HighScore")) >= GameScreen.getScoreBet() * 10L;
    }
}
