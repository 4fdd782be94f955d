/*
 * Reports the music-stream volume, mapped through a VolumeScaler, to a VolumeListener whenever
 * system settings change. start reads and reports the current value once, then registers for
 * Settings.System changes including descendants. Each onChange call rereads the volume and
 * notifies only when it differs from lastVolume. stop unregisters the observer.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public final AudioManager audioManager;
    public final VolumeScaler scaler;
    public final VolumeListener listener;
    public float lastVolume;

    public VolumeObserver(Handler handler, Context context, VolumeScaler scaler, VolumeListener listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.scaler = scaler;
        this.listener = listener;
    }

    public final float readVolume() {
        int raw = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return scaler.toVolume(raw, max);
    }

    /**
     * Exact float comparison, so any difference at all counts as a change.
     */
    public final boolean isChanged(float newVolume) {
        return newVolume != lastVolume;
    }

    public final void notifyListener() {
        listener.onVolumeChanged(lastVolume);
    }

    public void start() {
        // initialize and do initial notify
        lastVolume = readVolume();
        notifyListener();

        context.getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI,
                true,
                this
        );
    }

    public void stop() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        float current = readVolume();

        // Settings changes unrelated to volume also reach onChange; this comparison filters them
        // out.
        if (isChanged(current)) {
            lastVolume = current;
            notifyListener();
        }
    }
}
