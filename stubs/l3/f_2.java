// Stands in for libGDX's Event (com.badlogic.gdx.scenes.scene2d.Event) under its obfuscated name.
package l3;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class f_2 {
    public Actor target, listenerActor;
    public boolean handled;
}
