// Stands in for libGDX's com.badlogic.gdx.math.Matrix4 (an identity matrix; nothing is rendered).
package com.badlogic.gdx.math;

public class Matrix4 {
    public final float[] val = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
}
