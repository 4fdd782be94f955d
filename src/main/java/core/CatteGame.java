package core;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.mygdx.catte.Controller.SoundController;

import app.config.GameConfig;
import app.core.ScreenSize;
import app.priremex.ui.GameScreen;
import app.priremex.ui.GameScreen2;
import app.priremex.ui.MenuLayer;
import app.rewards.ScreenOverlay;

/**
 * The libGDX listener the launcher starts. create builds the stage and its root, the prefs, assets
 * and sounds, then the table, the lobby over it, the in-game menu layer and the dimming overlay;
 * render acts the stage.
 */
public class CatteGame implements ApplicationListener {
    public static CatteGame instance;

    public Stage stage;
    public l3.e_2 root;

    @Override
    public void create() {
        instance = this;
        stage = new Stage(new Viewport(ScreenSize.width, ScreenSize.height));
        // The screens are laid out around 0,0, so the root sits at the stage's centre.
        root = new l3.e_2();
        root.n0(ScreenSize.width / 2, ScreenSize.height / 2);
        stage.addActor(root);
        GameConfig.load();
        new SoundController();
        ScreenOverlay overlay = new ScreenOverlay();
        GameScreen table = new GameScreen();
        GameScreen2 lobby = new GameScreen2(table);
        MenuLayer menu = new MenuLayer();
        root.D0(table);
        root.D0(menu);
        root.D0(lobby);
        root.D0(overlay);
        lobby.showLobby(true);
    }

    @Override
    public void render() {
        stage.act(Gdx.graphics.getDeltaTime());
    }
}
