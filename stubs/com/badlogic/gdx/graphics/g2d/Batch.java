// Stands in for libGDX's com.badlogic.gdx.graphics.g2d.Batch: it draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class Batch {
    private Matrix4 projection = new Matrix4();

    public void setProjectionMatrix(Matrix4 projection) {
        this.projection = projection;
    }
}
