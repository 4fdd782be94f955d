/*
 * Builds a dialog offering five times a win for watching a rewarded video, without the countdown
 * that BigWinDialog has. showRewardAd shows it only when a video is ready, sets exit and no to
 * empty callbacks and sets onWatch to a RewardRunnable that holds the amount. The buttons pass the
 * input check and lockClick, close the dialog through UiHelper and run their callback. A
 * successful ad then credits the wallet and reloads the first player's score from preferences.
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

public class RewardAdDialog extends l3.e_2 {
    private static final String REGULAR_FONT = "Fonts/Saira_ExtraBold.fnt";

    /**
     * Assigned by showRewardAd; each listener null checks its callback before running it.
     */
    public Runnable onWatch;
    public Runnable onNo;
    public Runnable onExit;

    public n3.a_2 exitButton;
    /**
     * Refers to the same image as imgBox, so the box stays reachable after construction.
     */
    public l3.b_2 background;
    /**
     * Declared with the general actor type, so the next lines need the cast to p_2 to reach the
     * text-button member.
     */
    public l3.b_2 watchButton;

    public RewardAdDialog() {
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
        // Placed at bgRight - 20, bgTop - 20, just inside the box's top-right corner.
        UiHelper.place(exitButton,
                bgRight + exitButtonOffset,
                bgTop + exitButtonOffset);

        // === Title ===
        g_2 title = UiHelper.createLabel("QUẢNG CÁO", Assets.getFont(REGULAR_FONT));
        UiHelper.setFontScale(title, 2f);
        title.o0(0, imgBox.N(2) - 60f, 1);

        // === Message ===
        String text = "Bạn có muốn xem quảng cáo để nhận x5 tiền thắng?";
        g_2 message = UiHelper.createLabel(text, Assets.getFont(REGULAR_FONT));
        UiHelper.setFontScale(message, 2f);
        message.w0(imgBox.J() - 60f);
        message.P0(true);
        message.J0(2);
        message.o0(0, imgBox.N(2) - 150f, 2);

        // === Confirm Button ===
        t2.b_2 color = t2.b_2.e;
        float width = 260f;
        // Shared by both buttons, which sit mirrored on width at 260 and -260.
        float height = -160f;
        float size = 1f;

        watchButton = UiHelper.createTextButton("XEM", size, color, Assets.getRegion("btnGreen_Video"), Assets.getFont(REGULAR_FONT));
        watchButton.q0(1.75f);
        UiHelper.place(watchButton, width, height);
        ((p_2) watchButton).G1().v0(false);

        g_2 watchlabel = UiHelper.createLabel("XEM", Assets.getFont(REGULAR_FONT));
        UiHelper.setFontScale(watchlabel, 1.75f);
        watchlabel.J0(1);
        // Thirty units right of the watch button at 260.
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
                // The same guard is on all three buttons, so none reacts while input is disabled.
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
                // Here lockClick runs before the click sound, the reverse of the exit and no
                // listeners.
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
    public void showRewardAd(final int amount) {
        // With no video ready the dialog stays hidden and the callbacks keep their earlier values.
        if (ScreenSize.ads.isRewardedVideoReady()) {
            UiHelper.showPopup(this);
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

            // The amount is captured per call, so each showing rewards its own win.
            onWatch = new RewardRunnable(this, amount);
        }
    }

    /**
     * Carries the win amount from showRewardAd to the video callback.
     */
    private class RewardRunnable implements Runnable {
        final private int amount;

        RewardRunnable(RewardAdDialog dialog, int amount) {
            this.amount = amount;
        }

        public void run() {
            // The callback receives this runnable so it can read amount after the video ends.
            ScreenSize.ads.showRewardedVideo(new RewardCallback(this));
        }

        private class RewardCallback implements AdService.RewardListener {
            final private RewardRunnable runnable;

            RewardCallback(RewardRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void onResult(boolean success) {
                // Only a successful view pays; a win of 1500 adds 7500.
                if (success) {
                    GameScreen2.wallet.addMoney(runnable.amount * 5);
                    // Long.parseLong throws NumberFormatException for a HighScore value that is
                    // not a plain decimal number, and unlike NoCoinsDialog nothing here catches
                    // it.
                    GameScreen.instance.players[0].playerCard.setScore(Long.parseLong(GameState.instance.prefs.getString("HighScore")));

                }
            }
        }
    }
}
