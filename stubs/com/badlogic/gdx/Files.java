// Stands in for libGDX's com.badlogic.gdx.Files (internal files only).
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public class Files {
    /** internal */
    public FileHandle a(String path) {
        return new FileHandle(path);
    }

    public FileHandle internal(String path) {
        return a(path);
    }
}
