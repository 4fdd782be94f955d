/*
 * When run, shows a rewarded video and lets MultiplierGrantCallback grant the stored amount,
 * multiplied or not.
 */
package app.dialogs;

import app.core.ScreenSize;

public class GrantMultiplierTask implements Runnable {

    public final int amount;

    public GrantMultiplierTask(RewardMultiplierDialog dialog, int amount) {
        this.amount = amount;
    }

    @Override
    public void run() {
        ScreenSize.ads.showRewardedVideo(new MultiplierGrantCallback(this));
    }
}
