// Stands in for libGDX's com.badlogic.gdx.utils.viewport.Viewport: a world stretched over the screen.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.Gdx;
import i3.l_2;

public class Viewport {
    private final float worldWidth, worldHeight;

    public Viewport(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
    }

    /** project: a world point to screen pixels (origin bottom left). */
    public l_2 W(l_2 world) {
        // A plain stretch with no camera, unlike libGDX's project, which goes through the camera.
        return world.b(world.a * Gdx.graphics.getWidth() / worldWidth, world.b * Gdx.graphics.getHeight() / worldHeight);
    }
}
