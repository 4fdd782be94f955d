// Stands in for libGDX's com.badlogic.gdx.graphics.g2d.ParticleEffect: loads its file, keeps position, scale and time.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class ParticleEffect {
    private String definition;
    private float x, y, scale = 1, time;
    private boolean running;

    public void load(FileHandle effectFile, FileHandle imagesDir) {
        definition = effectFile.readString();
    }

    public void scaleEffect(float factor) {
        scale *= factor;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** start */
    public void N() {
        time = 0;
        running = true;
    }

    /** reset(resetScaling) */
    public void O(boolean resetScaling) {
        if (resetScaling) scale = 1;
        N();
    }

    public void update(float delta) {
        if (running) time += delta;
    }

    public void draw(Batch batch) {
    }
}
