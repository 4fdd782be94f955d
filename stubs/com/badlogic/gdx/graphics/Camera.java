// Stands in for libGDX's com.badlogic.gdx.graphics.Camera (its combined matrix only).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public class Camera {
    public final Matrix4 combined = new Matrix4();
}
