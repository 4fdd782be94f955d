/*
 * Keeps a static queue of popups and screens and points the view's focus at whichever one
 * queue.peek() returns. enqueue and dismiss change the queue, and both are gated by enabled and by
 * the RewardSlotPanel exclusion. enqueue defers its change through runSequenced by actionDelay on
 * the game root, while dismiss acts at once. focusOnTop matches the top actor to an align method.
 * Each align method shifts the target's center from alignToTarget by half its size plus
 * cameraOffset, then hands the point to moveCamera. All state is static and shared.
 */
package app.game;

import app.core.ScreenSize;

import core.CatteGame;

import app.dialogs.NoCoinsDialog;
import app.dialogs.RewardAdDialog;
import app.dialogs.RewardMultiplierDialog;

import i3.l_2;

import p3.a_2;

import app.rewards.BetSelectScreen;
import app.rewards.ContinueDialog;
import app.rewards.ExitConfirmScreen;
import app.rewards.ExitDialog;
import app.rewards.GiftScreen;
import app.rewards.GuideScreen;
import popups.InboxPopup;
import popups.LeaderboardPopup;
import app.rewards.LoginRewardBoard;
import app.rewards.MainMenuScreen;
import app.rewards.MoreGamesScreen;
import popups.NewsPopup;
import app.rewards.PlayerInfoPopup;
import app.rewards.RateDialog;
import app.rewards.RewardSlotPanel;
import app.rewards.SettingsDialog;
import popups.ShopPopup;
import app.rewards.TimedRewardBox;
import app.rewards.WheelScreen;

import app.priremex.ui.GameScreen2;

public class SceneCamera {
    /**
     * Filled by enqueueAndRefresh and enqueueAndFocus and emptied by dismiss; queue.t is checked
     * before each add.
     */
    public static a_2<l3.e_2> queue = new a_2<>();
    public static boolean enabled = true;
    /**
     * The same instance is overwritten on each moveCamera call instead of a new point being
     * allocated.
     */
    public static l_2 cameraTarget = new l_2();
    public static float actionDelay = .5f;

    public static float cameraOffset = 75; // padding between the focused actor and the camera target

    public static void enqueue(l3.e_2 actor) {
        if (!enabled) return;

        if (isExcluded(actor)) return;

        // Focus is cleared immediately, but the queue change and re-focus wait for the deferred
        // action, so the view stays unfocused for actionDelay.
        clearFocus();
        runSequenced(() -> enqueueAndRefresh(actor));

    }

    public static void alignBelow(l3.b_2 focus) {
        alignBelowWithOffset(focus, 0);
    }

    public static void alignBelowWithOffset(l3.b_2 target, float customY) {
        // With z() at 400 and customY at 0, the point is 200 + 75 = 275 below the target's center.
        alignToTarget(target, 0f, -target.z() / 2 - cameraOffset + customY);
    }

    /**
     * actionDelay goes to m3.a_2.f together with the wrapped action. The root's p() call comes
     * before the action is added.
     */
    public static void runSequenced(Runnable action) {
        CatteGame.instance.root.p();
        CatteGame.instance.root.k(m3.a_2.f(actionDelay, m3.a_2.t(action)));
    }

    public static void clearFocus() {
        ScreenSize.view.setFocusMode(Boolean.FALSE);
    }

    public static boolean isExcluded(l3.e_2 actor) {
        return actor instanceof RewardSlotPanel;
    }

    public static void enqueueAndRefresh(l3.e_2 actor) {
        // Checked again inside the deferred call.
        if (!isExcluded(actor)) {
            if (!queue.t(actor, true)) {
                queue.b(actor);
            }
            focusOnTop();
        }
    }

    public static void alignLeft(l3.b_2 focus) {
        alignLeftWithOffset(focus, 0);
    }

    public static void alignLeftWithOffset(l3.b_2 target, float customX) {
        // With J() at 300 and customX at 0, the point is 150 + 75 = 225 left of the target's
        // center.
        alignToTarget(target, -target.J() / 2 - cameraOffset + customX, 0f);
    }

    public static void dismiss(l3.e_2 actor) {
        if (!enabled) return;

        if (isExcluded(actor)) return;

        if (!isExcluded(actor)) {
            queue.C(actor, true);
        }

        // Unlike enqueue, the queue update and re-focus here happen without any delay.
        clearFocus();
        focusOnTop();
    }

    public static void alignRight(l3.b_2 focus) {
        alignRightWithOffset(focus, 0);
    }

    public static void alignRightWithOffset(l3.b_2 target, float customX) {
        alignToTarget(target, target.J() / 2 + cameraOffset + customX, 0f);
    }

    /**
     * An empty queue, or a top actor not listed below, leaves the camera untouched. Every branch
     * reads GameScreen2.instance, which must exist by then.
     */
    public static void focusOnTop() {
        if (queue.isEmpty()) {
            return;
        }

        l3.e_2 top = queue.peek();
        if (top instanceof ShopPopup) {
            alignRight(GameScreen2.instance.shopPopup.background);
        } else if (top instanceof LeaderboardPopup) {
            alignRight(GameScreen2.instance.leaderboardPopup.background);
        } else if (top instanceof PlayerInfoPopup) {
            alignBelow(GameScreen2.instance.playerInfoPopup.background);
        } else if (top instanceof WheelScreen) {
            alignBelow(GameScreen2.instance.wheelScreen.background);
        } else if (top instanceof InboxPopup) {
            alignLeft(GameScreen2.instance.inboxPopup.background);
        } else if (top instanceof GuideScreen) {
            alignLeft(GameScreen2.instance.guideScreen.background);
        } else if (top instanceof MoreGamesScreen) {
            alignLeft(GameScreen2.instance.moreGamesScreen.background);
        } else if (top instanceof NewsPopup) {
            alignLeft(GameScreen2.instance.newsPopup.background);
        } else if (top instanceof SettingsDialog) {
            alignLeft(GameScreen2.instance.settingsDialog.background);
        } else if (top instanceof BetSelectScreen) {
            // The only branch with an extra 80, so the point is half of J() plus 155 to the right
            // of the center.
            alignRightWithOffset(GameScreen2.instance.betSelectScreen.background, 80);
        } else if (top instanceof MainMenuScreen) {
            alignLeft(GameScreen2.instance.mainMenuScreen.background);
        } else if (top instanceof ExitConfirmScreen) {
            alignLeft(GameScreen2.instance.exitConfirmScreen.background);
        } else if (top instanceof ContinueDialog) {
            alignLeft(GameScreen2.instance.continueDialog.background);
        } else if (top instanceof RateDialog) {
            alignLeft(GameScreen2.instance.rateDialog.background);
        } else if (top instanceof ExitDialog) {
            alignLeft(GameScreen2.instance.exitDialog.background);
        } else if (top instanceof RewardMultiplierDialog) {
            alignLeft(GameScreen2.instance.rewardMultiplierDialog.background);
        } else if (top instanceof RewardAdDialog) {
            alignRight(GameScreen2.instance.rewardAdDialog.background);
        } else if (top instanceof NoCoinsDialog) {
            alignLeft(GameScreen2.instance.noCoinsDialog.background);
        } else if (top instanceof GiftScreen) {
            alignLeft(GameScreen2.instance.giftScreen.background);
        } else if (top instanceof TimedRewardBox) {
            alignLeft(GameScreen2.instance.timedRewardBox.background);
        } else if (top instanceof LoginRewardBoard) {
            // The focus is dayGrid's child from N0(6), cast to l3.e_2, and the extra right offset
            // is the J() of that child's own N0(0).
            l3.e_2 focus = (l3.e_2) GameScreen2.instance.loginRewardBoard.dayGrid.N0(6);
            float offset = focus.N0(0).J();
            alignRightWithOffset(focus, offset);
        }
    }

    public static void moveCamera(float x, float y) {
        cameraTarget.b(x, y);
        CatteGame.instance.stage.f0().W(cameraTarget);
        ScreenSize.view.setFocusModeAt(Boolean.TRUE, cameraTarget.a, cameraTarget.b);
    }

    public static void alignToTarget(l3.b_2 target, float offsetX, float offsetY) {
        // Half of J() and z() is given to target.X, and the result is used as the center that the
        // offsets are added to.
        l_2 extents = new l_2(target.J() / 2, target.z() / 2);
        l_2 center = target.X(extents);
        moveCamera(center.a + offsetX, center.b + offsetY);
    }

    /**
     * Skips the enabled flag, the exclusion check and clearFocus, so even a RewardSlotPanel can enter
     * the queue this way.
     */
    public static void enqueueAndFocus(l3.e_2 actor) {
        if (!queue.t(actor, true)) {
            queue.b(actor);
        }
        focusOnTop();
    }
}
