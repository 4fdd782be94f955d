// Stands in for libGDX's com.badlogic.gdx.scenes.scene2d.ui.Label; the work is in n3.g_2.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Label extends n3.g_2 {
    /**
     * Unlike libGDX's LabelStyle, there is no background drawable.
     */
    public static class LabelStyle {
        public BitmapFont font;
        public t2.b_2 fontColor;

        public LabelStyle(BitmapFont font, t2.b_2 fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }
    }

    public Label(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    public void setText(String text) {
        O0(text);
    }

    public void setWrap(boolean wrap) {
        P0(wrap);
    }

    public void setAlignment(int alignment) {
        J0(alignment);
    }
}
