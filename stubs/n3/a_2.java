// Stands in for libGDX's Button (com.badlogic.gdx.scenes.scene2d.ui.Button) under its obfuscated name: a table with a background picture.
package n3;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import o3.l_2;

public class a_2 extends Table {
    private l_2 up;

    public a_2() {
    }

    public a_2(l_2 up) {
        // Never draws up, unlike libGDX's Button, which draws its background.
        this.up = up;
        if (up != null) s0(up.getMinWidth(), up.getMinHeight());
    }

}
