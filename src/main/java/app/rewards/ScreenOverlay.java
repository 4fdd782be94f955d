/*
 * Manages one full-screen dimming image that all dialogs share through static fields. fadeOut
 * raises it to 0.8 alpha and makes it catch touches. fadeIn fades it to transparent over 0.4
 * seconds and then lets touches pass through. A click on it while it is visible plays a sound and
 * asks GameScreen2.instance to close the overlay. The static methods use overlayImage, which only
 * the constructor assigns, so an instance must be built before any of them runs.
 */
package app.rewards;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.mygdx.catte.Controller.SoundController;

import assets.Assets;
import app.core.ScreenSize;
import listeners.ButtonClickListener;
import app.priremex.ui.GameScreen2;
import ui.UiHelper;

public class ScreenOverlay extends Group{

    /**
     * Set by the constructor, so the most recently built instance wins.
     */
    public static ScreenOverlay instance;
    public static Image overlayImage;

    public ScreenOverlay() {
        instance = this;
        overlayImage = new Image(Assets.getRegion("overlay"));
        overlayImage.setSize(ScreenSize.width,ScreenSize.height);
        addActor(overlayImage);


        UiHelper.place(overlayImage,0,0);
        // The overlay begins fading out of view right after creation, and its touch is disabled
        // once that finishes.
        fadeIn();

        overlayImage.addListener(new ButtonClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                if(!overlayImage.isVisible())
                    return;
                SoundController.instance.playClick();
                GameScreen2.instance.closeOverlay();
            }
        });
        fitToScreen();
    }
    public static void fadeIn(){
        ParallelAction a = new SequenceAction();
        // hideOverlay runs only after the alpha reaches 0, so the image keeps catching touches
        // while it is still fading.
        a.addAction(Actions.sequence(Actions.alpha(0.0f, 0.4f), Actions.run(ScreenOverlay::hideOverlay)));
        overlayImage.addAction(a);
    }

    public static void fadeOut(){
        ParallelAction a = new SequenceAction();
        a.addAction(Actions.alpha(0.8f, 0.3f));
        overlayImage.addAction(a);
        overlayImage.setSize(ScreenSize.width,ScreenSize.height);
        instance.clearChildren();
        // Enabling touch lets the dimmed image swallow clicks meant for the game behind a dialog.
        overlayImage.setTouchable(Touchable.enabled);
    }


    public static void hideOverlay() {
        overlayImage.setTouchable(Touchable.disabled);
    }

    /**
     * Skips resizing while the image has no width. Otherwise it fills the screen and centres the
     * image on (0,0).
     */
    public void fitToScreen(){
        if(overlayImage.getWidth() <= 0.0f)
            return;
        overlayImage.setSize(ScreenSize.width,ScreenSize.height);
        overlayImage.setPosition(0.0f,0.0f,Align.center);
    }
}
