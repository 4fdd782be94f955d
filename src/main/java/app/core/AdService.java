/*
 * Lets game code ask whether a rewarded video or rewarded interstitial is loaded and show it; the
 * outcome comes back later through RewardListener rather than as a return value.
 */
package app.core;

/** Rewarded ads: whether one is loaded, and showing it with its result reported back. */
public interface AdService {
    boolean isRewardedVideoReady();

    void showRewardedVideo(RewardListener listener);

    boolean isRewardedInterstitialReady();

    void showRewardedInterstitial(RewardListener listener);

    interface RewardListener {
        /** success is true when the ad was watched to its reward. */
        void onResult(boolean success);
    }
}
