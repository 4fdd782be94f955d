package app.dialogs;

import h9.RewardAds;

import app.priremex.ui.GameScreen2;

/**
 * Grants the task's amount only when the ad reports a reward. Otherwise nothing is granted.
 */
public class GrantRewardCallback implements RewardAds.RewardCallback {
    public final GrantRewardTask task;

    public GrantRewardCallback(GrantRewardTask task) {
        this.task = task;
    }

    @Override
    public void onAdFinished(boolean didReward) {
        if (didReward) {
            GameScreen2.instance.grantReward(task.amount);
        }
    }
}
