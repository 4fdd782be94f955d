/*
 * Shows a congratulation dialog that tells the player a gift was received, with a claim button and
 * a close button. WheelScreen.startSpin opens it as a popup when no spin turns are left. Both
 * buttons behave the same way. They are ignored while GameScreen2.inputEnabled is false. Otherwise
 * they play a click, call GameScreen2.lockClick and leave. Leaving fades the shared ScreenOverlay
 * to transparent and closes the dialog.
 */
package app.rewards;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.mygdx.catte.Controller.SoundController;

import assets.Assets;
import listeners.ButtonClickListener;
import app.priremex.ui.GameScreen2;
import ui.UiHelper;

public class GiftScreen extends Group{


    public Button exitButton;
    public Image background;

    public GiftScreen() {
        layoutActors();
        UiHelper.initScreen(this);
    }

    public final void layoutActors(){
        // The box is centred at (0,0). The close button, title and message are positioned from its
        // edges, so it is created first.
        Image box = background = new Image(Assets.getRegion("imgBox"));
        box.setPosition(0.0f,0.0f,Align.center);

        exitButton = UiHelper.createImageButton(Assets.getRegion("btnExit"));
        exitButton.setScale(1.25f);
        // The close button sits 20 units inside the box's top-right corner.
        UiHelper.place(exitButton,box.getX()+box.getWidth()-20, box.getY()+box.getHeight()-20);

        Label title = UiHelper.createLabel("CHÚC MỪNG", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        UiHelper.setFontScale(title,2);
        title.setPosition(0.0f, box.getY(Align.top)-60, Align.center);

        // The embedded line break splits the message in two. Wrapping to the box width minus 30
        // handles any line that is still too long.
        Label question = UiHelper.createLabel("Bạn vừa nhận được quà!!!\nVào game để chơi ngay",
                Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        UiHelper.setFontScale(question,2);
        question.setWidth(box.getWidth()-30);
        question.setWrap(true);
        question.setAlignment(Align.top);
        question.setPosition(0.0f,box.getY(Align.top)-150,Align.top);

        // Claim adds nothing by itself here. It leaves the dialog exactly as the close button
        // does.
        Actor claimButton = UiHelper.createTextButton("NHẬN NGAY", 1, Color.e, Assets.getRegion("btnYellow"), Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        claimButton.setScale(2);
        UiHelper.place(claimButton,0,-180);



        addActor(box);

        addActor(exitButton);
        addActor(title);
        addActor(question);
        addActor(claimButton);

        claimButton.addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                if(!GameScreen2.inputEnabled)
                    return;
                SoundController.instance.playClick();
                GameScreen2.lockClick();
                leave();
            }
        });
        exitButton.addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                if(!GameScreen2.inputEnabled)
                    return;
                SoundController.instance.playClick();
                GameScreen2.lockClick();
                leave();
            }
        });
    }

    /**
     * Shared exit path for both buttons: fade the overlay to transparent, then close.
     */
    public void leave(){
        ScreenOverlay.fadeIn();
        UiHelper.closeDialog(this);
    }
}
