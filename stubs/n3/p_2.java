// Stands in for libGDX's TextButton (com.badlogic.gdx.scenes.scene2d.ui.TextButton) under its obfuscated name: a button holding a label.
package n3;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class p_2 extends Button {
    private final TextButton.TextButtonStyle style;
    private final Label label;

    public p_2(String text, TextButton.TextButtonStyle style) {
        super(style.up);
        this.style = style;
        label = new Label(text, new Label.LabelStyle(style.font, style.q));
        // Added with no expand or fill, unlike libGDX's add(label).expand().fill().
        a1(label);
    }

    public TextButton.TextButtonStyle getStyle() {
        return style;
    }

    /** getLabel */
    public g_2 G1() {
        return label;
    }
}
