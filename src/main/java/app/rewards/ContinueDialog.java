/*
 * Builds a prompt asking whether to resume the previous game and routes each answer to
 * GameScreen2.instance. The constructor runs buildUi and then UiHelper.initScreen on the finished
 * dialog. The corner button plays a click and calls close, which only reports through
 * onDialogClosed. The continue and new-game buttons call continueGame or startNewGame instead and
 * never call close.
 */
package app.rewards;

import com.mygdx.catte.Controller.SoundController;

import assets.Assets;
import listeners.ButtonClickListener;
import app.priremex.ui.GameScreen2;
import ui.UiHelper;

public class ContinueDialog extends l3.e_2 {
   public n3.a_2 exitButton;
   public n3.d_2 background;

   public ContinueDialog() {
      this.buildUi();
      UiHelper.initScreen(this);
   }

   public void buildUi() {
      n3.d_2 bg = background = new n3.d_2(Assets.getRegion("imgBox"));
      bg.o0(0.0F, 0.0F, 1);
      this.exitButton = UiHelper.createImageButton(Assets.getRegion("btnExit"));
      // The corner position comes from the sum of two pairs of values read from bg, each pulled in
      // by 20, so bg must already be set up on the line above.
      UiHelper.place(this.exitButton, bg.K() + bg.J() - 20.0F, bg.M() + bg.z() - 20.0F);
      n3.g_2 title = UiHelper.createLabel("CHƠI TIẾP VÁN TRƯỚC?", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
      UiHelper.setFontScale(title, 3.0F);
      title.o0(0.0F, bg.N(2) - 60.0F, 1);
      // The body text is built from two concatenated literals, and the second one tells the player
      // that a new game deducts ten times the stake.
      n3.g_2 text = UiHelper.createLabel("Bạn có muốn tiếp tục ván trước không?"
    		  + " Nếu chơi ván mới sẽ bị trừ 10 lần tiền cược!", 
    		  Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
      UiHelper.setFontScale(text, 2.0F);
      text.w0(bg.J() - 30.0F);
      text.P0(true);
      text.J0(2);
      text.o0(0.0F, bg.N(2) - 150.0F, 2);
      // continueBtn and newBtn mirror each other at x = -260 and x = 260 on the same y = -160 row,
      // and each gets the same 1.5F through q0.
      l3.b_2 continueBtn = UiHelper.createImageButton(Assets.getRegion("btnTiepTuc"));
      continueBtn.q0(1.5F);
      UiHelper.place(continueBtn, -260.0F, -160.0F);
      l3.b_2 newBtn = UiHelper.createImageButton(Assets.getRegion("btnNew"));
      newBtn.q0(1.5F);
      UiHelper.place(newBtn, 260.0F, -160.0F);
      this.D0(bg);
      this.D0(this.exitButton);
      this.D0(title);
      this.D0(text);
      this.D0(continueBtn);
      this.D0(newBtn);
      // None of the three listeners here checks GameScreen2.inputEnabled or calls
      // GameScreen2.lockClick. They respond even while input is disabled for the other
      // dialogs.
      this.exitButton.m(new ButtonClickListener() {
         @Override
         public void clicked(l3.f_2 event, float x, float y) {
        	 SoundController.instance.playClick();
             ContinueDialog.this.close();
         }
      });
      // Neither this button nor continueBtn calls close(); what happens to the dialog is left to
      // GameScreen2.
      newBtn.m(new ButtonClickListener() {
    	  @Override
    	  public void clicked(l3.f_2 event, float x, float y) {
    		  SoundController.instance.playClick();
    		  // Neither startNewGame nor continueGame takes an argument, so GameScreen2 learns the
    		  // player's choice only from which method is called.
    		  GameScreen2.instance.startNewGame();
    	  }
      });
      continueBtn.m(new ButtonClickListener() {
    	  @Override
    	  public void clicked(l3.f_2 event, float x, float y) {
    		  SoundController.instance.playClick();
    		  GameScreen2.instance.continueGame();
    	  }
      });
   }
   
   /**
    * Only notifies GameScreen2. There is no overlay fade and no UiHelper.closeDialog call
    * here.
    */
   public void close() {
     GameScreen2.instance.onDialogClosed();
   }
}
