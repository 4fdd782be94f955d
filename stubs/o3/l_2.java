// Stands in for libGDX's TextureRegionDrawable (com.badlogic.gdx.scenes.scene2d.utils) under its obfuscated name.
package o3;

import u2.h_2;

public class l_2 {
    private final h_2 region;

    public l_2(h_2 region) {
        this.region = region;
    }

    public float getMinWidth() {
        return region.c();
    }

    public float getMinHeight() {
        return region.b();
    }
}
