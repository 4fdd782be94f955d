// Stands in for libGDX's com.badlogic.gdx.backends.android.AndroidApplicationConfiguration.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
}
