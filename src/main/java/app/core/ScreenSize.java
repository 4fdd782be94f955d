/*
 * Static holders read by game code: a 1920 by 1080 stage size and four services that stay null
 * until AndroidLauncher.onCreate assigns them.
 */
package app.core;

import services.Tracker;

/**
 * The screen size in stage units and the platform services, which the Android launcher sets
 * before the game starts.
 */
public class ScreenSize {
    public static float width = 1920;
    public static float height = 1080;

    public static AdService ads;
    public static Platform platform;
    public static Tracker tracker;
    public static FocusView view;
}
