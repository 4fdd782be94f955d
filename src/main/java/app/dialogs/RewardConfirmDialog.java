/*
 * Shows a popup offering a rewarded video for a bonus. The constructor builds the layout once.
 * requestReward shows it only when an ad is ready and stores a GrantRewardTask in onConfirm. The
 * reward path is watch click, close, onConfirm.run, rewarded video, then GrantRewardCallback. Exit
 * and decline only close, so they grant nothing. Every handler checks GameScreen2.inputEnabled and
 * calls GameScreen2.lockClick, sharing that global click gate with the game screen.
 */
package app.dialogs;

import com.mygdx.catte.Controller.SoundController;

import app.core.ScreenSize;

import assets.Assets;

import app.priremex.ui.GameScreen2;

import l3.f_2;

import n3.g_2;
import n3.p_2;

import listeners.ButtonClickListener;

import ui.UiHelper;

public class RewardConfirmDialog extends l3.e_2 {

    public n3.a_2 exitButton;
    /**
     * Stays null until requestReward runs with an ad ready. It is replaced on each such call, so
     * the latest amount wins.
     */
    public Runnable onConfirm;

    public RewardConfirmDialog()
    {
        buildUi();
    }

    public void buildUi()
    {
        l3.b_2 overlay = new n3.d_2(Assets.getRegion("overlay"));
        overlay.s0(ScreenSize.width, ScreenSize.height);
        overlay.o0(0, 0, 1);
        overlay.x().d = 0.8f;

        l3.b_2 imgBox = new n3.d_2(Assets.getRegion("imgBox"));
        imgBox.o0(0, 0, 1);

        exitButton = UiHelper.createImageButton(Assets.getRegion("btnExit"));
        exitButton.q0(1.25f);
        UiHelper.place(exitButton,
                imgBox.K() + imgBox.J() - 20,
                imgBox.M() + imgBox.z() - 20
        );

        g_2 titleLabel = UiHelper.createLabel("QUẢNG CÁO",Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        UiHelper.setFontScale(titleLabel, 2);
        titleLabel.o0(0, imgBox.N(2) - 60, 1);

        g_2 messageLabel = UiHelper.createLabel("Bạn có muốn xem quảng cáo để nhận 500k thưởng không?", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        UiHelper.setFontScale(messageLabel, 2);
        messageLabel.w0(imgBox.J() - 60);
        messageLabel.P0(true);
        messageLabel.J0(2);
        messageLabel.o0(0, imgBox.N(2) - 150, 2);

        p_2 watchButton = UiHelper.createTextButton("XEM", 1f, t2.b_2.e, Assets.getRegion("btnGreen_Video"), Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        watchButton.q0(1.75f);
        watchButton.G1().v0(false);
        UiHelper.place(watchButton, 260, -160);

        // A separate "XEM" label is placed 30 units right of the watch button's position (290
        // against 260, same y of -160).
        g_2 watchLabel = UiHelper.createLabel("XEM", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        UiHelper.setFontScale(watchLabel, 1.75f);
        watchLabel.J0(1);
        UiHelper.place(watchLabel, 290, -160);

        // Mirrors the watch button horizontally: x -260 against 260, at the same y of -160.
        l3.b_2 declineButton = UiHelper.createTextButton("KHÔNG", 1f, t2.b_2.e, Assets.getRegion("btnYellow"), Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        declineButton.q0(1.75f);
        UiHelper.place(declineButton, -260, -160);

        D0(overlay);
        D0(imgBox);
        D0(exitButton);
        D0(titleLabel);
        D0(messageLabel);
        D0(watchButton);
        D0(declineButton);
        D0(watchLabel);

        // Exit closes the popup without touching onConfirm, so no video is shown and no reward is
        // granted.
        exitButton.m(new ButtonClickListener() {
            public void l(f_2 event, float x, float y) {
                // Each handler returns early while GameScreen2.inputEnabled is false: no sound, no
                // close, no callback.
                if (!GameScreen2.inputEnabled)
                    return;
                SoundController.instance.playClick();
                GameScreen2.lockClick();
                close();
            }
        });

        declineButton.m(new ButtonClickListener() {
            public void l(f_2 event, float x, float y) {
                if (!GameScreen2.inputEnabled)
                    return;
                SoundController.instance.playClick();
                GameScreen2.lockClick();
                close();
            }
        });

        // Only this handler leads to a reward.
        watchButton.m(new ButtonClickListener() {
            public void l(f_2 event, float x, float y) {
                if (!GameScreen2.inputEnabled)
                    return;
                GameScreen2.lockClick();
                SoundController.instance.playClick();
                // Closing comes before onConfirm runs, so the popup is dismissed before the
                // rewarded video is requested.
                close();

                // onConfirm is null if requestReward never found an ad ready. In that case the
                // click only closes the popup.
                if (onConfirm != null)
                    onConfirm.run();
            }
        });
    }

    /**
     * The single close path shared by all three button handlers.
     */
    public void close()
    {
        UiHelper.closeDialog(this);
    }

    /**
     * When no rewarded video is ready, this does nothing at all: no popup and no grant. With an ad
     * ready and amount 500000, watching and being rewarded grants 500000 through
     * GrantRewardCallback.
     */
    public void requestReward(int amount)
    {
        if(ScreenSize.ads.isRewardedVideoReady())
        {
            UiHelper.showPopup(this);
            onConfirm = new GrantRewardTask(this, amount);
        }
    }
}
