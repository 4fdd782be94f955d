/*
 * Grants the task's amount through GameScreen2 only when the rewarded video reports a reward.
 * Otherwise nothing is granted.
 */
package app.dialogs;

import app.core.AdService;

import app.priremex.ui.GameScreen2;

public class GrantRewardCallback implements AdService.RewardListener {
    public final GrantRewardTask task;

    public GrantRewardCallback(GrantRewardTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean didReward) {
        if (didReward) {
            GameScreen2.instance.grantReward(task.amount);
        }
    }
}
