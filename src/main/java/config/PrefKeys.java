/*
 * Names the keys under which progress is saved and the fixed reward tables read alongside them.
 * LOGIN_REWARDS is indexed by day minus one, so day 1 pays the first entry. SLOT_VALUES has one
 * amount per wheel slot, indices 0 to 9, and some amounts repeat across slots. Each quest key is
 * followed by its maximum.
 */
package config;

/** Keys of the saved values, and the reward amounts and hours. */
public class PrefKeys {
    public static final String LOGIN_PENDING_DAYS = "LoginPendingDays";
    public static final String LOGIN_CLAIMED_DAYS = "LoginClaimedDays";
    /** Money for login days 1 to 7. */
    public static final int[] LOGIN_REWARDS = {10000, 20000, 30000, 50000, 70000, 100000, 200000};

    public static final String TIMED_GIFTS_LEFT = "TimedGiftsLeft";
    /** The gift windows open at 12h and 19h and stay open to the end of the hour. */
    public static final int FIRST_GIFT_HOUR = 12;
    public static final int SECOND_GIFT_HOUR = 19;
    /**
     * Counted from the start of a gift hour, so the first window runs from 12:00 to 12:59.
     */
    public static final int GIFT_GRACE_MINUTES = 59;
    public static final int TIMED_GIFT_REWARD = 50000;
    public static final int VIDEO_REWARD = 500000;

    /**
     * The wheel's remaining turns and the slot it landed on are saved under these two keys.
     */
    public static final String TURNS_LEFT = "WheelTurnsLeft";
    public static final String PRIZE_SLOT = "WheelPrizeSlot";
    /** Money on the wheel's ten slots. */
    public static final int[] SLOT_VALUES = {10000, 20000, 50000, 100000, 200000, 10000, 30000, 50000, 150000, 500000};

    public static final String GAMES_PLAYED = "GamesPlayed";
    /** Rounds the host won. */
    public static final String GAMES_WON = "GamesWon";

    public static final String QUEST_FIRST_PLAY = "QuestFirstPlay";
    public static final int QUEST_FIRST_PLAY_MAX = 1;
    public static final String QUEST_WINS = "QuestWins";
    public static final int QUEST_WINS_MAX = 5;
    public static final String QUEST_PLAY_COUNT = "QuestRounds";
    public static final int QUEST_PLAY_COUNT_MAX = 10;
    public static final String QUEST_GOLD = "QuestGold";
    public static final int QUEST_GOLD_MAX = 1000000;
}
