// Stands in for libGDX's Image (com.badlogic.gdx.scenes.scene2d.ui.Image) under its obfuscated name: sized by its picture.
package n3;

import o3.l_2;
import t2.m_2;
import u2.h_2;

public class d_2 extends l3.b_2 {
    private l_2 drawable;

    public d_2() {
    }

    public d_2(l_2 drawable) {
        F0(drawable);
        if (drawable != null) s0(drawable.getMinWidth(), drawable.getMinHeight());
    }

    public d_2(h_2 region) {
        this(new l_2(region));
    }

    public d_2(m_2 texture) {
        this(new h_2(texture));
    }

    /** setDrawable */
    public void F0(l_2 drawable) {
        // Only stores the picture; nothing draws it, unlike libGDX's Image.
        this.drawable = drawable;
    }

}
