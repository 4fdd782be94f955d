// Stands in for libGDX's com.badlogic.gdx.files.FileHandle: an internal file read from the class path.
package com.badlogic.gdx.files;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class FileHandle {
    private final String path;

    public FileHandle(String path) {
        String p = path.replace('\\', '/');
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        this.path = p;
    }

    public InputStream read() {
        InputStream in = FileHandle.class.getClassLoader().getResourceAsStream(path);
        // libGDX throws GdxRuntimeException here and in readBytes; this stub throws
        // IllegalArgumentException and UncheckedIOException.
        if (in == null) throw new IllegalArgumentException("File not found: " + path + " (Internal)");
        return in;
    }

    public byte[] readBytes() {
        try (InputStream in = read()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException("Error reading file: " + path, e);
        }
    }

    public String readString() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return path;
    }
}
