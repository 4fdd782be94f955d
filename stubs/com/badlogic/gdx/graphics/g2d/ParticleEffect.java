// Stands in for libGDX's com.badlogic.gdx.graphics.g2d.ParticleEffect: loads its file; nothing is simulated or drawn.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class ParticleEffect {
    public void load(FileHandle effectFile, FileHandle imagesDir) {
        // imagesDir is ignored; libGDX loads each emitter's images from it.
        effectFile.readString();
    }

    public void scaleEffect(float factor) {
    }

    public void setPosition(float x, float y) {
    }

    /** start */
    public void N() {
    }

    /** reset(resetScaling) */
    public void O(boolean resetScaling) {
    }

    public void update(float delta) {
    }

    public void draw(Batch batch) {
    }
}
