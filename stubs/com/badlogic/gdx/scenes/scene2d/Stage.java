// Stands in for libGDX's com.badlogic.gdx.scenes.scene2d.Stage: a root group acted each frame.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.viewport.Viewport;

public class Stage {
    private final Viewport viewport;
    /**
     * Own camera; libGDX's getCamera returns the viewport's camera.
     */
    private final Camera camera = new Camera();
    private final Group root = new Group();

    public Stage(Viewport viewport) {
        this.viewport = viewport;
        ((Actor) root).stage = this;
    }

    public void addActor(Actor actor) {
        root.addActor(actor);
    }

    public void act(float delta) {
        root.act(delta);
    }

    public Camera getCamera() {
        return camera;
    }

    /** getViewport */
    public Viewport f0() {
        return viewport;
    }
}
