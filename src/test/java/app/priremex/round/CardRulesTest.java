/*
 * Tests the card rules with hands written in the saved text form and read through
 * Utilities.parseCards into the deck's own cards. assertTypes checks group kinds from compact
 * entries, and the beats and sort checks cover how plays compare. Instant-win detection is checked
 * on whole ten-card hands, and the last test covers reading saved lists and the number formats.
 */
package app.priremex.round;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mygdx.catte.Utilities.Utilities;

import org.junit.Test;

import app.priremex.round.CardGroup.GroupType;
import p3.a_2;

/** The hand rules the round rests on. Cards are written as saved: "rank|suit", TWO is 15. */
public class CardRulesTest {
    /**
     * parseCards looks cards up in Deck.instance, and the saved-cards test compares against this
     * deck's cards, so this deck has to be that instance.
     */
    static final Deck deck = new Deck();

    static a_2<Card> cards(String text) {
        a_2<Card> list = new a_2<>();
        // A comma is put in front so the text reads as it is saved.
        Utilities.parseCards("," + text, list);
        return list;
    }

    /** Each entry is "TYPE cards". */
    static void assertTypes(String... entries) {
        for (String entry : entries) {
            String[] typeAndCards = entry.split(" ");
            // The entry itself is the failure message, so a mismatch names the hand.
            assertEquals(entry, GroupType.valueOf(typeAndCards[0]), CardGroup.typeOf(cards(typeAndCards[1])));
        }
    }

    @Test
    public void handTypesDoNotDependOnOrder() {
        // 6|0,4|1,5|2 is out of order yet still a straight; 3,4,6 has a gap, and two adjacent
        // ranks make no straight.
        assertTypes("SINGLE 5|0", "PAIR 7|0,7|2", "THREE_OF_KIND 9|3,9|0,9|1", "FOUR_OF_KIND 4|0,4|1,4|2,4|3",
                "STRAINGHT 6|0,4|1,5|2", "NULL 3|0,4|0,6|0", "NULL 7|0,8|0");
    }

    @Test
    public void aSingleTwoCountsLowInAStraightButNeverWrapsPastTheAce() {
        // 15 counts low in 15,3,4, but K,A,15 and Q,K,15 are not straights, and two fifteens with
        // a 3 make nothing either.
        assertTypes("STRAINGHT 4|2,15|0,3|1", "NULL 13|0,14|0,15|0", "NULL 12|0,13|1,15|0", "NULL 15|0,15|1,3|0");
        // 3,4,5 beats 15,3,4 and not the other way round, so the straight that uses a two ranks
        // lowest.
        assertTrue(new CardGroup(cards("3|0,4|0,5|0")).beats(cards("15|1,3|1,4|1")));
        assertFalse(new CardGroup(cards("15|1,3|1,4|1")).beats(cards("3|0,4|0,5|0")));
    }

    @Test
    public void playsCompareByTopRankAndOnlyAQuadAnswersALoneTwo() {
        a_2<Card> order = cards("15|0,14|3,3|2,3|1");
        PrireMexTable.sortAscending(order);
        // Within one rank the lower suit ordinal comes first, as 3|1 before 3|2.
        assertEquals(cards("3|1,3|2,14|3,15|0").toString(), order.toString());
        PrireMexTable.sortTwosLow(order);
        assertEquals(Card.TWO, order.get(0).rank);
        assertTrue(new CardGroup(cards("7|0,7|1")).beats(cards("5|2,5|3")));
        assertFalse(new CardGroup(cards("5|2,5|3")).beats(cards("7|0,7|1")));
        // The same rank in another suit does not beat.
        assertFalse(new CardGroup(cards("9|0")).beats(cards("9|1")));
        assertTrue(new CardGroup(cards("6|0,6|1,6|2,6|3")).beats(cards("15|3")));
        assertFalse(new CardGroup(cards("15|3")).beats(cards("6|0,6|1,6|2,6|3")));
        // A pair cannot answer a single.
        assertFalse(new CardGroup(cards("8|0,8|1")).beats(cards("3|0")));
    }

    @Test
    public void instantWinHands() {
        assertEquals(Player.HandType.SANHRONG, Player.detectHandType(cards("3|0,4|2,5|1,6|3,7|0,8|0,9|2,10|1,11|3,12|0")));
        assertEquals(Player.HandType.TUQUY2, Player.detectHandType(cards("15|0,15|1,15|2,15|3,3|0,5|2,7|1,9|3,11|0,13|2")));
        assertEquals(Player.HandType.CUNGMAU, Player.detectHandType(cards("3|0,3|1,5|0,7|1,8|0,9|1,11|0,12|1,13|0,14|1")));
        assertEquals(Player.HandType.NAMDOI, Player.detectHandType(cards("3|0,3|2,5|0,5|2,7|1,7|3,9|0,9|2,12|1,12|3")));
        assertEquals(Player.HandType.BAXAM, Player.detectHandType(cards("3|0,3|2,3|1,7|0,7|2,7|1,9|0,9|2,9|3,12|3")));
        // Ten cards that fit none of the instant-win patterns give NULL.
        assertEquals(Player.HandType.NULL, Player.detectHandType(cards("3|0,3|2,5|0,7|2,8|1,9|3,11|0,12|2,13|1,14|3")));
    }

    @Test
    public void savedCardsAreReadBackAsTheDecksOwnCards() {
        a_2<Card> list = cards("9|1");
        Utilities.parseCards(",15|3,3|0", list);
        assertEquals(2, list.b);
        // The list held 9|1 beforehand and now holds only the two parsed cards; 15|3 is the deck's
        // last card and 3|0 its first.
        assertSame(deck.cards.get(51), list.get(0));
        assertSame(deck.cards.get(0), list.get(1));
        assertEquals(51, deck.indexOf(list.get(0)));
        assertArrayEquals(new int[] {0, 2, 3}, Utilities.parseInts(",0,2,3"));
        assertEquals(0, Utilities.parseInts("").length);
        assertEquals("1.234.567", Utilities.formatNumber(1234567));
        assertEquals("-3.000", Utilities.formatNumber(-3000));
        assertEquals("1.5M", Utilities.formatMoney(1500000));
    }
}
