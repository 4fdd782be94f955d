// Stands in for libGDX's Action (com.badlogic.gdx.scenes.scene2d.Action) under its obfuscated name.
package l3;

import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class a_2 {
    protected Actor actor;

    /** act: advances the action by delta seconds; true once it is done. */
    public abstract boolean a(float delta);

    public void setActor(Actor actor) {
        this.actor = actor;
    }
}
