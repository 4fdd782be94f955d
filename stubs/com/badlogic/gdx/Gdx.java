// Stands in for libGDX's com.badlogic.gdx.Gdx; its fields hold the same objects as l2.i_2's.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Audio;

public class Gdx extends l2.i_2 {
    public static Application app;
    public static Graphics graphics;
    public static Files files;
    public static Net net;
    public static Audio audio;

    /** Sets both spellings of the globals (called by the backend). */
    public static void set(Application app, Graphics graphics, Net net) {
        Gdx.app = a = app;
        Gdx.graphics = b = graphics;
        Gdx.files = e = new Files();
        Gdx.net = net;
        Gdx.audio = new Audio();
    }
}
