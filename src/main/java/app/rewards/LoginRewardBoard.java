/*
 * Shows a seven-day login reward board whose progress is kept in two saved counts:
 * LOGIN_CLAIMED_DAYS, the days already taken, and LOGIN_PENDING_DAYS, the days still waiting.
 * buildUi makes one row per day. checkDayReset starts a new cycle once all seven days are taken
 * and another is pending, then refreshDays updates the rows from the counts. claimDay moves one
 * day from pending to claimed, saves both counts and passes that day's LOGIN_REWARDS amount to the
 * reward multiplier dialog.
 */
package app.rewards;

import com.mygdx.catte.Controller.SoundController;
import com.mygdx.catte.Utilities.Utilities;

import assets.Assets;
import config.PrefKeys;
import listeners.ButtonClickListener;
import app.priremex.ui.GameScreen2;
import app.data.GameState;
import ui.UiHelper;

public class LoginRewardBoard extends l3.e_2 {
   /**
    * Holds the seven day rows in build order, so row i matches LOGIN_REWARDS[i] and the
    * claimed-day count indexes it directly.
    */
   public n3.o_2 dayGrid;

   public LoginRewardBoard() {
      // buildUi must run first because checkDayReset reads dayGrid.
      this.buildUi();
      this.checkDayReset();
   }

   public void refreshDays() {
      l2.p_2 prefs = GameState.instance.prefs;
      int claimable = prefs.h(PrefKeys.LOGIN_PENDING_DAYS);
      int index = prefs.h(PrefKeys.LOGIN_CLAIMED_DAYS);

      l3.e_2 dayRow;
      // Each row below the claimed count gets true on its last entry, which is the highlight that
      // buildUi passes to D0 last, and 1.0 on its button.
      for(int i = 0; i < index; ++i) {
         dayRow = (l3.e_2)this.dayGrid.O0().get(i);
         dayRow.O0().peek().v0(true);
         dayRow.O0().get(0).q();
         ((n3.a_2)dayRow.O0().get(0)).k(m3.a_2.b(1.0F));
      }

      // Every later row gets the reverse: 0.5 on the button and false on the highlight.
      for(int i = index; i < this.dayGrid.O0().b; ++i) {
         dayRow = (l3.e_2)this.dayGrid.O0().get(i);
         n3.a_2 dayButton = (n3.a_2)dayRow.O0().get(0);
         dayButton.q();
         dayButton.k(m3.a_2.b(0.5F));
         dayRow.O0().peek().v0(false);
      }

      // Only the next unclaimed day gets a listener, and its reward amount is fixed when the listener
      // is added. index must be below the row count of 7 here.
      if(claimable > 0) {
         l3.e_2 row = (l3.e_2)this.dayGrid.O0().get(index);
         l3.b_2 button = (n3.a_2)row.O0().get(0);
         button.k(m3.a_2.b(1.0F));
         row.O0().peek().v0(false);
         // Example: with 3 days claimed and 1 pending, row 3 is the one set up, and its click pays
         // LOGIN_REWARDS[3].
         final int rewardAmount = PrefKeys.LOGIN_REWARDS[index];
         button.m(new ButtonClickListener() {
            @Override
            public void l(l3.f_2 event, float x, float y) {
               if(GameScreen2.inputEnabled) {
                  SoundController.instance.playClick();
                  LoginRewardBoard.this.claimDay(rewardAmount);
                  GameScreen2.lockClick();
               }
            }
         });
      }

   }

   public boolean hasPendingReward() {
      return GameState.instance.prefs.h(PrefKeys.LOGIN_PENDING_DAYS) > 0;
   }

   public void buildUi() {
      l3.b_2 board = new n3.d_2(Assets.getRegion("imgBox"));
      board.s0(board.J() * 1.25F, board.z() * 1.25F);
      UiHelper.place(board, 0.0F, 0.0F);
      l3.b_2 closeButton = UiHelper.createImageButton(Assets.getRegion("btnExit"));
      closeButton.q0(1.25F);
      UiHelper.place(closeButton, board.K() + board.J() - 20.0F, board.M() + board.z() - 20.0F);
      n3.g_2 title = UiHelper.createLabel("QUÀ TẶNG ĐĂNG NHẬP HÀNG NGÀY", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
      UiHelper.setFontScale(title, 3.0F);
      title.o0(0.0F, board.N(2) - 60.0F, 1);
      this.dayGrid = new n3.o_2();
      this.dayGrid.x0(-40.0F);
      this.dayGrid.i1().o(200.0F).e(200.0F);
      this.dayGrid.d1(1);

      // The icon name takes day + 1, while LOGIN_REWARDS takes the zero-based day.
      for(int day = 0; day < 7; ++day) {
         l3.e_2 dayRow = new l3.e_2();
         l3.b_2 background = UiHelper.createImageButton(Assets.getRegion(Assets.dayIconName(day + 1)));
         background.o0(115.0F, 130.0F, 1);
         background.q();
         l3.b_2 highlight = new n3.d_2(Assets.getRegion("shadow"));
         highlight.o0(115.0F, 130.0F, 1);
         highlight.v0(false);
         // The label first holds the formatted 10000, then setFittedText replaces it with this
         // day's amount after w0(100) has been applied.
         n3.g_2 label = UiHelper.createLabel(Utilities.formatNumber(10000L), Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
         label.w0(100.0F);
         UiHelper.setFittedText(label, Utilities.formatNumber(PrefKeys.LOGIN_REWARDS[day]));
         label.o0(115.0F, 25.0F, 1);
         dayRow.D0(background);
         dayRow.D0(label);
         dayRow.D0(highlight);
         this.dayGrid.a1(dayRow).i(80.0F, 100.0F, 0.0F, 100.0F);
         // From 0 to 6 this is true only for day 3, so u1 is called once, right after the fourth
         // row.
         if((day + 1) % 4 == 0) {
            this.dayGrid.u1();
         }
      }

      this.D0(board);
      this.D0(closeButton);
      this.D0(title);
      this.D0(this.dayGrid);
      closeButton.m(new ButtonClickListener() {
         @Override
         public void l(l3.f_2 event, float x, float y) {
            if(GameScreen2.inputEnabled) {
               SoundController.instance.playClick();
               LoginRewardBoard.this.closePanel();
               GameScreen2.lockClick();
            }
         }
      });
   }

   public void showPanel() {
      this.checkDayReset();
      UiHelper.showPopup(this);
   }

   public void checkDayReset() {
      l2.p_2 prefs = GameState.instance.prefs;
      int progress = prefs.h(PrefKeys.LOGIN_CLAIMED_DAYS);
      int claimable = prefs.h(PrefKeys.LOGIN_PENDING_DAYS);
      // Example: 7 claimed and 1 pending resets the claimed count to 0, so row 0 is offered next.
      // With 0 pending the count stays at 7, every row shows as claimed and no listener is added.
      if(progress >= 7 && claimable > 0) {
         prefs.e(PrefKeys.LOGIN_CLAIMED_DAYS, 0);
         prefs.flush();
      }

      this.refreshDays();
      // The null check lets this run from the constructor before GameScreen2 has built its slot
      // panel.
      if(GameScreen2.instance.rewardSlotPanel != null) {
         GameScreen2.instance.rewardSlotPanel.refreshSlots();
      }

   }

   public void closePanel() {
      // Matches the ScreenOverlay.fadeOut call that RewardSlotPanel makes when it opens this
      // board.
      ScreenOverlay.fadeIn();
      UiHelper.closeDialog(this);
   }

   public void claimDay(int rewardAmount) {
      l2.p_2 prefs = GameState.instance.prefs;
      int unclaimed = prefs.h(PrefKeys.LOGIN_PENDING_DAYS);
      int claimed = prefs.h(PrefKeys.LOGIN_CLAIMED_DAYS);
      // Does nothing when no day is pending, so an extra click cannot raise the claimed count.
      if(unclaimed > 0) {
         --unclaimed;
         ++claimed;
         prefs.e(PrefKeys.LOGIN_PENDING_DAYS, unclaimed);
         prefs.e(PrefKeys.LOGIN_CLAIMED_DAYS, claimed);
         prefs.flush();
         // Example: pending 2 and claimed 3 become 1 and 4 and are saved first, so checkDayReset
         // then sets up row 4 for the remaining day.
         this.checkDayReset();
         GameScreen2.instance.rewardMultiplierDialog.requestReward(rewardAmount);
      }

   }
}
