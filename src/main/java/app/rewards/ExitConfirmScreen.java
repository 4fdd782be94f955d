/*
 * Builds the pause dialog shown over a game: a centred box with a title, a question, a close
 * button and two choices. Closing and continuing both run close, which fades the shared
 * ScreenOverlay to transparent and closes the dialog. Exiting to the menu also closes the dialog,
 * then re-initialises GameScreen2.instance, clears the table's dealing flag and sends the header
 * back to the lobby. MainMenuScreen.openPauseDialog is the shown caller that opens it.
 */
package app.rewards;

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
import p3.c0_2;
import app.priremex.round.PrireMexTable;
import app.priremex.ui.GameScreen2;
import ui.UiHelper;

public class ExitConfirmScreen extends Group{


    public Button exitButton;
    public Image background;

    public ExitConfirmScreen() {
        layoutActors();
        UiHelper.initScreen(this);
    }

    public final void layoutActors(){
        // The box is centred on (0,0), and the other actors are placed relative to its edges, so
        // it must be created first.
        Image box = background = new Image(Assets.getRegion("imgBox"));
        box.setPosition(0.0f, 0.0f, Align.center);

        // Places the close button 20 units inside the box's top-right corner.
        UiHelper.place(exitButton = UiHelper.createImageButton(Assets.getRegion("btnExit")),box.getX()+box.getWidth()-20, box.getY()+box.getHeight()-20);

        Label title = UiHelper.createLabel("TẠM DỪNG", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        UiHelper.setFontScale(title,3f);
        title.setPosition(0.0f, box.getY(Align.top)-60, Align.center);

        Label question = UiHelper.createLabel("Bạn có muốn thoát ra menu không?",
                Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        UiHelper.setFontScale(question,2);
        question.setWidth(box.getWidth()-30);
        question.setWrap(true);
        question.setAlignment(Align.top);
        // Anchored by its top edge, 150 below the box top, so extra wrapped lines grow downward,
        // away from the title.
        question.setPosition(0.0f,box.getY(Align.top)-150,Align.top);

        Actor exitMainButton = UiHelper.createImageButton(Assets.getRegion("btnThoat"));
        exitMainButton.setScale(1.5f);
        // Exit and continue sit symmetrically at x = -260 and x = +260, both 160 below the centre.
        UiHelper.place(exitMainButton,-260,-160);

        Actor continueButton = UiHelper.createImageButton(Assets.getRegion("btnTiepTuc"));
        continueButton.setScale(1.5f);
        UiHelper.place(continueButton,260,-160);

        addActor(box);

        addActor(exitButton);
        addActor(title);
        addActor(question);
        addActor(exitMainButton);
        addActor(continueButton);

        // The steps run in a set order: the dialog closes before GameScreen2.instance is
        // re-initialised and the overlay fades, and dealing is set false before the header returns
        // to the lobby.
        exitMainButton.addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                SoundController.instance.playClick();
                c0_2.c().a();
                UiHelper.closeDialog(ExitConfirmScreen.this);
                UiHelper.initScreen(GameScreen2.instance);
                ScreenOverlay.fadeIn();
                PrireMexTable.instance.dealing = false;
                GameScreen2.instance.header.backToLobby();
            }
        });
        // The close button and continue both resume the game the same way, through close.
        exitButton.addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                SoundController.instance.playClick();
                close();
            }
        });

        continueButton.addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                SoundController.instance.playClick();
                close();
            }
        });
    }

    public void close(){
        ScreenOverlay.fadeIn();
        UiHelper.closeDialog(this);
    }
}
