/*
 * Builds a quit confirmation with a corner button, a quit button and a keep-playing button. Unlike
 * the other dialogs here, its constructor runs only buildUi and never calls UiHelper.initScreen.
 * Each listener plays the click sound and calls GameScreen2.lockClick before it acts. The corner
 * and keep-playing buttons both end in close, while the quit button calls e() on l2.i_2.a and does
 * not close the dialog.
 */
package app.rewards;

import com.mygdx.catte.Controller.SoundController;

import assets.Assets;
import listeners.ButtonClickListener;
import app.priremex.ui.GameScreen2;
import ui.UiHelper;

public class ExitDialog extends l3.e_2 {
   public n3.a_2 exitButton;
   public n3.d_2 background;

   public ExitDialog() {
      this.buildUi();
   }

   public void buildUi() {
      n3.d_2 bg = background = new n3.d_2(Assets.getRegion("imgBox"));
      bg.o0(0.0F, 0.0F, 1);
      this.exitButton = UiHelper.createImageButton(Assets.getRegion("btnExit"));
      // This dialog's corner button gets 1.25F through q0 before placement, which ContinueDialog's
      // corner button does not.
      this.exitButton.q0(1.25F);
      UiHelper.place(this.exitButton, bg.K() + bg.J() - 20.0F, bg.M() + bg.z() - 20.0F);
      n3.g_2 title = UiHelper.createLabel("THOÁT GAME", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
      UiHelper.setFontScale(title, 3.0F);
      title.o0(0.0F, bg.N(2) - 60.0F, 1);
      n3.g_2 text = UiHelper.createLabel("Bạn có muốn thoát game không?", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
      UiHelper.setFontScale(text, 2.0F);
      text.w0(bg.J() - 30.0F);
      text.P0(true);
      text.J0(2);
      text.o0(0.0F, bg.N(2) - 150.0F, 2);
      // t2.b_2.e is read once and passed as the colour argument to both createTextButton calls.
      t2.b_2 textColor = t2.b_2.e;
      l3.b_2 exitBtn = UiHelper.createTextButton("THOÁT", 1.0F, textColor, Assets.getRegion("btnYellow"), Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
      exitBtn.q0(1.5F);
      // Quit sits on the left at x = -260 and keep-playing on the right at x = 260, both on y =
      // -160, the same spots ContinueDialog uses for its two choices.
      UiHelper.place(exitBtn, -260.0F, -160.0F);
      l3.b_2 continueBtn = UiHelper.createTextButton("CHƠI TIẾP", 1.0F, textColor, Assets.getRegion("btnGreen"), Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
      continueBtn.q0(1.5F);
      UiHelper.place(continueBtn, 260.0F, -160.0F);
      this.D0(bg);
      this.D0(this.exitButton);
      this.D0(title);
      this.D0(text);
      this.D0(exitBtn);
      this.D0(continueBtn);
      this.exitButton.m(new ButtonClickListener() {
         @Override
         public void clicked(l3.f_2 event, float x, float y) {
            // While GameScreen2.inputEnabled is false, the click is dropped before any sound plays
            // or GameScreen2.lockClick runs. The same guard opens every listener here.
            if(!GameScreen2.inputEnabled) return;
        	  SoundController.instance.playClick();
        	  GameScreen2.lockClick();

            ExitDialog.this.close();
         }
      });
      continueBtn.m(new ButtonClickListener() {
         @Override
         public void clicked(l3.f_2 event, float x, float y) {
        	  if(!GameScreen2.inputEnabled) return;
        	  SoundController.instance.playClick();
        	  GameScreen2.lockClick();

             ExitDialog.this.close();
         }
      });
      exitBtn.m(new ButtonClickListener() {
         @Override
         public void clicked(l3.f_2 event, float x, float y) {
        	  if(!GameScreen2.inputEnabled) return;
        	  SoundController.instance.playClick();
        	  GameScreen2.lockClick();

             // The quit path neither fades the overlay nor calls closeDialog; after lockClick its
             // only step is e() on l2.i_2.a.
             l2.i_2.a.e();
         }
      });
   }

   /**
    * ScreenOverlay.fadeIn starts before UiHelper.closeDialog receives the dialog, the same order
    * RateDialog and SettingsDialog use in their close methods.
    */
   public void close() {
      ScreenOverlay.fadeIn();
      UiHelper.closeDialog(this);
   }
}
