/*
 * Runs a gift that can be claimed twice a day: once during the hour FIRST_GIFT_HOUR and once
 * during SECOND_GIFT_HOUR. The count left is saved under TIMED_GIFTS_LEFT and mirrored in
 * remainingClaims. refreshState lowers the count for windows that are already over, saves it and
 * sets the message. tickCountdown runs on each j call; once per second it shows the time to the
 * next gift start and calls enableClaim during a gift hour. claimReward hands TIMED_GIFT_REWARD to
 * the reward multiplier dialog, lowers the saved count and refreshes.
 */
package app.rewards;

import com.mygdx.catte.Controller.SoundController;

import assets.Assets;
import config.PrefKeys;
import listeners.ButtonClickListener;
import app.priremex.ui.GameScreen2;
import app.data.GameState;
import ui.UiHelper;

import java.util.Calendar;
import java.util.Date;

public class TimedRewardBox extends l3.e_2 {
   public n3.d_2 background;
   public n3.a_2 exitButton;
   public n3.g_2 titleLabel;
   public n3.p_2 claimButton;
   public n3.g_2 messageLabel;
   public n3.g_2 countdownLabel;
   /**
    * 2 means both gifts are still due, 1 means only the second, and 0 or less means none.
    * refreshState and claimReward reload it from preferences.
    */
   public int remainingClaims;
   /**
    * Starts at 1 so the first tick updates the countdown at once instead of a second later.
    */
   public float secondTimer = 1.0F;

   public TimedRewardBox() {
      // buildUi must create every actor before addAllActors and bindListeners use them, and
      // refreshState needs claimButton and messageLabel.
      this.buildUi();
      this.addAllActors();
      this.bindListeners();
      this.refreshState();
   }

   public void addAllActors() {
      this.D0(this.background);
      this.D0(this.exitButton);
      this.D0(this.titleLabel);
      this.D0(this.claimButton);
      this.D0(this.messageLabel);
      this.D0(this.countdownLabel);
   }

   public void bindListeners() {
      this.claimButton.m(new ButtonClickListener() {
         @Override
         public void l(l3.f_2 event, float x, float y) {
            if(GameScreen2.inputEnabled) {
               SoundController.instance.playClick();
               TimedRewardBox.this.claimReward();
               GameScreen2.lockClick();
            }
         }
      });
      this.exitButton.m(new ButtonClickListener() {
         @Override
         public void l(l3.f_2 event, float x, float y) {
            if(GameScreen2.inputEnabled) {
               SoundController.instance.playClick();
               TimedRewardBox.this.closePanel();
               GameScreen2.lockClick();
            }
         }
      });
   }

   public void enableClaim() {
      // Acts only while T() on the button is false, so ticks during a gift hour do not rewrite
      // both labels every second.
      if(!this.claimButton.T()) {
         this.claimButton.v0(true);
         this.messageLabel.O0("Nhấn nút ở dưới để nhận quà!");
         this.countdownLabel.O0("00:00");
      }
   }

   public boolean refreshCountdown() {
      Date now = Calendar.getInstance().getTime();
      Calendar target = Calendar.getInstance();
      // Calendar field 11 is HOUR_OF_DAY and 5 is DAY_OF_MONTH. The target is today's gift hour
      // when 1 or 2 claims are left, otherwise the first gift hour tomorrow, with minutes and
      // seconds (fields 12 and 13) set to zero.
      if(this.remainingClaims == 2) {
         target.set(11, PrefKeys.FIRST_GIFT_HOUR);
      } else if(this.remainingClaims == 1) {
         target.set(11, PrefKeys.SECOND_GIFT_HOUR);
      } else {
         target.add(5, 1);
         target.set(11, PrefKeys.FIRST_GIFT_HOUR);
      }

      target.set(12, 0);
      target.set(13, 0);
      this.countdownLabel.O0(this.formatRemaining(target.getTime()));
      // The target comes from the field, but this test reads the saved count. It is true only
      // during FIRST_GIFT_HOUR with 2 saved, or during SECOND_GIFT_HOUR with 1 saved.
      return now.getHours() == PrefKeys.FIRST_GIFT_HOUR && GameState.instance.prefs.h(PrefKeys.TIMED_GIFTS_LEFT) == 2?true:(now.getHours() == PrefKeys.SECOND_GIFT_HOUR && GameState.instance.prefs.h(PrefKeys.TIMED_GIFTS_LEFT) == 1?true:false);
   }

   public final void buildUi() {
      this.background = new n3.d_2(Assets.getRegion("imgBox"));
      this.background.s0(this.background.J() * 1.25F, this.background.z() * 1.25F);
      UiHelper.place(this.background, 0.0F, 0.0F);
      this.exitButton = UiHelper.createImageButton(Assets.getRegion("btnExit"));
      this.exitButton.q0(1.25F);
      UiHelper.place(this.exitButton, this.background.K() + this.background.J() - 20.0F, this.background.M() + this.background.z() - 20.0F);
      this.titleLabel = UiHelper.createLabel("QUÀ TẶNG HÀNG NGÀY (12h-13h, 19h-20h)", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
      UiHelper.setFontScale(this.titleLabel, 2.0F);
      this.titleLabel.o0(0.0F, this.background.N(2) - 50.0F, 2);
      this.messageLabel = UiHelper.createLabel("Bạn đã nhận quà!", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
      UiHelper.setFontScale(this.messageLabel, 3.0F);
      UiHelper.place(this.messageLabel, 0.0F, 120.0F);
      this.claimButton = UiHelper.createTextButton("Nhận thưởng", 1.5F, t2.b_2.e, Assets.getRegion("btnYellow"), Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
      UiHelper.scaleImage(this.claimButton, 1.75F);
      this.claimButton.o0(0.0F, -280.0F, 1);
      this.countdownLabel = UiHelper.createLabel("", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
      this.countdownLabel.o0(0.0F, -50.0F, 1);
      this.countdownLabel.i0(t2.b_2.x);
      UiHelper.setFontScale(this.countdownLabel, 3.0F);
   }

   public long secondsUntil(Date target) {
      Date now = Calendar.getInstance().getTime();
      // Integer division truncates toward zero, so a target up to 999 ms in the past gives 0
      // rather than a negative number.
      long diff = target.getTime() - now.getTime();
      return diff / 1000L;
   }

   public String formatRemaining(Date target) {
      long seconds = this.secondsUntil(target);
      // A past target shows as 00:00; any other value, 0 included, gets the three-part format.
      if(seconds < 0L) {
         return "00:00";
      } else {
         return this.formatDuration(seconds);
      }
   }

   /**
    * Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, formatted as 01:02:05. Hours do
    * not wrap at 24.
    */
   public String formatDuration(long totalSeconds) {
      int hours = (int)(totalSeconds / 3600L);
      int minutes = (int)(totalSeconds % 3600L / 60L);
      int seconds = (int)(totalSeconds % 60L);
      return String.format("%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds));
   }

   public void showPanel() {
      UiHelper.showPopup(this);
      this.refreshState();
   }

   public void refreshState() {
      // False goes to v0 first; only enableClaim, called from tickCountdown, passes true again.
      this.claimButton.v0(false);
      l2.p_2 prefs = GameState.instance.prefs;
      this.remainingClaims = prefs.h(PrefKeys.TIMED_GIFTS_LEFT);
      int currentMinute = Calendar.getInstance().getTime().getMinutes();
      int currentHour = Calendar.getInstance().getTime().getHours();
      // A claim whose time window has already passed is dropped
      if((currentHour > PrefKeys.FIRST_GIFT_HOUR || currentHour == PrefKeys.FIRST_GIFT_HOUR && currentMinute > PrefKeys.GIFT_GRACE_MINUTES) && this.remainingClaims == 2) {
         this.remainingClaims -= 1;
      }
      // Both windows are checked, so a box last refreshed before noon drops both gifts after 20h.
      if((currentHour > PrefKeys.SECOND_GIFT_HOUR || currentHour == PrefKeys.SECOND_GIFT_HOUR && currentMinute > PrefKeys.GIFT_GRACE_MINUTES) && this.remainingClaims == 1) {
         this.remainingClaims -= 1;
      }

      prefs.e(PrefKeys.TIMED_GIFTS_LEFT, this.remainingClaims);
      prefs.flush();
      // With no gifts left this returns before the slot panel refresh at the end.
      if(this.remainingClaims <= 0) {
         this.messageLabel.O0("Hết lượt rồi, đợi ngày mai nhé!");
         return;
      } else if(this.remainingClaims == 1) {
         this.messageLabel.O0("Nhận quà vào lúc 8h tối nhé!");
      } else if(this.remainingClaims == 2) {
         this.messageLabel.O0("Nhận quà vào lúc 12h trưa nhé!");
      }

      // The null check lets the constructor run before GameScreen2 has its slot panel.
      if(GameScreen2.instance.rewardSlotPanel != null) {
         GameScreen2.instance.rewardSlotPanel.refreshSlots();
      }

   }

   // Updates the countdown once per second and unlocks the claim when a gift hour starts
   public void tickCountdown() {
      // With no claims left the timer stops, and the countdown label keeps its last text.
      if(this.remainingClaims != 0) {
         this.secondTimer += l2.i_2.b.d();
         if(this.secondTimer >= 1.0F) {
            this.secondTimer = 0.0F;
            // Uses the same target and gift-hour rules as refreshCountdown.
            Date now = Calendar.getInstance().getTime();
            Calendar target = Calendar.getInstance();
            if(this.remainingClaims == 2) {
               target.set(11, PrefKeys.FIRST_GIFT_HOUR);
            } else if(this.remainingClaims == 1) {
               target.set(11, PrefKeys.SECOND_GIFT_HOUR);
            } else {
               target.add(5, 1);
               target.set(11, PrefKeys.FIRST_GIFT_HOUR);
            }

            target.set(12, 0);
            target.set(13, 0);
            this.countdownLabel.O0(this.formatRemaining(target.getTime()));
            if(now.getHours() == PrefKeys.FIRST_GIFT_HOUR && GameState.instance.prefs.h(PrefKeys.TIMED_GIFTS_LEFT) == 2) {
               this.enableClaim();
            } else if(now.getHours() == PrefKeys.SECOND_GIFT_HOUR && GameState.instance.prefs.h(PrefKeys.TIMED_GIFTS_LEFT) == 1) {
               this.enableClaim();
            }
         }

      }
   }

   @Override
   public void j(float delta) {
      super.j(delta);
      // Each j call advances the countdown after the base class has handled it.
      this.tickCountdown();
   }

   public void claimReward() {
      l2.p_2 prefs = GameState.instance.prefs;
      // The reward is requested before the count changes, and the count is then reread from
      // preferences rather than taken from the field.
      GameScreen2.instance.rewardMultiplierDialog.requestReward(PrefKeys.TIMED_GIFT_REWARD);
      this.remainingClaims = prefs.h(PrefKeys.TIMED_GIFTS_LEFT);
      // There is no lower bound here: a saved 0 becomes -1, which refreshState treats like 0.
      --this.remainingClaims;
      prefs.e(PrefKeys.TIMED_GIFTS_LEFT, this.remainingClaims);
      prefs.flush();
      // refreshState passes false to the claim button again and may also drop the next gift if its
      // window is already over.
      this.refreshState();
   }

   public void closePanel() {
      // Matches the ScreenOverlay.fadeOut call in RewardSlotPanel.onSlotClicked that opened this
      // box.
      ScreenOverlay.fadeIn();
      UiHelper.closeDialog(this);
   }
}
