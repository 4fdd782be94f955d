// Stands in for the ad network's rewarded video and rewarded interstitial: each is loaded, "shows" at once and reports its reward.
package platform;

import android.os.Handler;
import android.os.Looper;

import app.core.AdService;

public class RewardedAds implements AdService {
    private static final int VIDEO = 0, INTERSTITIAL = 1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Whether each kind has an ad loaded; a shown ad is replaced by the next one. */
    private final boolean[] loaded = {true, true};

    @Override
    public boolean isRewardedVideoReady() {
        return loaded[VIDEO];
    }

    @Override
    public void showRewardedVideo(RewardListener listener) {
        show(VIDEO, listener);
    }

    @Override
    public boolean isRewardedInterstitialReady() {
        return loaded[INTERSTITIAL];
    }

    @Override
    public void showRewardedInterstitial(RewardListener listener) {
        show(INTERSTITIAL, listener);
    }

    private void show(int kind, RewardListener listener) {
        loaded[kind] = false;
        handler.post(() -> {
            loaded[kind] = true;
            listener.onResult(true);
        });
    }
}
