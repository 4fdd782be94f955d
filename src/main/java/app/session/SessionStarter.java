/*
 * All the work happens in the constructor, which needs GameState.instance first. It compares a day
 * stamp with the one saved and, when they differ, updates the reward counters and saves the new
 * stamp in a single flush.
 */
package app.session;

import java.util.Calendar;

import app.data.GameState;
import config.PrefKeys;

/**
 * The daily bookkeeping, done when the game starts: on the first start of a day one more login day
 * waits to be claimed, the two timed gifts are back and the wheel has its turns again.
 */
public class SessionStarter {
    public static final String LAST_DAY = "LastDay";
    public static final int WHEEL_TURNS = 3;

    public SessionStarter() {
        l2.p_2 prefs = GameState.instance.prefs;
        Calendar now = Calendar.getInstance();
        // Year times 1000 plus day of year: day 45 of year Y gives Y * 1000 + 45; day of year
        // never reaches 1000, so every day gets its own stamp.
        int today = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
        if (prefs.getInteger(LAST_DAY) != today) {
            prefs.putInteger(LAST_DAY, today);
            // Adds to the pending days rather than setting them, so days that are not claimed add
            // up.
            prefs.putInteger(PrefKeys.LOGIN_PENDING_DAYS, prefs.getInteger(PrefKeys.LOGIN_PENDING_DAYS) + 1);
            prefs.putInteger(PrefKeys.TIMED_GIFTS_LEFT, 2);
            prefs.putInteger(PrefKeys.TURNS_LEFT, WHEEL_TURNS);
            prefs.flush();
        }
    }
}
