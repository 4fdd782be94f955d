// Stands in for libGDX's com.badlogic.gdx.scenes.scene2d.EventListener.
package com.badlogic.gdx.scenes.scene2d;

public interface EventListener {
    boolean handle(l3.f_2 event);
}
