/*
 * A single callback that receives each new volume as a float.
 */
package app.volume;

/**
 * Receives the scaled music volume from VolumeObserver.
 */
public interface VolumeListener {
    void onVolumeChanged(float volume);
}
