/*
 * Starts the game on Android. onCreate builds one AndroidPlatform and stores it in ScreenSize as
 * both the platform and the focus view, and adds the ad and analytics services. Only after that
 * does it pass CatteGame to initialize, so game code finds these statics set when it starts.
 */
package app.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import app.core.ScreenSize;
import core.CatteGame;
import platform.Analytics;
import platform.RewardedAds;

/** The launcher activity: hands the platform services to ScreenSize, then starts the game. */
public class AndroidLauncher extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidPlatform platform = new AndroidPlatform(this);
        ScreenSize.platform = platform;
        ScreenSize.view = platform;
        ScreenSize.ads = new RewardedAds();
        ScreenSize.tracker = new Analytics();
        initialize(new CatteGame(), new AndroidApplicationConfiguration());
    }
}
