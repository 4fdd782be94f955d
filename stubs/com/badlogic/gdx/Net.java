// Stands in for libGDX's com.badlogic.gdx.Net (only opening a URI).
package com.badlogic.gdx;

public interface Net {
    boolean openURI(String uri);
}
