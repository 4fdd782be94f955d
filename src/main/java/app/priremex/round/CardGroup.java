/*
 * Pairs a list of cards with the play it makes. type is computed once in the constructor through
 * PrireMexTable.detectHandType, so later changes to the list do not update it; beats defers to
 * PrireMexTable.comparePlays.
 */
package app.priremex.round;

import p3.a_2;

/** Cards taken together as one play, with the type of play they make. */
public class CardGroup {
    public enum GroupType { NULL, SINGLE, PAIR, THREE_OF_KIND, FOUR_OF_KIND, STRAINGHT }

    /** The list given, kept as is: callers copy theirs first. */
    public a_2<Card> cards;
    public GroupType type;

    public CardGroup() {
        this(new a_2<>());
    }

    public CardGroup(a_2<Card> cards) {
        this.cards = cards;
        type = typeOf(cards);
    }

    /** The play the cards make, in any order; NULL when they make none. */
    public static GroupType typeOf(a_2<Card> cards) {
        // Maps the table's hand kinds to GroupType; any kind not listed here gives NULL.
        switch (PrireMexTable.detectHandType(cards)) {
            case RAC: return GroupType.SINGLE;
            case DOI: return GroupType.PAIR;
            case XAM: return GroupType.THREE_OF_KIND;
            case TUQUY: return GroupType.FOUR_OF_KIND;
            case SANH: return GroupType.STRAINGHT;
            default: return GroupType.NULL;
        }
    }

    /** Whether these cards may be played over the given ones (PrireMexTable.comparePlays). */
    public boolean beats(a_2<Card> other) {
        // Only a result of exactly 1 counts as beating; any other result means the play cannot go
        // over the given cards.
        return PrireMexTable.comparePlays(cards, other) == 1;
    }
}
