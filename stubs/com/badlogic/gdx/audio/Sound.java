// Stands in for libGDX's com.badlogic.gdx.audio.Sound: nothing is heard, plays are counted.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Sound {
    /** How many times the sound was played. */
    public int plays;

    public Sound(FileHandle file) {
        file.readBytes();
    }

    public long play() {
        return play(1f);
    }

    public long play(float volume) {
        // Volume is ignored and the play count is returned; libGDX returns the sound's instance
        // id.
        return ++plays;
    }
}
