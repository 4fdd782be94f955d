/*
 * Builds a large dialog listing other apps as a grid of icon buttons, four per row. Each button
 * opens a market URI built from that app's package name. layoutActors sets up the box, title and
 * close button. addAppGrid must be called separately with three arrays in matching order, and it
 * also writes the app count into the GameScreen2 header badge. The close button is ignored while
 * GameScreen2.inputEnabled is false. Otherwise it locks clicks, plays a sound and fades the shared
 * ScreenOverlay to transparent before closing.
 */
package app.rewards;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.mygdx.catte.Controller.SoundController;

import assets.Assets;
import listeners.ButtonClickListener;
import app.priremex.ui.GameScreen2;
import t2.m_2;
import ui.UiHelper;

public class MoreGamesScreen extends Group{
    public Button exitButton;
    public Image background;

    public MoreGamesScreen() {
        layoutActors();
        UiHelper.initScreen(this);
    }
    public void layoutActors(){
        Image box = background = new Image(Assets.getRegion("imgBox"));
        // The box is resized to 1470 by 930 and shifted 20 units down. The close button and title
        // are placed from its resized edges.
        box.setSize(1470,930);
        UiHelper.place(box,0,-20);

        exitButton = UiHelper.createImageButton(Assets.getRegion("btnExit"));
        exitButton.setScale(1.25f);
        UiHelper.place(exitButton,box.getX()+box.getWidth()-20, box.getY()+box.getHeight()-20);

        Label title = UiHelper.createLabel("BẠN CÓ THỂ CHƠI THÊM", Assets.getFont("Fonts/Saira_ExtraBold.fnt"));
        UiHelper.setFontScale(title,3);
        title.setPosition(0.0f, box.getY(Align.top)-75, Align.center);



        addActor(box);

        addActor(exitButton);
        addActor(title);

        exitButton.addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                if(!GameScreen2.inputEnabled)
                    return;
                GameScreen2.lockClick();
                SoundController.instance.playClick();
                closeAndReturn();
            }
        });
    }

    /**
     * appNames sets the loop length, so icons and packages need at least as many entries, and
     * entry i of each array describes the same app. Each call adds a new table rather than
     * replacing the old one, so a second call stacks a second grid.
     */
    public void addAppGrid(String[] appNames, m_2[] icons, String[] packages) {
        Table table = new Table();
        table.setPosition(-20, -80);
        addActor(table);

        BitmapFont font = Assets.getFont("Fonts/Saira_ExtraBold.fnt");

        for (int i = 0; i < appNames.length; i++) {

            TextButton btn = UiHelper.createAppButton(appNames[i], 0.85f, Color.e, icons[i], font);
            btn.getStyle().q = Color.x;
            btn.setScale(1.25f);
            btn.getStyle().m = -100f;

            btn.getStyle().k = -100f;
            btn.getStyle().o = -100f;

            // Copied into a final local so each listener opens its own package.
            final int index = i;
            btn.addListener(new ButtonClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y){
                    SoundController.instance.playClick();
                    // Hands the package's market URI to the platform's URI handler.
                    Gdx.net.openURI("market://details?id=" + packages[index]);
                }
            });

            // four apps per row
            if ((i % 4) == 0) {
                // row() runs before cells 0, 4, 8 and so on are added, so each new row starts with
                // an app whose index is a multiple of four.
                table.row();
            }

            table.add(btn).o(128).e(128).h(75);

        }
        // The badge shows the number of apps passed in, for example "5" for five names, not the
        // number of rows.
        GameScreen2.instance.header.badgeLabel.setText(""+appNames.length);
    }
    public void closeAndReturn(){
        ScreenOverlay.fadeIn();
        UiHelper.closeDialog(this);
    }
}
