package app.volume;

/**
 * Turns a stream volume index into a volume from 0 to 1.
 */
public class VolumeScaler {

    /**
     * A stream with no steps (max of 0 or less) reads as silent; indexes outside 0..max are clamped.
     */
    public float toVolume(int raw, int max) {
        if (max <= 0) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (float) raw / max));
    }
}
