// Stands in for libGDX's com.badlogic.gdx.graphics.Color; the fields live in t2.b_2.
package com.badlogic.gdx.graphics;

public class Color extends t2.b_2 {
    public Color(float red, float green, float blue, float alpha) {
        super(red, green, blue, alpha);
    }
}
