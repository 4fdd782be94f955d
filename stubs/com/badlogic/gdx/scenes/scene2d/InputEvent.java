// Stands in for libGDX's com.badlogic.gdx.scenes.scene2d.InputEvent (touches only).
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent extends l3.f_2 {
    /**
     * Unlike libGDX, only two types exist.
     */
    public enum Type {
        touchDown, touchUp
    }

    public final Type type;
    public final float x, y;

    public InputEvent(Type type, float x, float y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }
}
