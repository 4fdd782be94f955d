/*
 * Builds the in-game HUD. It holds play, sort, skip-turn, menu and new-game buttons, a button each
 * for declareBaoSam and declineBaoSam, a top-left box showing the current bet, a victory particle
 * effect and a result image. Most buttons only play a click and forward to a method on
 * GameScreen2.gameScreen, so the HUD keeps no game state. The bet text is pulled from
 * GameScreen.getScoreBet whenever refreshMoney or showPlayHud runs. The constructor creates the
 * actors, attaches them, binds listeners and loads the effect. It runs layoutButtons last, and the
 * screen-relative positions it sets replace those from initButtons.
 */
package app.rewards;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.mygdx.catte.Controller.SoundController;
import com.mygdx.catte.Utilities.Utilities;

import assets.Assets;
import app.core.ScreenSize;
import app.effects.VictoryEffect;
import listeners.ButtonClickListener;
import app.priremex.ui.GameScreen;
import app.priremex.ui.GameScreen2;
import ui.UiHelper;

public class MainMenuScreen extends Group{
    public Button newGameButton;
    public Button menuButton;
    public Button playButton, sortButton;
    public Button skipTurnButton, chanceButton, cancelButton;
    public Image background;
    public Label moneyLabel, betLabel;

    public VictoryEffect victoryEffect;

    public Group rootGroup;
    public MainMenuScreen() {
        initButtons();
        addActors();
        bindButtons();
        initVictoryEffect();
        layoutButtons();
    }
    public void bindButtons(){
        // New game goes through GameScreen.instance, while the other game buttons go through
        // GameScreen2.gameScreen.
        newGameButton.addListener(new ButtonClickListener(){
            public void clicked(InputEvent event, float x, float y){
                SoundController.instance.playClick();
                ScreenSize.platform.exit();
                GameScreen.instance.startBet(false);
            }
        });
        menuButton.addListener(new ButtonClickListener(){
            public void clicked(InputEvent event, float x, float y){
                SoundController.instance.playClick();
                openPauseDialog();
            }
        });
        sortButton.addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                SoundController.instance.playClick();
                GameScreen2.gameScreen.cycleMode();
            }
        });
        chanceButton.addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
               SoundController.instance.playClick();
               GameScreen2.gameScreen.declareBaoSam();
            }
        });
        cancelButton.addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                SoundController.instance.playClick();
                GameScreen2.gameScreen.declineBaoSam();
            }
        });
        playButton.addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
               SoundController.instance.playClick();
                GameScreen2.gameScreen.playSelected();
            }
        });
        skipTurnButton.addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                SoundController.instance.playClick();
                GameScreen2.gameScreen.skipTurn();
            }
        });
    }
    /**
     * Adding rootGroup adds the bet box and both its labels. chanceButton and cancelButton are
     * added after it, so they draw above it.
     */
    public void addActors(){
        addActor(sortButton);
        addActor(playButton);
        addActor(newGameButton);
        addActor(menuButton);
        addActor(rootGroup);
        addActor(chanceButton);
        addActor(cancelButton);
        addActor(skipTurnButton);

    }
    public void initVictoryEffect(){
        ParticleEffect e = new ParticleEffect();
        // The second argument is the internal directory where the effect's particle images are
        // looked up.
        e.load(Gdx.files.internal("Particle/victory/victory.p"), Gdx.files.internal("Particle/victory"));
        // victoryEffect is not added here. showVictory adds it and hideVictory removes it.
        victoryEffect = new VictoryEffect(e);
        victoryEffect.setX(40);
        // Scaling enlarges the emitters four times. The x of 40 shifts the effect right of the HUD
        // centre.
        e.scaleEffect(4.0f);
    }
    public void initButtons(){
        playButton = UiHelper.createImageButton(Assets.getRegion("btnDanh"));
        // These first positions are overwritten by layoutButtons, which the constructor calls
        // last.
        playButton.setPosition(600,-250, Align.center);
        sortButton = UiHelper.createImageButton(Assets.getRegion("btnXep"));
        sortButton.setPosition(750,-450, Align.center);
        newGameButton = UiHelper.createImageButton(Assets.getRegion("btnVanMoi"));
        newGameButton.setScale(1.0f);
        UiHelper.place(newGameButton,0,0);
        skipTurnButton = UiHelper.createImageButton(Assets.getRegion("btnBoLuot"));

        chanceButton = UiHelper.createImageButton(Assets.getRegion("btnBaoSam"));
        cancelButton = UiHelper.createImageButton(Assets.getRegion("btnHuyBao"));

        menuButton = UiHelper.createImageButton(Assets.getRegion("btnMenu"));
        menuButton.setPosition(845,440, Align.center);

        // rootGroup is the bet box. Its children are placed relative to the box's top-left corner
        // at (0,0), and layoutButtons then moves the whole group to the screen's top-left.
        rootGroup = new Group();
        rootGroup.setPosition(0,0,Align.center);
        {
            background = new Image(Assets.getRegion("boxTienCuoc"));
            background.setPosition(0,0,Align.topLeft);
            moneyLabel = UiHelper.createLabel("MỨC CƯỢC: ", Assets.getFont("Fonts/Saira_Regular.fnt"));
            UiHelper.setFontScale(moneyLabel,1.8f);
            moneyLabel.setAlignment(Align.left);
            // moneyLabel is left-anchored 40 units into the box at its vertical centre. betLabel
            // follows 80 units to its right; it is 230 wide and right-aligned, so amounts end at
            // the same x.
            moneyLabel.setPosition(background.getX(Align.left)+40,background.getY(Align.center),Align.left);

            betLabel = UiHelper.createLabel("Tien cuoc: ", Assets.getFont("Fonts/Saira_Regular.fnt"));
            UiHelper.setFontScale(betLabel,1.8f);
            betLabel.setColor(Color.s);
            betLabel.setAlignment(Align.right);
            betLabel.setWidth(230);
            betLabel.setPosition(moneyLabel.getX(Align.right)+80,moneyLabel.getY(Align.center),Align.left);

            rootGroup.addActor(background);
            rootGroup.addActor(moneyLabel);
            rootGroup.addActor(betLabel);
        }
    }
    public void hideVictory(){
        removeActor(victoryEffect);
    }
    /**
     * Re-reads the bet from GameScreen.getScoreBet on every call, formats it with
     * Utilities.formatMoney and writes it into betLabel at the same 1.8 scale used at creation.
     */
    public void refreshMoney(){
        int score = GameScreen.getScoreBet();
        UiHelper.setLabelText(betLabel, Utilities.formatMoney(score),1.8f);
    }
    /**
     * The effect is a child only while shown. Calling this again without hideVictory re-adds the
     * same actor; scene2d removes it from its parent first, so it is not duplicated.
     */
    public void showVictory(){
        addActor(victoryEffect);
        victoryEffect.getEffect().O(false);
    }
    public void layoutButtons(){
        // With (0,0) at the screen centre, width/2 and height/2 are the right and top edges. The
        // bet box goes 30 units in from the top-left, and the menu button's top-right corner goes
        // 50 in from the top-right.
        rootGroup.setPosition(-ScreenSize.width/2+30, ScreenSize.height/2-30);
        menuButton.setPosition(ScreenSize.width/2-50,ScreenSize.height/2-50, Align.top|Align.right);

        sortButton.setPosition(ScreenSize.width/2-200,-ScreenSize.height/2+130, Align.center);
        // The play button's bottom-right corner is set 100 left of the sort button's left edge and
        // 50 above its top, so it follows the sort button wherever that lands.
        playButton.setPosition(sortButton.getX(Align.left)-100,sortButton.getY(Align.top)+50, Align.bottomRight);


        // mirror the play button on the other side
        skipTurnButton.setPosition(-playButton.getX(Align.center),playButton.getY(Align.center), Align.center);

        // Both declaration buttons are stacked on the vertical centre line, 100 above and 100
        // below the middle.
        chanceButton.setPosition(0,100,Align.center);
        cancelButton.setPosition(0,-100,Align.center);

    }
    /**
     * Fades the shared overlay up to 0.8 alpha, then opens the pause dialog held by
     * GameScreen2.instance on top of it.
     */
    public void openPauseDialog(){
        ScreenOverlay.fadeOut();
        UiHelper.showPopup(GameScreen2.instance.exitConfirmScreen);
    }

    /** The round-end image over the HUD: showResult adds it, resetHud takes it away. */
    public ResultPanel resultPanel = new ResultPanel();

    public void showResult(){
        addActor(resultPanel);
    }
    public void resetHud(){
        removeActor(resultPanel);
    }
    /**
     * Refreshes the bet label when the play HUD is shown.
     */
    public void showPlayHud(){
        refreshMoney();
    }

    /** An image set from a region and placed at the HUD's centre by the given alignment. */
    public static class ResultPanel extends Image{
        public void setImage(u2.h_2 region, int align){
            F0(new o3.l_2(region));
            setSize(region.c(), region.b());
            setPosition(0, 0, align);
        }
    }
}
