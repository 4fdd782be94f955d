// Stands in for libGDX's com.badlogic.gdx.scenes.scene2d.ui.Image; the work is in n3.d_2.
package com.badlogic.gdx.scenes.scene2d.ui;

public class Image extends n3.d_2 {
    public Image() {
    }

    public Image(o3.l_2 drawable) {
        super(drawable);
    }

    public Image(u2.h_2 region) {
        super(region);
    }

    public Image(t2.m_2 texture) {
        super(texture);
    }
}
