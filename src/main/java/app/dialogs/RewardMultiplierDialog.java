/*
 * Shows a popup offering five times the reward for watching a rewarded video. Once requestReward
 * has set it up, each of the three buttons leads to a grant. requestReward grants the amount at
 * once when no ad is ready. Otherwise it shows the popup and stores three runnables: onWatch runs
 * GrantMultiplierTask, while onDecline and onExit grant the plain amount. Each handler checks
 * GameScreen2.inputEnabled, locks clicks, closes the popup, then runs its runnable.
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

public class RewardMultiplierDialog extends l3.e_2 {

    public n3.a_2 exitButton;
    /**
     * Refers to the same image object as the local imgBox in buildUi.
     */
    public l3.b_2 background;
    /**
     * These three stay null until requestReward runs with an ad ready. Handlers skip a null
     * runnable, so earlier clicks only close the popup.
     */
    public Runnable onExit;
    public Runnable onWatch;
    public Runnable onDecline;

    public RewardMultiplierDialog()
    {
        buildUi();
    }

    public void buildUi()
    {
        l3.b_2 overlay = new n3.d_2(Assets.getRegion("overlay"));
        overlay.s0(ScreenSize.width, ScreenSize.height);
        overlay.o0(0, 0, 1);
        overlay.x().d = 0.8f;

        l3.b_2 imgBox = background = new n3.d_2(Assets.getRegion("imgBox"));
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

        g_2 messageLabel = UiHelper.createLabel("Bạn có muốn xem quảng cáo để nhận x5 tiền thưởng không?", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        UiHelper.setFontScale(messageLabel, 2);
        messageLabel.w0(imgBox.J() - 60);
        messageLabel.P0(true);
        messageLabel.J0(2);
        messageLabel.o0(0, imgBox.N(2) - 150, 2);

        p_2 watchButton = UiHelper.createTextButton("XEM", 1f, t2.b_2.e, Assets.getRegion("btnGreen_Video"), Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        watchButton.q0(1.75f);
        watchButton.G1().v0(false);
        UiHelper.place(watchButton, 260, -160);

        g_2 watchLabel = UiHelper.createLabel("XEM", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        UiHelper.setFontScale(watchLabel, 1.75f);
        watchLabel.J0(1);
        UiHelper.place(watchLabel, 290, -160);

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

        // Exit behaves like decline: once set up, it still pays the base amount.
        exitButton.m(new ButtonClickListener() {
            public void l(f_2 event, float x, float y) {
                // As in the other handlers, clicks are ignored entirely while GameScreen2.inputEnabled
                // is false.
                if (!GameScreen2.inputEnabled)
                    return;
                SoundController.instance.playClick();
                GameScreen2.lockClick();
                close();

                if (onExit != null)
                    onExit.run();
            }
        });

        // Closing happens before onDecline runs, matching the other handlers.
        declineButton.m(new ButtonClickListener() {
            public void l(f_2 event, float x, float y) {
                if (!GameScreen2.inputEnabled)
                    return;
                SoundController.instance.playClick();
                GameScreen2.lockClick();
                close();
                if (onDecline != null)
                    onDecline.run();
            }
        });

        watchButton.m(new ButtonClickListener() {
            public void l(f_2 event, float x, float y) {
                if (!GameScreen2.inputEnabled)
                    return;
                GameScreen2.lockClick();
                SoundController.instance.playClick();
                // The popup closes before onWatch starts the rewarded video.
                close();

                if (onWatch != null)
                    onWatch.run();
            }
        });
    }

    public void close()
    {
        UiHelper.closeDialog(this);
    }

    /**
     * Worked case with amount 100: with no ad ready, 100 is granted at once. If watched, 500 is
     * granted when the ad rewards, and 100 otherwise. Decline or exit grants 100.
     */
    public void requestReward(int amount)
    {
        if (ScreenSize.ads.isRewardedVideoReady()) {
			// The popup is shown before the runnables are assigned. The handlers read them only on
			// a later click.
			UiHelper.showPopup(this);

			/* Watch Ad → x5 reward if the ad rewards, else normal reward */
			onWatch = new GrantMultiplierTask(this, amount);

			/* Decline → normal reward */
			onDecline = new Runnable() {
				// Captures the amount parameter from requestReward, so each call's runnables grant
				// that call's value.
				public void run() {
					GameScreen2.instance.grantReward(amount);
				}
			};

			/* Exit → normal reward */
			onExit = new Runnable() {
				// Identical to onDecline, so closing via exit never forfeits the base reward.
				public void run() {
					GameScreen2.instance.grantReward(amount);
				}
			};

		} else {
			/* No ad available → grant normal reward instantly */
			GameScreen2.instance.grantReward(amount);
		}
    }
}
