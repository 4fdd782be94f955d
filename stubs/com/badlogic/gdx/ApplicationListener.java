// Stands in for libGDX's com.badlogic.gdx.ApplicationListener.
package com.badlogic.gdx;

/**
 * Only create and render here; libGDX's interface also has resize, pause, resume and dispose.
 */
public interface ApplicationListener {
    void create();

    void render();
}
