/*
 * Builds a dialog shown when the player cannot afford to play, offering a fixed 5,000,000 for
 * watching a rewarded video. Layout and listeners follow the other reward dialogs: each tap is
 * ignored while GameScreen2.inputEnabled is false; otherwise lockClick runs, the dialog closes and
 * the matching callback runs. offerReward shows the dialog and sets the callbacks only when a
 * rewarded video is ready. It has no countdown, so the video plays only when the watch button is
 * tapped.
 */
package app.dialogs;

import com.mygdx.catte.Controller.SoundController;

import l3.f_2;

import n3.g_2;
import n3.p_2;

import app.priremex.ui.GameScreen;
import app.priremex.ui.GameScreen2;

import app.core.AdService;
import app.core.ScreenSize;

import assets.Assets;

import listeners.ButtonClickListener;

import app.data.GameState;

import ui.UiHelper;

public class NoCoinsDialog extends l3.e_2 {
    private static final String REGULAR_FONT = "Fonts/Saira_ExtraBold.fnt";

    /**
     * Filled by offerReward; the listeners null check each one, so without it every button just
     * closes the dialog.
     */
    public Runnable onWatch;
    public Runnable onNo;
    public Runnable onExit;

    public n3.a_2 exitButton;
    /**
     * Refers to the same image as imgBox, so the box stays reachable after construction.
     */
    public l3.b_2 background;

    public NoCoinsDialog() {
        buildUi();
    }

    public void buildUi() {
        // === Overlay ===
        l3.b_2 overlay = new n3.d_2(Assets.getRegion("overlay"));
        overlay.s0(ScreenSize.width, ScreenSize.height);
        overlay.o0(0, 0, 1);
        overlay.x().d = 0.8f;
        D0(overlay);

        // === Background ===
        l3.b_2 imgBox = background = new n3.d_2(Assets.getRegion("imgBox"));
        imgBox.o0(0, 0, 1);

        float bgLeft = imgBox.K();
        float bgRight = bgLeft + imgBox.J();
        float bgBottom = imgBox.M();
        float bgTop = bgBottom + imgBox.z();

        // === Exit button ===
        float exitButtonOffset = -20f;
        float exitButtonScale = 1.25f;
        exitButton = UiHelper.createImageButton(Assets.getRegion("btnExit"));
        exitButton.q0(exitButtonScale);
        // The corner is left plus one size and bottom plus the other; the -20 offset puts the
        // button twenty units inside it on each axis.
        UiHelper.place(exitButton,
                bgRight + exitButtonOffset,
                bgTop + exitButtonOffset);

        // === Title ===
        g_2 title = UiHelper.createLabel("QUẢNG CÁO", Assets.getFont(REGULAR_FONT));
        UiHelper.setFontScale(title, 2f);
        title.o0(0, imgBox.N(2) - 60f, 1);

        // === Message ===
        String text = "Không đủ tiền chơi!\nBạn có muốn xem quảng cáo để nhận 5M không?";
        g_2 message = UiHelper.createLabel(text, Assets.getFont(REGULAR_FONT));
        UiHelper.setFontScale(message, 2f);
        message.w0(imgBox.J() - 60f);
        message.P0(true);
        message.J0(2);
        message.o0(0, imgBox.N(2) - 150f, 2);

        // === Confirm Button ===
        t2.b_2 color = t2.b_2.e;
        float width = 260f;
        // Shared by both buttons, which mirror each other on width at 260 and -260.
        float height = -160f;
        float size = 1f;

        p_2 watchButton = UiHelper.createTextButton("XEM", size, color, Assets.getRegion("btnGreen_Video"), Assets.getFont(REGULAR_FONT));
        watchButton.q0(1.75f);
        UiHelper.place(watchButton, width, height);
        watchButton.G1().v0(false);

        g_2 watchlabel = UiHelper.createLabel("XEM", Assets.getFont(REGULAR_FONT));
        UiHelper.setFontScale(watchlabel, 1.75f);
        watchlabel.J0(1);
        // Thirty units right of the watch button at 260; BigWinDialog places its label at 310
        // instead.
        UiHelper.place(watchlabel, 290f, height);

        // === No Button ===
        l3.b_2 noButton = UiHelper.createTextButton("KHÔNG", size, color, Assets.getRegion("btnYellow"), Assets.getFont(REGULAR_FONT));
        noButton.q0(1.75f);
        UiHelper.place(noButton, -width, height);
        // === Add to dialog ===
        D0(imgBox);
        D0(exitButton);
        D0(title);
        D0(message);
        D0(watchButton);
        D0(noButton);
        D0(watchlabel);

        exitButton.m(new ButtonClickListener() {
            @Override
            public void l(f_2 actor, float x, float y) {
                if (!GameScreen2.inputEnabled) {
                    return;
                }
                SoundController.instance.playClick();
                GameScreen2.lockClick();
                close();
                if (onExit != null) {
                    onExit.run();
                }
            }
        });

        noButton.m(new ButtonClickListener() {
            @Override
            public void l(f_2 actor, float x, float y) {
                if (!GameScreen2.inputEnabled) {
                    return;
                }
                SoundController.instance.playClick();
                GameScreen2.lockClick();
                close();
                if (onNo != null) {
                    onNo.run();
                }
            }
        });

        watchButton.m(new ButtonClickListener() {
            @Override
            public void l(f_2 actor, float x, float y) {
                if (!GameScreen2.inputEnabled) {
                    return;
                }
                // Here lockClick comes before the click sound, the reverse order from the exit and
                // no listeners.
                GameScreen2.lockClick();
                SoundController.instance.playClick();
                close();
                if (onWatch != null) {
                    onWatch.run();
                }
            }
        });

    }

    public void close() {
        UiHelper.closeDialog(this);
    }

    /** Mở dialog với reward */
    public void offerReward() {
        // With no video ready nothing is shown and the callbacks keep their previous values.
        if (ScreenSize.ads.isRewardedVideoReady()) {
            UiHelper.showPopup(this);

            // Exit and no only close the dialog, because their callbacks have empty bodies.
            onExit = new Runnable() {
                @Override
                public void run() {
                }
            };
            onNo = new Runnable() {
                @Override
                public void run() {
                }
            };

            onWatch = new Runnable() {
                @Override
                public void run() {
                    ScreenSize.ads.showRewardedVideo(new AdService.RewardListener() {
                        @Override
                        public void onResult(boolean success) {
                            if (success) {
                                // The credit is fixed and matches the 5M promised in the message,
                                // whatever the player's balance or last win.
                                GameScreen2.wallet.addMoney(5000000);
                                // The money is already added, so a HighScore value that fails to
                                // parse, or any other exception from the score refresh, is
                                // swallowed without undoing the credit.
                                try {
                                    GameScreen.instance.players[0].playerCard.setScore(Long.parseLong(GameState.instance.prefs.getString("HighScore")));
                                } catch (Exception e) {
                                    // ignored
                                }
                            }
                        }
                    });
                }
            };
        }
    }

}
