// Stands in for libGDX's TextureRegion (com.badlogic.gdx.graphics.g2d.TextureRegion) under its obfuscated name.
package u2;

import t2.m_2;

public class h_2 {
    private final m_2 texture;
    private final int width, height;

    public h_2(m_2 texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public h_2(m_2 texture, int x, int y, int width, int height) {
        // Ignores x and y; libGDX also stores absolute widths, unlike here.
        this.texture = texture;
        this.width = width;
        this.height = height;
    }

    /** getRegionWidth */
    public int c() {
        return width;
    }

    /** getRegionHeight */
    public int b() {
        return height;
    }
}
