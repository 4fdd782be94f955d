// Stands in for libGDX's com.badlogic.gdx.graphics.g2d.BitmapFont: line height and advances read from a .fnt file.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BitmapFont {
    private static final Pattern FIELD = Pattern.compile("(\\w+)=(-?\\d+)");
    private final Map<Integer, Integer> advances = new HashMap<>();
    private float lineHeight;
    private int defaultAdvance;

    public BitmapFont(FileHandle fontFile) {
        for (String line : fontFile.readString().split("\n")) {
            Map<String, Integer> fields = new HashMap<>();
            Matcher m = FIELD.matcher(line);
            while (m.find()) fields.put(m.group(1), Integer.parseInt(m.group(2)));
            if (line.startsWith("common ")) lineHeight = fields.getOrDefault("lineHeight", 0);
            if (line.startsWith("char ") && fields.containsKey("id")) {
                advances.put(fields.get("id"), fields.getOrDefault("xadvance", 0));
                defaultAdvance = Math.max(defaultAdvance, fields.getOrDefault("xadvance", 0));
            }
        }
    }

    public float getLineHeight() {
        return lineHeight;
    }

    /** The width of one line of text at scale 1. */
    public float width(CharSequence line) {
        float w = 0;
        // Unknown characters count as the widest advance and kerning is ignored; libGDX kerns
        // pairs and uses its missing glyph or skips the character.
        for (int i = 0; i < line.length(); i++) w += advances.getOrDefault((int) line.charAt(i), defaultAdvance);
        return w;
    }
}
