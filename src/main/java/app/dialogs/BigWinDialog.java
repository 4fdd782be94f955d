/*
 * Builds a dialog that offers five times a win for watching a rewarded interstitial, and adds a
 * visible countdown. showCountdown shows it only when an interstitial is ready, sets the three
 * public callbacks and attaches a per-frame countdown to watchLabel. Each button listener ignores
 * the tap while GameScreen2.inputEnabled is false; otherwise it calls lockClick, closes the dialog
 * and runs its callback. Both a tap on WATCH and the timeout run onWatch, which leads to
 * RewardRunnable, whose ad callback credits the money and refreshes the first player's score.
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

public class BigWinDialog extends l3.e_2 {
    private static final String REGULAR_FONT = "Fonts/Saira_ExtraBold.fnt";

    /**
     * Set by showCountdown and read by the listeners after close(); the listeners null check each
     * one before running it.
     */
    public Runnable onWatch;
    public Runnable onNo;
    public Runnable onExit;

    /**
     * Kept as a field because the watch listener and the countdown both use it after construction.
     */
    public g_2 watchLabel;

    public n3.a_2 exitButton;

    public BigWinDialog() {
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
        l3.b_2 imgBox = new n3.d_2(Assets.getRegion("imgBox"));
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
        // With the -20 offset the exit button goes to bgRight - 20, bgTop - 20, twenty units in
        // from the box's top-right corner on each axis.
        UiHelper.place(exitButton,
                bgRight + exitButtonOffset,
                bgTop + exitButtonOffset);

        // === Title ===
        g_2 title = UiHelper.createLabel("BIG WIN", Assets.getFont(REGULAR_FONT));
        UiHelper.setFontScale(title, 2f);
        title.o0(0, imgBox.N(2) - 60f, 1);

        // === Message ===
        String text = "Watch a Video to x5 Win Money?";
        g_2 message = UiHelper.createLabel(text, Assets.getFont(REGULAR_FONT));
        UiHelper.setFontScale(message, 2f);
        message.w0(imgBox.J() - 60f);
        message.P0(true);
        message.J0(2);
        message.o0(0, imgBox.N(2) - 150f, 2);

        // === Buttons ===
        t2.b_2 color = t2.b_2.e;
        float width = 260f;
        // Both buttons share this height and mirror each other on width, watch at 260 and no at
        // -260; the watch label goes 50 further, at 310.
        float height = -160f;
        float size = 1f;

        p_2 watchButton = UiHelper.createTextButton("WATCH", size, color, Assets.getRegion("btnGreen_Video"), Assets.getFont(REGULAR_FONT));
        watchButton.q0(1.75f);
        UiHelper.place(watchButton, width, height);
        watchButton.G1().v0(false);
        watchLabel = UiHelper.createLabel("WATCH", Assets.getFont(REGULAR_FONT));
        UiHelper.setFontScale(watchLabel, 1.75f);
        watchLabel.J0(1);
        UiHelper.place(watchLabel, width + 50, height);

        l3.b_2 noButton = UiHelper.createTextButton("NO", size, color, Assets.getRegion("btnYellow"), Assets.getFont(REGULAR_FONT));
        noButton.q0(1.75f);
        UiHelper.place(noButton, -width, height);
        // === Add to dialog ===
        D0(imgBox);
        D0(exitButton);
        D0(title);
        D0(message);
        D0(watchButton);
        D0(noButton);
        D0(watchLabel);

        exitButton.m(new ButtonClickListener() {
            @Override
            public void l(f_2 actor, float x, float y) {
                // The no and watch listeners use the same guard, so every button is inert while
                // input is disabled.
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
                GameScreen2.lockClick();
                SoundController.instance.playClick();
                close();
                if (onWatch != null) {
                    onWatch.run();
                }
                // Stop the countdown
                watchLabel.p();
            }
        });

    }

    public void close() {
        UiHelper.closeDialog(this);
    }

    /** Hiển thị dialog với reward */
    public void showCountdown(final int amount) {
        // With no interstitial ready the dialog is not shown and the callbacks keep their earlier
        // values, but the countdown below is still attached.
        if (ScreenSize.ads.isRewardedInterstitialReady()) {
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

            // The amount is captured now, so the reward uses the value passed to this call.
            onWatch = new RewardRunnable(this, amount);
        }

        // A countdown left by an earlier big win (closed with no or exit) is dropped first.
        watchLabel.p();
        watchLabel.k(new l3.a_2() {
            // Starts at 6 while the label first reads 5s, because the int cast truncates and 5.9
            // shows as 5.
            private float secondsLeft = 6f;

            @Override
            public boolean a(float delta) {
                // Once time runs out, the dialog closes and the watch callback runs as if WATCH
                // were tapped, without the inputEnabled check.
                if (secondsLeft <= 0) {
                    watchLabel.O0(countdownText((int) 0));
                    GameScreen2.lockClick();
                    close();

                    onWatch.run();
                    return true;
                }
                // Example with deltas of 0.5: secondsLeft goes 5.5, 5.0, 4.5 and the label reads
                // 5s, 5s, 4s; once it reaches zero or less, the next call takes the timeout branch
                // and returns true.
                secondsLeft -= delta;
                watchLabel.O0(countdownText((int) secondsLeft));
                return false;
            }
        });
        watchLabel.O0(formatCountdown(5));
    }

    public static String countdownText(int seconds) {
        return formatCountdown((int) seconds);
    }

    public static String formatCountdown(int seconds) {
        // For example, 3 gives "Ad later 3s".
        return "Ad later " + seconds + "s";
    }

    /**
     * Carries the win amount from showCountdown to the ad callback.
     */
    private class RewardRunnable implements Runnable {
        final private int amount;

        RewardRunnable(BigWinDialog dialog, int amount) {
            this.amount = amount;
        }

        public void run() {
            // The callback gets this runnable so it can read amount when the ad finishes.
            ScreenSize.ads.showRewardedInterstitial(new RewardCallback(this));
        }

        private class RewardCallback implements AdService.RewardListener {
            final private RewardRunnable runnable;

            RewardCallback(RewardRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void onResult(boolean success) {
                // Only a successful view pays, at five times the amount, so a win of 2000 adds
                // 10000.
                if (success) {
                    GameScreen2.wallet.addMoney(runnable.amount * 5);
                    // Long.parseLong throws NumberFormatException if HighScore is not a plain
                    // decimal number, and nothing here catches it.
                    GameScreen.instance.players[0].playerCard.setScore(Long.parseLong(GameState.instance.prefs.getString("HighScore")));
                }
            }
        }
    }
}
