// Stands in for libGDX's com.badlogic.gdx.scenes.scene2d.utils.ClickListener; the click handling lives in o3.d_2.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ClickListener extends o3.d_2 {
    @Override
    public void l(l3.f_2 event, float x, float y) {
        clicked((InputEvent) event, x, y);
    }

    public void clicked(InputEvent event, float x, float y) {
    }
}
