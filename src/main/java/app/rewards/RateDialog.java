/*
 * Builds a rating prompt with a corner close button, a skip button and a five-star button, then
 * runs UiHelper.initScreen on it. Each listener drops clicks while GameScreen2.inputEnabled is
 * false; otherwise it plays the click sound and calls GameScreen2.lockClick first. The corner
 * button closes through close. The rate button calls ScreenSize.platform.openStore and then close.
 * The skip button calls a() on p3.c0_2.c() and then closes through its own calls.
 */
package app.rewards;

import com.mygdx.catte.Controller.SoundController;

import assets.Assets;
import app.core.ScreenSize;
import listeners.ButtonClickListener;
import app.priremex.ui.GameScreen2;
import ui.UiHelper;

public class RateDialog extends l3.e_2 {
	public n3.a_2 exitButton;
	public n3.d_2 background;
   
   public RateDialog() {
      this.buildUi();
      UiHelper.initScreen(this);
   }
   
   /**
    * buildUi is final, so the constructor always runs this version and a subclass cannot replace
    * it.
    */
   public final void buildUi() {
      n3.d_2 bg = background = new n3.d_2(Assets.getRegion("imgBox"));
      bg.o0(0.0F, 0.0F, 1);
      this.exitButton = UiHelper.createImageButton(Assets.getRegion("btnExit"));
      this.exitButton.q0(1.25F);
      UiHelper.place(this.exitButton, bg.K() + bg.J() - 20.0F, bg.M() + bg.z() - 20.0F);
      n3.g_2 title = UiHelper.createLabel("ĐÁNH GIÁ", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
      UiHelper.setFontScale(title, 3.0F);
      title.o0(0.0F, bg.N(2) - 60.0F, 1);
      n3.g_2 text = UiHelper.createLabel("Nếu bạn thích game của chúng tôi hãy để lại đánh giá trên Google Play!!!", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
      UiHelper.setFontScale(text, 2.0F);
      text.w0(bg.J() - 30.0F);
      text.P0(true);
      text.J0(2);
      text.o0(0.0F, bg.N(2) - 150.0F, 2);
      t2.b_2 textColor = t2.b_2.e;
      l3.b_2 skipBtn = UiHelper.createTextButton("BỎ QUA", 1.0F, textColor, Assets.getRegion("btnYellow"), Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
      // Both bottom buttons get 1.75F through q0, more than the 1.5F the other dialogs give their
      // bottom buttons.
      skipBtn.q0(1.75F);
      UiHelper.place(skipBtn, -260.0F, -160.0F);
      l3.b_2 rateBtn = UiHelper.createTextButton("5 SAO", 1.0F, textColor, Assets.getRegion("btnGreen"), Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
      rateBtn.q0(1.75F);
      UiHelper.place(rateBtn, 260.0F, -160.0F);
      this.D0(bg);
      this.D0(this.exitButton);
      this.D0(title);
      this.D0(text);
      this.D0(skipBtn);
      this.D0(rateBtn);
      skipBtn.m(new ButtonClickListener() {
         @Override
         public void clicked(l3.f_2 event, float x, float y) {
        	 if(!GameScreen2.inputEnabled) return;
        	 SoundController.instance.playClick();
        	 GameScreen2.lockClick();
        	 // Skip runs p3.c0_2.c().a() and then closes inline, calling closeDialog before
        	 // fadeIn, the reverse of the order inside close().
        	 p3.c0_2.c().a();

             UiHelper.closeDialog(RateDialog.this);
             ScreenOverlay.fadeIn();
         }
      });
      exitButton.m(new ButtonClickListener() {
         @Override
         public void clicked(l3.f_2 event, float x, float y) {
        	 if(!GameScreen2.inputEnabled) return;
        	 SoundController.instance.playClick();
        	 GameScreen2.lockClick();
             
             RateDialog.this.close();
         }
      });
      rateBtn.m(new ButtonClickListener() {
         @Override
         public void clicked(l3.f_2 event, float x, float y) {
        	 if(!GameScreen2.inputEnabled) return;
        	 SoundController.instance.playClick();
        	 GameScreen2.lockClick();

             // openStore is requested first, so the store is asked for even though the same click
             // then fades and closes the dialog.
             ScreenSize.platform.openStore();
             RateDialog.this.close();
         }
      });
   }
   
   
   public void close() {
      ScreenOverlay.fadeIn();
      UiHelper.closeDialog(this);
   }
}
