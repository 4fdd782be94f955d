/*
 * Shows a three-slot menu next to the header's reward button: slot 0 opens the login reward board,
 * slot 1 opens the timed reward box and slot 2 requests the video reward. refreshSlots passes true
 * to v0 on each slot icon whose condition holds, then tells the header badge whether any icon is
 * set. The conditions are a pending login day, the timed box's gift-hour check and a ready
 * rewarded video. The constructor reads GameScreen2.instance.header, loginRewardBoard and
 * timedRewardBox, so all three must exist before this panel is built.
 */
package app.rewards;

import com.mygdx.catte.Controller.SoundController;

import assets.Assets;
import config.PrefKeys;
import app.core.ScreenSize;
import listeners.ButtonClickListener;
import app.priremex.ui.GameScreen2;
import ui.UiHelper;

public class RewardSlotPanel extends l3.e_2 {
   /**
    * Given ScreenSize.width and height in both the constructor and layoutContent; a click on it
    * closes the panel.
    */
   public n3.d_2 bgButton;
   public l3.e_2 slotGroup;
   /**
    * Icon i belongs to slot i, so its index must match the branches in refreshSlots and
    * onSlotClicked.
    */
   public n3.d_2[] slotIcons;
   public n3.d_2 smallBox;
   public float slotSpacing;

   public void refreshSlots() {
      // Clearing every icon first keeps an icon from staying set after its condition turns false.
      this.uncheckAllSlots();
      if(GameScreen2.instance.loginRewardBoard.hasPendingReward()) {
         this.slotIcons[0].v0(true);
      }

      // refreshCountdown also rewrites the timed box's countdown label as a side effect.
      if(GameScreen2.instance.timedRewardBox.refreshCountdown()) {
         this.slotIcons[1].v0(true);
      }

      if(ScreenSize.ads.isRewardedVideoReady()) {
         this.slotIcons[2].v0(true);
      }

      GameScreen2.instance.header.rewardBadge.v0(this.anySlotChecked());
   }

   public boolean anySlotChecked() {
      n3.d_2[] icons = this.slotIcons;
      int count = icons.length;

      for(int i = 0; i < count; ++i) {
         n3.d_2 icon = icons[i];
         // Returns true at the first icon whose T() is true.
         if(icon.T()) {
            return true;
         }
      }

      return false;
   }

   public void closeAndRefresh() {
      UiHelper.closeDialog(this);
      this.refreshSlots();
   }

   public void uncheckAllSlots() {
      n3.d_2[] icons = this.slotIcons;
      int count = icons.length;

      for(int i = 0; i < count; ++i) {
         n3.d_2 icon = icons[i];
         icon.v0(false);
      }

   }

   public void showAndRefresh() {
      UiHelper.showPopup(this);
      this.refreshSlots();
   }

   public RewardSlotPanel() {
      this.bgButton = new n3.d_2();
      this.bgButton.s0(ScreenSize.width, ScreenSize.height);
      this.bgButton.o0(0.0F, 0.0F, 1);
      this.slotGroup = new l3.e_2();
      this.slotGroup.n0(370.0F, -430.0F);
      this.smallBox = new n3.d_2(Assets.getRegion("smallBox"));
      this.smallBox.o0(0.0F, 0.0F, 4);
      // Each of the three slot boxes gets one third of smallBox.z() and sits at slotSpacing * i.
      // Example: when z() is 300 the boxes sit at 0, 100 and 200.
      this.slotSpacing = this.smallBox.z() / 3.0F;
      this.D0(this.bgButton);
      this.D0(this.slotGroup);
      this.slotIcons = new n3.d_2[3];
      this.slotGroup.D0(this.smallBox);

      for(int i = 0; i < 3; ++i) {
         l3.b_2 slotBox = new n3.d_2();
         slotBox.s0(this.smallBox.J(), this.slotSpacing);
         slotBox.o0(0.0F, this.slotSpacing * i, 4);
         this.slotGroup.D0(slotBox);
         n3.d_2 icon = new n3.d_2(Assets.getRegion("circle"));
         UiHelper.scaleImage(icon, 0.5F);
         this.slotIcons[i] = icon;
         icon.o0(slotBox.L(8), slotBox.N(2), 8);
         this.slotGroup.D0(icon);
         // Copied to a final local because the anonymous listener cannot capture the changing loop
         // variable.
         final int slotIndex = i;
         slotBox.m(new ButtonClickListener() {
            @Override
            public void l(l3.f_2 event, float x, float y) {
               // There is no input check here; onSlotClicked makes it for each slot.
               RewardSlotPanel.this.onSlotClicked(slotIndex);
            }
         });
      }

      this.bgButton.m(new ButtonClickListener() {
         @Override
         public void l(l3.f_2 event, float x, float y) {
            if(GameScreen2.inputEnabled) {
               SoundController.instance.playClick();
               RewardSlotPanel.this.closeAndRefresh();
               GameScreen2.lockClick();
            }
         }
      });
      // Sets the final layout and the icon state before the panel is first shown.
      this.layoutContent();
      this.refreshSlots();
   }

   public void layoutContent() {
      this.bgButton.s0(ScreenSize.width, ScreenSize.height);
      this.bgButton.o0(0.0F, 0.0F, 1);
      // Aligns the slot group with the top of the header's reward button
      i3.l_2 offset = GameScreen2.instance.header.rewardButton.X(new i3.l_2(GameScreen2.instance.header.rewardButton.L(1), GameScreen2.instance.header.rewardButton.N(2)));
      this.slotGroup.n0(GameScreen2.instance.header.rewardButton.L(1), offset.b);
   }

   /**
    * Any index other than 0, 1 or 2 does nothing.
    */
   public void onSlotClicked(int index) {
      if(index == 0) {
         if(GameScreen2.inputEnabled) {
            SoundController.instance.playClick();
            // Matched by ScreenOverlay.fadeIn in the closePanel of the board being opened.
            ScreenOverlay.fadeOut();
            GameScreen2.instance.loginRewardBoard.showPanel();
            GameScreen2.lockClick();
         }
      } else if(index == 1) {
         if(GameScreen2.inputEnabled) {
            SoundController.instance.playClick();
            ScreenOverlay.fadeOut();
            GameScreen2.instance.timedRewardBox.showPanel();
            GameScreen2.lockClick();
         }
      } else if(index == 2 && GameScreen2.inputEnabled) {
         SoundController.instance.playClick();
         // When no video is ready, the click still plays the sound and locks input but requests
         // nothing.
         if(ScreenSize.ads.isRewardedVideoReady()) {
            GameScreen2.instance.rewardConfirmDialog.requestReward(PrefKeys.VIDEO_REWARD);
         }

         GameScreen2.lockClick();
      }

   }
}
