// Stands in for libGDX's Vector2 (com.badlogic.gdx.math.Vector2) under its obfuscated name.
package i3;

public class l_2 {
    /** x */
    public float a;
    /** y */
    public float b;

    public l_2() {
    }

    public l_2(float x, float y) {
        b(x, y);
    }

    /** set */
    public l_2 b(float x, float y) {
        a = x;
        b = y;
        return this;
    }
}
