/*
 * When run, shows a rewarded video whose GrantRewardCallback grants the stored amount only if the
 * ad rewards.
 */
package app.dialogs;

import app.core.ScreenSize;

public class GrantRewardTask implements Runnable {
    public final int amount;

    public GrantRewardTask(RewardConfirmDialog dialog, int amount) {
        this.amount = amount;
    }

    @Override
    public void run() {
        ScreenSize.ads.showRewardedVideo(new GrantRewardCallback(this));
    }
}
