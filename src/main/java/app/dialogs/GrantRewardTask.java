package app.dialogs;

import h9.ScreenSize;

public class GrantRewardTask implements Runnable {
    public final int amount;

    public GrantRewardTask(RewardConfirmDialog dialog, int amount) {
        this.amount = amount;
    }

    @Override
    public void run() {
        // Only shows the ad. The amount is granted later by GrantRewardCallback, if at all.
        ScreenSize.rewardAds.show(new GrantRewardCallback(this));
    }
}
