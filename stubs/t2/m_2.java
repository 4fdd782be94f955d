// Stands in for libGDX's Texture (com.badlogic.gdx.graphics.Texture) under its obfuscated name: sizes read from the image header.
package t2;

import com.badlogic.gdx.files.FileHandle;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class m_2 {
    private final int width, height;

    public m_2(FileHandle file) {
        // Only the header is read and no pixels are decoded or uploaded, and failures raise
        // IllegalArgumentException or UncheckedIOException, unlike libGDX's Texture, which throws
        // GdxRuntimeException.
        try (DataInputStream in = new DataInputStream(file.read())) {
            int[] size = size(in);
            if (size == null) throw new IllegalArgumentException("Not a PNG or JPEG image: " + file);
            width = size[0];
            height = size[1];
        } catch (IOException e) {
            throw new UncheckedIOException("Couldn't load file: " + file, e);
        }
    }

    /** Width and height from a PNG IHDR chunk or a JPEG start-of-frame segment. */
    private static int[] size(DataInputStream in) throws IOException {
        int magic = in.readUnsignedShort();
        if (magic == 0x8950) {
            in.skipNBytes(14);
            return new int[] {in.readInt(), in.readInt()};
        }
        if (magic != 0xFFD8) return null;
        while (true) {
            int marker = in.readUnsignedShort();
            int length = in.readUnsignedShort();
            if (marker >= 0xFFC0 && marker <= 0xFFCF && marker != 0xFFC4 && marker != 0xFFC8 && marker != 0xFFCC) {
                in.readUnsignedByte();
                int h = in.readUnsignedShort();
                return new int[] {in.readUnsignedShort(), h};
            }
            in.skipNBytes(length - 2);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
