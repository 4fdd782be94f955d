// Stands in for libGDX's com.badlogic.gdx.scenes.scene2d.ui.TextButton; the work is in n3.p_2.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TextButton extends n3.p_2 {
    /**
     * Only an up background; libGDX's TextButtonStyle also has down and checked ones.
     */
    public static class TextButtonStyle {
        public o3.l_2 up;
        public BitmapFont font;
        /** fontColor */
        public t2.b_2 q;
        /** pressed, unpressed and checked offsets */
        public float m, k, o;
    }

    public TextButton(String text, TextButtonStyle style) {
        super(text, style);
    }
}
