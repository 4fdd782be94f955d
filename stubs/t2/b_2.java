// Stands in for libGDX's Color (com.badlogic.gdx.graphics.Color) under its obfuscated name.
package t2;

import com.badlogic.gdx.graphics.Color;

public class b_2 {
    /** Button text on yellow or green buttons. */
    public static final Color e = new Color(0, 0, 0, 1);
    /** Names. */
    public static final Color i = new Color(1, 1, 1, 1);
    /** Money amounts. */
    public static final Color x = new Color(1, 0.84f, 0, 1);
    /** Warnings. */
    public static final Color E = new Color(1, 0, 0, 1);
    /** The bet amount. */
    public static final Color s = new Color(1, 1, 0, 1);

    /** red, green, blue, alpha */
    public float a, b, c, d;

    public b_2(float red, float green, float blue, float alpha) {
        // Unlike libGDX's Color, this constructor does not clamp components to 0..1.
        a = red;
        b = green;
        c = blue;
        d = alpha;
    }

    /** set */
    public b_2 set(b_2 color) {
        a = color.a;
        b = color.b;
        c = color.c;
        d = color.d;
        return this;
    }
}
