// Stands in for libGDX's com.badlogic.gdx.scenes.scene2d.ui.Button; the work is in n3.a_2.
package com.badlogic.gdx.scenes.scene2d.ui;

public class Button extends n3.a_2 {
    public Button() {
    }

    public Button(o3.l_2 up) {
        super(up);
    }
}
