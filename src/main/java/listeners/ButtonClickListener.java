/*
 * Routes the l callback to clicked, and clicked on to ClickListener's InputEvent overload after
 * casting the event, so a subclass may override any one of the three.
 */
package listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** A click on a button; subclasses override whichever of l or the two clicked they like. */
public class ButtonClickListener extends ClickListener {
    @Override
    public void l(l3.f_2 event, float x, float y) {
        clicked(event, x, y);
    }

    public void clicked(l3.f_2 event, float x, float y) {
        clicked((InputEvent) event, x, y);
    }
}
