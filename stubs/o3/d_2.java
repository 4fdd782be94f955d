// Stands in for libGDX's ClickListener (com.badlogic.gdx.scenes.scene2d.utils.ClickListener) under its obfuscated name.
package o3;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class d_2 implements EventListener {
    private boolean pressed;

    /** A touch down followed by a touch up is a click. */
    @Override
    public boolean handle(l3.f_2 event) {
        if (!(event instanceof InputEvent)) return false;
        InputEvent input = (InputEvent) event;
        if (input.type == InputEvent.Type.touchDown) {
            pressed = true;
            return true;
        }
        // Any input event after a press clicks, not just a touch up over the actor as in libGDX.
        if (!pressed) return false;
        pressed = false;
        l(event, input.x, input.y);
        return true;
    }

    /** clicked */
    public void l(l3.f_2 event, float x, float y) {
    }
}
