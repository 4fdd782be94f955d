/*
 * Builds a popup that shows the player's avatar, name, games played, win rate and money. The
 * constructor runs initLayout to create and position every actor, addAllActors to attach them, and
 * bindButtons to wire the edit and exit buttons. Label values come from GameState.instance.prefs,
 * which updateStats reads each time showPopup runs. Both buttons ignore clicks while
 * GameScreen2.inputEnabled is false, and call GameScreen2.lockClick after acting.
 */
package app.rewards;

import assets.Assets;
import config.PrefKeys;
import app.data.GameState;
import listeners.ButtonClickListener;
import app.priremex.ui.GameScreen2;
import ui.UiHelper;
import com.mygdx.catte.Controller.SoundController;
import com.mygdx.catte.Utilities.Utilities;
import l2.p_2;
import l3.e_2;
import l3.f_2;
import n3.a_2;
import n3.d_2;
import n3.g_2;
import t2.b_2;

import java.text.DecimalFormat;

public class PlayerInfoPopup extends e_2 {

    public d_2 background;
    public a_2 exitButton;
    public d_2 avatarImage;
    public d_2 infoBox;
    public a_2 editButton;

    public d_2 cardIcon;
    public d_2 winRateIcon;
    public d_2 moneyIcon;

    public g_2 gamesLabel; // Số trận
    public g_2 winRateLabel; // Tỉ lệ thắng
    public g_2 assetsLabel; // Tài sản

    public g_2 gamesValue;
    public g_2 winRateValue;
    public g_2 moneyValue;

    public g_2 playerNameLabel;

    /**
     * The order is required: addAllActors and bindButtons use fields that only initLayout assigns,
     * so bindButtons called first would throw NullPointerException on editButton.
     */
    public PlayerInfoPopup() {
        initLayout();
        addAllActors();
        bindButtons();
    }

    public void bindButtons() {
        editButton.m(new ButtonClickListener() {
            @Override
            public void l(f_2 e, float x, float y) {
                // When input is disabled the click does nothing at all: no sound, no avatar change
                // and no lockClick.
                if (!GameScreen2.inputEnabled) return;

                // Play Sound
                SoundController.instance.playClick();

                GameScreen2.instance.nextAvatar();

                GameScreen2.lockClick();
            }
        });

        exitButton.m(new ButtonClickListener() {
            @Override
            public void l(f_2 e, float x, float y) {
                if (!GameScreen2.inputEnabled) return;

                // Play Sound
                SoundController.instance.playClick();

                // The popup closes before lockClick runs, so the close happens whatever lockClick
                // then does to input.
                closePopup();
                GameScreen2.lockClick();
            }
        });
    }

    /**
     * Every field set by initLayout is added here, so this must run after initLayout.
     */
    public void addAllActors() {
        D0(background);
        D0(exitButton);
        D0(avatarImage);
        D0(infoBox);
        D0(editButton);

        D0(cardIcon);
        D0(winRateIcon);
        D0(moneyIcon);

        D0(gamesLabel);
        D0(gamesValue);

        D0(assetsLabel);
        D0(moneyValue);

        D0(winRateLabel);
        D0(winRateValue);

        D0(playerNameLabel);
    }

    public void initLayout() {
        background = new d_2(Assets.getRegion("popup_small"));
        background.o0(0, 0, 1);

        exitButton = UiHelper.createImageButton(Assets.getRegion("btnExit"));
        exitButton.q0(1.25f);
        // Anchored to background's corner values, 20 in on each axis, so background must
        // be set up first.
        UiHelper.place(exitButton, (background.K() + background.J()) - 20, (background.M() + background.z()) - 20);

        // Starts on avatar index 0; updateStats swaps in the saved "PlayerAvatar" index when the
        // popup is shown.
        avatarImage = new d_2(Assets.getRegion(Assets.avatarRegionName(0)));
        avatarImage.s0(166, 166);
        UiHelper.scaleImage(avatarImage, 1.5f);
        // avatarImage and infoBox get the same o0 arguments, so the two images sit on the same
        // spot.
        avatarImage.o0(0, 138, 1);

        infoBox = new d_2(Assets.getRegion("boxInfo"));
        UiHelper.scaleImage(infoBox, 1.5f);
        infoBox.o0(0, 138, 1);

        playerNameLabel = UiHelper.createLabel("Player", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        playerNameLabel.i0(b_2.i);
        playerNameLabel.w0(250);
        playerNameLabel.o0(0, 35, 1);

        editButton = UiHelper.createImageButton(Assets.getRegion("btn_edit"));
        UiHelper.scaleImage(editButton, 1.5f);
        editButton.o0(210, 45, 1);

        cardIcon = new d_2(Assets.getRegion("icon_card"));
        cardIcon.o0(-320, -120, 1);

        winRateIcon = new d_2(Assets.getRegion("icon_winRate"));
        winRateIcon.o0(-100, -120, 1);

        moneyIcon = new d_2(Assets.getRegion("icon_money"));
        moneyIcon.o0(170, -120, 1);

        gamesLabel = UiHelper.createLabel("Số Trận", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        gamesLabel.J0(8);
        gamesLabel.o0(-275, -120, 8);

        winRateLabel = UiHelper.createLabel("Tỉ Lệ Thắng", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        winRateLabel.J0(8);
        winRateLabel.o0(-60, -120, 8);

        assetsLabel = UiHelper.createLabel("Tài sản", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        assetsLabel.J0(8);
        assetsLabel.o0(210, -120, 8);

        // updateStats overwrites the text of these three value labels each time showPopup runs.
        gamesValue = UiHelper.createLabel("100", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        gamesValue.i0(b_2.x);
        gamesValue.s0(220, 150);
        gamesValue.P0(true);
        gamesValue.o0(-255, -160, 2);

        winRateValue = UiHelper.createLabel("25%", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        winRateValue.i0(b_2.x);
        winRateValue.s0(220, 150);
        winRateValue.P0(true);
        winRateValue.o0(0, -160, 2);

        moneyValue = UiHelper.createLabel("999999", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        moneyValue.i0(b_2.x);
        moneyValue.s0(220, 150);
        moneyValue.P0(true);
        moneyValue.o0(255, -160, 2);
    }

    /**
     * updateStats runs first, so the popup always opens with the values currently stored in prefs.
     */
    public void showPopup() {
        updateStats();
        UiHelper.showPopup(this);
    }

    public void updateStats() {
        p_2 prefs = GameState.instance.prefs;

        UiHelper.setImageRegion(avatarImage, Assets.getRegion(Assets.avatarRegionName(prefs.h("PlayerAvatar"))));
        UiHelper.setLabelText(playerNameLabel, prefs.g("PlayerName"), 1.0f);

        // Stats
        int wins = prefs.h(PrefKeys.GAMES_WON);
        // Wins and games are read as separate counts; the rate is derived below rather than
        // stored.
        int games = prefs.h(PrefKeys.GAMES_PLAYED);

        gamesValue.O0("" + games);

        // The zero check keeps 0/0 from producing NaN. Example: 3 wins in 8 games gives 0.375;
        // with no games the rate is 0.
        float winRate = (games == 0) ? 0 : (float) wins / games;
        DecimalFormat formatter = new DecimalFormat("0.00");

        // The fraction is scaled to a percentage before formatting: 0.375 becomes 37.5 and prints
        // as "37.50%", and 0 prints as "0.00%".
        winRateValue.O0(formatter.format(winRate * 100f) + "%");
        // HighScore is stored as text and parsed here; if it is not a valid long, parseLong throws
        // NumberFormatException after the other labels are already updated.
        moneyValue.O0(Utilities.formatMoney(Long.parseLong(prefs.g("HighScore"))));
    }

    public void closePopup() {
        ScreenOverlay.fadeIn();
        UiHelper.closeDialog(this);
    }
}
