// Stands in for libGDX's Gdx (com.badlogic.gdx.Gdx) under its obfuscated name; the backend sets its fields.
package l2;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Graphics;

/**
 * No input, audio or net, unlike libGDX's Gdx.
 */
public class i_2 {
    /** app */
    public static Application a;
    /** graphics */
    public static Graphics b;
    /** files */
    public static Files e;
}
