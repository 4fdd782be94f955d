/*
 * Builds a settings panel with a sound row, four card-style buttons, an active toggle, a save
 * button and a close button. Each listener plays the click sound and calls GameScreen2.lockClick
 * before acting. Save and close both end in close, which starts ScreenOverlay.fadeIn and then
 * passes the dialog to UiHelper.closeDialog. Save does nothing else before closing. The toggle
 * calls GameScreen2.instance.toggleActive, and each card-style button calls selectSlot with its
 * own index.
 */
package app.rewards;

import com.mygdx.catte.Controller.SoundController;

import assets.Assets;
import listeners.ButtonClickListener;
import app.priremex.ui.GameScreen2;
import ui.UiHelper;

public class SettingsDialog extends l3.e_2 {
   /**
    * cardStyleOptions always holds four buttons, indexed by slot 0 to 3, and each takes its image
    * from Assets.getSlotName for that index.
    */
   public n3.a_2[] cardStyleOptions;
   public n3.a_2 activeButton;
   public n3.a_2 closeButton;
   public n3.d_2 background;

	public SettingsDialog() {
		buildUi();
		UiHelper.initScreen(this);
	}
   
   public final void buildUi() {
      n3.d_2 bg = background = new n3.d_2(Assets.getRegion("imgBox"));
      // Only this dialog passes explicit values to s0 for its background, 1470f and 900f, and
      // places it with UiHelper.place; the other dialogs use o0 on the image as loaded.
      bg.s0(1470f, 900f);
      UiHelper.place(bg, 0f, 0f);
      this.closeButton = UiHelper.createImageButton(Assets.getRegion("btnExit"));
      this.closeButton.q0(1.25F);
      UiHelper.place(this.closeButton, bg.K() + bg.J() - 20.0F, bg.M() + bg.z() - 20.0F);
      
      n3.g_2 title = UiHelper.createLabel("CÀI ĐẶT", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
      UiHelper.setFontScale(title, 3.0F);
      UiHelper.place(title, 0.0F, 380.0F);
      
      n3.g_2 soundLbl = UiHelper.createLabel("Âm Thanh", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
      soundLbl.J0(8);
      UiHelper.setFontScale(soundLbl, 1.5F);
      // Both row labels use 8 for J0 and for o0 at x = -590, the sound row at y = 200 and the
      // card-type row at y = 0. activeButton, placed below at (150, 200), shares the sound row's
      // y.
      soundLbl.o0(-590.0F, 200.0F, 8);
      
      n3.g_2 cardTypeLbl = UiHelper.createLabel("Loại Bài", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
      cardTypeLbl.J0(8);
      UiHelper.setFontScale(cardTypeLbl, 1.5F);
      cardTypeLbl.o0(-590.0F, 0.0F, 8);
      
      l3.b_2 saveBtn = UiHelper.createTextButton("LƯU", 1.5F, t2.b_2.e, Assets.getRegion("btnYellow"), Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
      saveBtn.q0(1.25F);
      UiHelper.place(saveBtn, 0.0F, -345.0F);
      this.activeButton = UiHelper.createImageButton(Assets.getRegion("btnActive"));
      UiHelper.scaleImage(this.activeButton, 1.0F);
      UiHelper.place(this.activeButton, 150.0F, 200.0F);
      this.cardStyleOptions = new n3.a_2[4];
      i3.l_2 start = new i3.l_2(-157.0F, 0.0F);

      for(int i = 0; i < 4; ++i) {
         n3.a_2 cardStyleBtn = UiHelper.createImageButton(Assets.getRegion(Assets.getSlotName(i)));
         UiHelper.scaleImage(cardStyleBtn, 0.75F);
         // Slots are spaced 170 apart starting at -157, so slots 0 to 3 land at x = -157, 13, 183
         // and 353. They sit on the y = 0 row beside the "Loại Bài" label.
         UiHelper.place(cardStyleBtn, start.a + i * 170, start.b);
         this.cardStyleOptions[i] = cardStyleBtn;
      }

      this.D0(bg);
      this.D0(this.closeButton);
      this.D0(title);
      this.D0(soundLbl);
      this.D0(cardTypeLbl);
      this.D0(this.activeButton);
      this.D0(saveBtn);
      for(n3.a_2 btn : this.cardStyleOptions) {
         this.D0(btn);
      }
      
      this.closeButton.m(new ButtonClickListener() {
         @Override
         public void clicked(l3.f_2 event, float x, float y) {
        	  if(!GameScreen2.inputEnabled) return;
              SoundController.instance.playClick();
             GameScreen2.lockClick();

            SettingsDialog.this.close();
         }
      });
      saveBtn.m(new ButtonClickListener() {
          @Override
          public void clicked(l3.f_2 event, float x, float y) {
         	  if(!GameScreen2.inputEnabled) return;
         	  SoundController.instance.playClick();
         	  GameScreen2.lockClick();
         	  
            SettingsDialog.this.close();
          }
       });
      
      for(int i = 0; i < 4; ++i) {
          l3.b_2 btn = this.cardStyleOptions[i];
          btn.q();
          // i is copied into the final local slot because the anonymous listener can only capture
          // effectively final variables, and i changes on every pass.
          final int slot = i;
          btn.m(new ButtonClickListener() {
             @Override
             public void clicked(l3.f_2 event, float x, float y) {
            	  if(!GameScreen2.inputEnabled) return;
            	  SoundController.instance.playClick();
            	  GameScreen2.lockClick();
            	 
                 // selectSlot receives 0 to 3, which matches the button's index in
                 // cardStyleOptions.
                 GameScreen2.instance.selectSlot(slot);
             }
          });
       }
      
      this.activeButton.m(new ButtonClickListener() {
		  @Override
		  public void clicked(l3.f_2 event, float x, float y) {
			 if(!GameScreen2.inputEnabled) return;
			 SoundController.instance.playClick();
			 GameScreen2.lockClick();
			 // toggleActive takes no argument, and this class keeps no on/off flag of its own for
			 // the button.
			 GameScreen2.instance.toggleActive();
		  }
	   });
	}

	/**
	 * This follows the same order as ExitDialog and RateDialog: fadeIn starts first, then
	 * closeDialog is called.
	 */
	public void close() {
		ScreenOverlay.fadeIn();
		UiHelper.closeDialog(this);
	}
}
