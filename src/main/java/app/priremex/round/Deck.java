/*
 * Builds the 52 cards in rank-then-suit order and publishes the deck as instance once they are all
 * made.
 */
package app.priremex.round;

import p3.a_2;

/** The 52 cards, made once per table, in the order the card images are numbered. */
public class Deck {
    /** The deck of the last table made; saved cards are looked up in it. */
    public static Deck instance;

    /** 3 of each suit first, the TWOs last: card i has rank 3 + i / 4 and suit ordinal i % 4. */
    public a_2<Card> cards = new a_2<>();

    public Deck() {
        for (int rank = 3; rank <= Card.TWO; rank++) {
            for (Card.Suit suit : Card.Suit.values()) {
                // With this order a card's id is its index plus 12: index 0 is the 3 of SPADES (id
                // 12), index 51 the TWO of HEARTS (id 63).
                cards.b(new Card(rank, suit));
            }
        }
        instance = this;
    }

    /** The card's image number, 0 to 51. */
    public int indexOf(Card card) {
        return cards.v(card, true);
    }
}
