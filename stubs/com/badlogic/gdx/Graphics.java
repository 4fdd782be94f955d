// Stands in for libGDX's com.badlogic.gdx.Graphics: screen size and the last frame's delta.
package com.badlogic.gdx;

public class Graphics {
    private final int width, height;
    private float deltaTime;

    public Graphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setDeltaTime(float deltaTime) {
        this.deltaTime = deltaTime;
    }

    /** getDeltaTime */
    public float d() {
        return deltaTime;
    }

    public float getDeltaTime() {
        return d();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
