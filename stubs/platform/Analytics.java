// Stands in for the analytics service: events and scores are written to the log.
package platform;

import android.util.Log;

import services.Tracker;

public class Analytics implements Tracker {
    @Override
    public void logEvent(String name, int value, Callback callback) {
        Log.i("Analytics", name + "=" + value);
    }

    @Override
    public void logScore(String name, long score) {
        Log.i("Analytics", "score " + name + "=" + score);
    }
}
