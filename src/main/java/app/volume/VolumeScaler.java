/*
 * A stateless helper that does one division.
 */
package app.volume;

/**
 * Turns a stream volume index into a volume from 0 to 1.
 */
public class VolumeScaler {

    /**
     * A stream with no steps (max of 0) reads as silent.
     */
    public float toVolume(int raw, int max) {
        // Example: raw 5 of max 10 gives 0.5.
        return max > 0 ? (float) raw / max : 0f;
    }
}
