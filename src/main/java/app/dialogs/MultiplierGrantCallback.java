package app.dialogs;

import h9.RewardAds;

import app.priremex.ui.GameScreen2;

public class MultiplierGrantCallback implements RewardAds.RewardCallback {

    public final GrantMultiplierTask task;

    public MultiplierGrantCallback(GrantMultiplierTask task) {
        this.task = task;
    }

    @Override
    public void onAdFinished(boolean didReward) {
        if (didReward) {
            // For example, an amount of 500 grants 2500. This is int arithmetic, so amounts above
            // Integer.MAX_VALUE / 5 wrap around.
            GameScreen2.instance.grantReward(task.amount * 5);
        } else {
            // An ad that finishes without a reward still grants the plain amount.
            GameScreen2.instance.grantReward(task.amount);
        }
    }
}
