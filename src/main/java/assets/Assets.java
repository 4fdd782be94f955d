/*
 * Loads images and fonts through Gdx.files.internal and keeps regions and fonts in static maps,
 * keyed by region name and font path. The name helpers build the region names the rest of the game
 * asks for.
 */
package assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's images and fonts, each loaded once and then shared. A region named "x" is the image
 * file UI/x.png.
 */
public class Assets {
    /**
     * Filled on first request by getRegion; nothing here removes entries.
     */
    public static final Map<String, u2.h_2> regions = new HashMap<>();
    public static final Map<String, BitmapFont> fonts = new HashMap<>();

    public static u2.h_2 getRegion(String name) {
        u2.h_2 region = regions.get(name);
        if (region == null) {
            // Each region is built from its own image file, so "giftbox" loads UI/giftbox.png
            // once.
            region = new u2.h_2(getTexture("UI/" + name + ".png"));
            regions.put(name, region);
        }
        return region;
    }

    /** A standalone image file, such as the table background. */
    public static t2.m_2 getTexture(String path) {
        // Textures are not kept in a map; every call builds a new one from the file.
        return new t2.m_2(Gdx.files.internal(path));
    }

    public static BitmapFont getFont(String path) {
        BitmapFont font = fonts.get(path);
        if (font == null) {
            font = new BitmapFont(Gdx.files.internal(path));
            fonts.put(path, font);
        }
        return font;
    }

    /** Card index as Deck numbers it, 0 to 51. */
    public static String cardKey(int index) {
        // Example: index 0, the 3 of SPADES in Deck order, gives card0, which getRegion loads from
        // UI/card0.png.
        return "card" + index;
    }

    public static String avatarRegionName(int avatar) {
        return "avatar" + avatar;
    }

    /** Bet chip 0 to 7. */
    public static String chipName(int chip) {
        return "chip" + chip;
    }

    /** Login day 1 to 7. */
    public static String dayIconName(int day) {
        return "day" + day;
    }

    /** Card style slot 0 to 3. */
    public static String getSlotName(int slot) {
        // slot2 resolves through getRegion to UI/slot2.png; GameScreen2 also loads slot0 as a
        // texture for the more-games icon.
        return "slot" + slot;
    }
}
