// Stands in for libGDX's com.badlogic.gdx.backends.android.AndroidApplication: runs the listener with a frame every 1/60 s on the main Looper.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Net;

public class AndroidApplication extends Activity implements Application, Net {
    private static final long FRAME_MS = 1000 / 60;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ApplicationListener listener;
    private long lastFrame;
    private final Runnable frame = this::frame;

    /** Sets Gdx.*, creates the listener, then starts the frames. */
    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        // The config is ignored, and create runs here at once on the main thread; libGDX applies
        // the config and calls create from its rendering thread once the surface exists.
        this.listener = listener;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Gdx.set(this, new Graphics(metrics.widthPixels, metrics.heightPixels), this);
        p3.c0_2.c().a();
        listener.create();
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MS);
    }

    /** One frame: the Timer's due tasks, then the listener's render. */
    private void frame() {
        long now = SystemClock.uptimeMillis();
        Gdx.graphics.setDeltaTime((now - lastFrame) / 1000f);
        lastFrame = now;
        p3.c0_2.c().update(Gdx.graphics.getDeltaTime());
        listener.render();
        if (!isFinishing()) handler.postDelayed(frame, FRAME_MS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(frame);
        super.onDestroy();
    }

    @Override
    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void exit() {
        handler.removeCallbacks(frame);
        finish();
    }

    @Override
    public l2.p_2 getPreferences(String name) {
        return new l2.p_2(getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    @Override
    public boolean openURI(String uri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
