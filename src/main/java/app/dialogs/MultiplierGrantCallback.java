/*
 * Each onResult call grants something. A rewarded result pays five times the task's amount, so 100
 * becomes 500. Otherwise the plain 100 is granted.
 */
package app.dialogs;

import app.core.AdService;

import app.priremex.ui.GameScreen2;

public class MultiplierGrantCallback implements AdService.RewardListener {

    public final GrantMultiplierTask task;

    public MultiplierGrantCallback(GrantMultiplierTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean didReward) {
        if (didReward) {
            GameScreen2.instance.grantReward(task.amount * 5);
        } else {
            GameScreen2.instance.grantReward(task.amount);
        }
    }
}
