/*
 * Tests the table's play choices and scoring on a real PrireMexTable, made after GameConfig.load
 * just as the game makes it. deal sets the hands, while onTable and play set the last played cards
 * and record them as a trick. The tests then ask the table, or a seat's computer player, what it
 * would play. Cards come from CardRulesTest.cards, so they are the deck's own objects.
 */
package app.priremex.round;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.GameConfig;
import app.priremex.round.PrireMexTable.WinType;
import p3.a_2;

/** The table's and the computer players' choices, on a table made as the game makes it. */
@RunWith(RobolectricTestRunner.class)
public class RoundRulesTest {
    PrireMexTable table;

    @Before
    public void start() {
        Gdx.app = Robolectric.buildActivity(AndroidApplication.class).create().get();
        // Config is loaded first, as CatteGame.create does, before the table is made.
        GameConfig.load();
        table = new PrireMexTable(1000, 4, false);
    }

    /** Gives seat i the cards hands[i]. */
    void deal(String... hands) {
        // Only the first hands.length seats are changed; each gets a new list.
        for (int i = 0; i < hands.length; i++) table.players.get(i).holdCards = CardRulesTest.cards(hands[i]);
    }

    /** The table's last play becomes these cards. */
    void onTable(String text) {
        table.lastPlayedCards.clear();
        // An empty text leaves nothing on the table, which is a free lead.
        if (text.isEmpty()) return;
        table.lastPlayedCards.d(CardRulesTest.cards(text));
        table.addTrick(table.lastPlayedCards);
    }

    /** The seat plays the cards as the table records a play: the trick, then the chop chain. */
    public static void play(PrireMexTable table, int seat, String text) {
        // Public and static so other tests can record plays on their own table; turnIndex is set
        // first so the play is taken as coming from that seat.
        table.turnIndex = seat;
        table.lastPlayedCards.clear();
        table.lastPlayedCards.d(CardRulesTest.cards(text));
        table.addTrick(table.lastPlayedCards);
        table.advanceTurn();
    }

    a_2<Card> tap(String hand, String card) {
        // The tapped card is the first card parsed from its text.
        return table.findPlayableSet(CardRulesTest.cards(hand), CardRulesTest.cards(card).get(0));
    }

    @Test
    public void aTappedCardProposesTheSetThatAnswersTheTable() {
        onTable("");
        assertEquals(CardRulesTest.cards("7|0").toString(), tap("7|0,7|2,9|1", "7|0").toString());
        onTable("5|0,5|1");
        // Against a pair of 5s, tapping 7|0 proposes the pair of 7s rather than the lone 9.
        assertEquals(CardRulesTest.cards("7|0,7|2").toString(), tap("9|1,7|0,7|2", "7|0").toString());
        onTable("15|2");
        // Against a lone 15, tapping one of the four 6s proposes all four.
        assertEquals(4, tap("6|0,6|1,9|0,6|2,6|3", "6|1").b);
        onTable("3|0,4|0,5|0");
        a_2<Card> run = tap("4|1,5|1,6|1,7|1,13|0", "6|1");
        assertEquals(3, run.b);
        // Against 3,4,5, tapping 6|1 proposes a three-card run that the table accepts.
        assertTrue(table.canBeat(run));
    }

    @Test
    public void theBestMoveBeatsTheThresholdOrIsNull() {
        a_2<Card> hand = CardRulesTest.cards("3|0,9|1,13|2");
        // Against 10|0 the 9 is too low, so 13|2 is the only card that beats it.
        assertEquals(CardRulesTest.cards("13|2").toString(), table.findBestMoves(hand, CardRulesTest.cards("10|0")).toString());
        // The hand holds no pair, so nothing answers 5|0,5|1 and the result is null.
        assertNull(table.findBestMoves(hand, CardRulesTest.cards("5|0,5|1")));
        // With nothing to beat, a single card comes back.
        assertEquals(1, table.findBestMoves(hand, new a_2<>()).b);
    }

    @Test
    public void computerPlayersLeadTheirLowestGroupThenAnswerOrPass() {
        deal("3|0,5|1,7|2,9|3,11|0,13|1,14|2,15|3,6|0,8|1",
                "3|1,4|1,5|2,9|0,9|1,12|0,12|1,14|0,15|0,6|1",
                "4|0,4|2,5|0,7|0,8|0,10|0,11|1,13|0,14|1,15|1",
                "3|2,3|3,4|3,6|2,7|1,8|2,10|1,11|2,12|2,13|2");
        // Leading with a free table, seat 1 opens with its run 3,4,5,6.
        assertEquals(CardRulesTest.cards("3|1,4|1,5|2,6|1").toString(), table.players.get(1).ai.bestMove(1).cards.toString());
        onTable("5|3");
        // Every computer seat holds some card above 5|3.
        for (int seat = 1; seat < 4; seat++) assertTrue(table.canBeat(table.players.get(seat).ai.bestMove(seat).cards));
        onTable("7|3,7|1");
        assertEquals(CardRulesTest.cards("9|0,9|1").toString(), table.players.get(1).ai.bestMove(1).cards.toString());
        // Seat 2's only pair is its 4s, below the 7s, so it passes with null.
        assertNull(table.players.get(2).ai.bestMove(2));
        onTable("");
        // Seat 0 leads its lowest card, 3|0.
        assertEquals(CardRulesTest.cards("3|0").toString(), table.players.get(0).ai.bestMove(0).cards.toString());
    }

    int score(WinType type, int seat) {
        table.winType = type;
        return table.players.get(seat).calculateScore();
    }

    @Test
    public void eachWinTypeScoresItsOwnWay() {
        deal("", "3|0,4|0,15|0,15|1,9|0,9|1", "6|0,6|1,6|2,6|3,15|2,3|1,4|1,5|1,7|1,8|1", "13|0");
        table.firstRoundCount = 4;
        // Seat 0 has no cards, so it is out, and seat 3 is set as the losing player.
        table.losePlayer = table.players.get(3);
        // Seat 1 holds six cards, two of them 15s, and the expected 6 + 2 * 5 follows that split.
        assertEquals(6 + 2 * 5, score(WinType.BINHTHUONG, 1));
        // Seat 2 holds ten cards, among them four 6s and one 15.
        assertEquals(15 + 5 + 10, score(WinType.BINHTHUONG, 2));
        assertEquals(20, score(WinType.BAOSAM, 1));
        // The same seat scores 0 under DENLANG but 20 under BAOSAM.
        assertEquals(0, score(WinType.DENLANG, 1));
        assertEquals(20, score(WinType.DENLANG, 3));
        assertEquals(39, score(WinType.DANH2CUOI, 3));
        // Seat 3 holds the single 13|0 and is the losing player.
        assertEquals(17 + 3 * 5 + 10, score(WinType.DENLANGVIKHONGBAT, 3));
        assertEquals(20 + 5 + 10, score(WinType.ANTRANG, 2));
    }
}
