/*
 * Builds the bet-selection dialog: a title, a low-funds warning, a start button, an exit button
 * and an eight-chip table laid out in two rows of four. When GameScreen2 accepts input, a chip
 * click calls GameScreen2.lockClick and asks GameScreen2.instance to highlight that chip's index.
 * highlightSelectedBet later shows the highlight box of the chip whose index is stored under the
 * ScoreBet preference. Start hands off to GameScreen2.instance.startRound. Exit fades the shared
 * ScreenOverlay and closes the dialog through UiHelper. Actors are created in layoutActors before
 * UiHelper.initScreen runs, and the exit button is placed after that.
 */
package app.rewards;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.mygdx.catte.Controller.SoundController;

import assets.Assets;
import app.core.ScreenSize;
import listeners.ButtonClickListener;
import app.priremex.ui.GameScreen2;
import app.data.GameState;
import ui.UiHelper;

public class BetSelectScreen extends Group{
    public Button exitButton;
    public Actor startButton;

    public Table moneyTable;
    /** The chip table, which the camera frames. */
    public Table background;

    public Label lowFundsLabel;

    public BetSelectScreen() {
        layoutActors();
        UiHelper.initScreen(this);
        placeExitButton();
    }

    public void layoutActors(){

        Label selectLabel = UiHelper.createLabel("CHẾ ĐỘ CHƠI:", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        UiHelper.setFontScale(selectLabel,3);
        selectLabel.setPosition(0,480, Align.top);

        // Wrapping at the screen width minus 30 keeps the long message inside the screen.
        // dismissNotice is the shown method that hides it.
        lowFundsLabel = UiHelper.createLabel("Bạn không đủ tiền cược để chơi mức này!",
                Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        lowFundsLabel.setColor(Color.E);
        UiHelper.setFontScale(lowFundsLabel,2);
        lowFundsLabel.setWidth(ScreenSize.width-30);
        lowFundsLabel.setWrap(true);
        lowFundsLabel.setAlignment(Align.top);
        lowFundsLabel.setPosition(0,400, Align.top);

        exitButton = UiHelper.createImageButton(Assets.getRegion("btnExit"));
        exitButton.setScale(1.25f);


        startButton = UiHelper.createTextButton("BẮT ĐẦU", 1, Color.e, Assets.getRegion("btnYellow"), Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        startButton.setScale(1.7f);
        UiHelper.place(startButton,0,-400);


        Image checkmark = new Image(Assets.getRegion("money_overlay"));
        checkmark.setSize(210,210);

        // background and moneyTable refer to the same Table, so a change made through either field
        // affects the chip grid.
        background = moneyTable = new Table();
        moneyTable.setX(0);
        moneyTable.defaults().o(270).e(270);
        // two rows of four bet chips
        for (int i = 0; i < 8; i++) {
            // Each cell is a Group whose child 0 is the highlight box and child 1 is the chip
            // button. clearHighlights and highlightSelectedBet depend on that child order.
            Group g = new Group();

            Image box = new Image(Assets.getRegion("money_overlay"));
            box.setSize(270,270);


            Actor bet = UiHelper.createImageButton(Assets.getRegion(Assets.chipName(i)));
            bet.setSize(230,230);
            bet.setPosition(box.getX(Align.center),box.getY(Align.center),Align.center);

            g.addActor(box);
            g.addActor(bet);

            moneyTable.add(g).h(0);
            // Ending the row after index 3 puts chips 0 to 3 on the first row and chips 4 to 7 on
            // the second.
            if(i == 3){
                moneyTable.row();
            }

            // Copied into a final local so each listener keeps its own chip index rather than the
            // loop variable.
            final int index = i;
            bet.addListener(new ButtonClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y){
                    // Clicks are ignored while GameScreen2.inputEnabled is false. An accepted
                    // click calls GameScreen2.lockClick before the highlight is requested.
                    if(!GameScreen2.inputEnabled)
                        return;
                    SoundController.instance.playClick();
                    GameScreen2.lockClick();
                    GameScreen2.instance.highlightBet(index);
                }
            });


        }
        addActor(exitButton);
        addActor(selectLabel);
        addActor(startButton);
        addActor(lowFundsLabel);
        addActor(moneyTable);

        startButton.addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                SoundController.instance.playClick();

                GameScreen2.instance.startRound();
            }
        });

        exitButton.addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                SoundController.instance.playClick();
                goToMenu();
            }
        });

    }
    public void returnToPrevious(){
        UiHelper.closeDialog(this);
    }
    /**
     * Hides the highlight box (child 0) of the first eight children of moneyTable, which are the
     * chip groups in index order.
     */
    public void clearHighlights(){
        for(int i = 0; i < 8; i++){
            Group g = ((Group)moneyTable.getChildren().get(i));
            g.getChildren().get(0).setVisible(false);
        }
    }
    /**
     * Hides the low-funds warning first, then opens this screen as a popup, so the dialog appears
     * without the warning.
     */
    public void dismissNotice(){
        lowFundsLabel.setVisible(false);
        UiHelper.showPopup(this);
    }

    /**
     * Clears every highlight, then shows only the box of the chip at the stored ScoreBet index.
     * That index must be 0 to 7 to match the table's cells.
     */
    public void highlightSelectedBet(){
        clearHighlights();
        int index = GameState.instance.prefs.getInteger("ScoreBet");
        Group g = ((Group)moneyTable.getChildren().get(index));
        g.getChildren().get(0).setVisible(true);
    }
    /**
     * With (0,0) at the screen centre, this anchors the button's top-right corner 65 units in from
     * the top-right of the screen. For example, a width of 1920 gives x = 1920/2 - 65 = 895.
     */
    public void placeExitButton(){
        exitButton.setPosition(ScreenSize.width/2-65,ScreenSize.height/2-65, Align.top|Align.right);
    }

    /**
     * Fades the shared overlay to transparent, then closes this dialog through returnToPrevious.
     */
    public void goToMenu(){
        ScreenOverlay.fadeIn();
        returnToPrevious();
    }
}
