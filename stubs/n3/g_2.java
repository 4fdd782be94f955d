// Stands in for libGDX's Label (com.badlogic.gdx.scenes.scene2d.ui.Label) under its obfuscated name: text sized by its font.
package n3;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Nothing here draws the text, unlike libGDX's Label.
 */
public class g_2 extends l3.b_2 {
    private final Label.LabelStyle style;
    private String text;
    private int alignment = Align.center;
    private boolean wrap;
    private float fontScale = 1;

    public g_2(CharSequence text, Label.LabelStyle style) {
        this.style = style;
        if (style.fontColor != null) setColor(style.fontColor);
        this.text = text.toString();
        s0(getPrefWidth(), getPrefHeight());
    }

    public CharSequence getText() {
        return text;
    }

    /** setText */
    public void O0(String text) {
        // Only stores the text: the size stays as the constructor set it, whereas libGDX's Label
        // invalidates its layout up the hierarchy.
        this.text = text;
    }

    /** setAlignment */
    public void J0(int alignment) {
        this.alignment = alignment;
    }

    /** setWrap */
    public void P0(boolean wrap) {
        this.wrap = wrap;
    }

    /** setFontScale */
    public void L0(float fontScale) {
        this.fontScale = fontScale;
    }

    private float width(String line) {
        return style.font == null ? 0 : style.font.width(line) * fontScale;
    }

    /** The widest line at the font scale; a wrapped label takes the width it is given. */
    public float getPrefWidth() {
        float width = 0;
        for (String line : text.split("\n", -1)) width = Math.max(width, width(line));
        return wrap ? 0 : width;
    }

    /** The lines' height; a wrapped label breaks its lines at its width. */
    public float getPrefHeight() {
        int lines = 0;
        for (String line : text.split("\n", -1)) {
            lines++;
            float used = 0;
            for (String word : line.split(" ")) {
                float w = width(word + " ");
                if (wrap && used > 0 && used + w > J()) {
                    lines++;
                    used = 0;
                }
                used += w;
            }
        }
        return lines * (style.font == null ? 0 : style.font.getLineHeight()) * fontScale;
    }
}
