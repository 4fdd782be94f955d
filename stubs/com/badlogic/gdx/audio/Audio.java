// Stands in for libGDX's com.badlogic.gdx.Audio (sounds only).
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Audio {
    public Sound newSound(FileHandle file) {
        return new Sound(file);
    }
}
