package app.priremex.round;

import com.mygdx.catte.Controller.SoundController;
import com.mygdx.catte.Utilities.Utilities;

import java.util.Iterator;
import java.util.Map;

import app.data.GameState;
import app.priremex.ui.GameScreen;
import app.priremex.ui.GameScreen2;
import app.priremex.util.IndexedMap;
import p3.a_2;
import p3.c0_2;

public class PrireMexTable {
    public static PrireMexTable instance;

    public a_2<Card> deck;
    public State state;
    public int bet;
    public a_2<Player> players;
    public a_2<Player> existingPlayers;
    public a_2<Player> roundPlayers;
    public a_2<Player> winners;
    public a_2<Player> winList;
    public int turnIndex;
    public Player baoSamPlayer;
    public int lastTurnId;

    /** Cards played so far. */
    public a_2<Card> playedCards;
    /** Cards played in the most recent move only. */
    public a_2<Card> lastPlayedCards;
    /** Counts the turns taken in the first round. */
    public int firstRoundCount;
    /** Groups of cards played so far, saved as "GoneCards". */
    public a_2<CardGroup> tricks;
    /** The player who played each group in {@link #tricks}, in order. */
    public a_2<Player> turnPlayers;
    /** Players in the current chop chain, most recent first. */
    public a_2<Player> chatPlayers;
    /** Money at stake in the current chop chain. */
    public int chatMoney;
    /** Callback invoked by {@link #notifyCallback()}, e.g. when dealing is done. */
    public Callback callback;
    public boolean dealing = false;

    /** Possible types of hands/plays. */
    public enum HandType {
        /** A single card. */
        RAC,
        /** Two cards of the same rank. */
        DOI,
        /** Three cards of the same rank. */
        XAM,
        /** Four cards of the same rank. */
        TUQUY,
        /** Three or more cards of consecutive ranks. */
        SANH,
        /** Unknown or invalid combination. */
        KHONGXACDINH
    }
    /** Possible win types. */
    public static enum WinType { ANTRANG, BAOSAM, BINHTHUONG, DENLANG, DANH2CUOI, DENLANGVIKHONGBAT }
    /** Reason why the round ended. */
    public WinType winType;
    /** The player who lost. */
    public Player losePlayer;

    /**
     * Possible states of the game.
     */
    public static enum State {
        START,
        PLAYING,
        PAUSED,
        OVER
    }

    /**
     * Callback invoked to notify listeners about important events.
     */
    public static interface Callback {
        void invoke();
    }

    /** Returns the number of cards if all of them are TWOs, otherwise 0. */
    public static int countTwosIfAllTwos(a_2<Card> cards) {
        int num = countRank(TWO, cards);
        // Every card must be a TWO. Three TWOs give 3, a TWO with a K gives 0, and an empty list
        // gives 0.
        return (num == cards.b) ? num : 0;
    }

    public static int countRank(int rank, a_2<Card> cards) {
        int num = 0;
        for(Card card: cards) {
            if(card.rank == rank) {
                num++;
            }
        }
        return num;
    }

    /**
     * Constructs a new game with the given number of players.
     * @param bet The bet of the game.
     * @param playerCount The number of players.
     * @param freePlay Not used.
     */
    public PrireMexTable(int bet, int playerCount, boolean freePlay) {

        // The last table constructed replaces the shared instance.
        instance = this;
        Deck deck = new Deck();
        this.deck = new a_2<>();
        a_2<Card> arr = deck.cards;
        this.deck.d(arr);
        this.state = State.START;
        this.bet = bet;

        this.players = new a_2<>();
        for(int i = 0; i < playerCount; i++) {
            Player player = new Player(this);
            this.players.b(player);
            player.seat = i;
        }
        this.existingPlayers = new a_2<>();
        this.existingPlayers.d(this.players);
        this.roundPlayers = new a_2<>();
        this.roundPlayers.d(this.existingPlayers);
        this.winners = new a_2<>();
        this.winList = new a_2<>();
        // The first turn starts at the seat stored under Host, as in reset.
        this.turnIndex = GameState.instance.prefs.getInteger("Host");
        this.playedCards = new a_2<>();
        this.lastPlayedCards = new a_2<>();
        this.firstRoundCount = 0;
        this.tricks = new a_2<>();
        this.turnPlayers = new a_2<>();
        this.chatPlayers = new a_2<>();
        this.chatMoney = 0;
    }

    /**
     * Transfers the chat money from the second chat player to the first.
     */
    public void swapChatMoney() {
        // The player at index 1 loses chatMoney and the one at index 0 gains it. applyChatMoney
        // only shows the same transfer.
        if(chatPlayers.b < 2) return;

        Player chopped = chatPlayers.get(1);
        Player chopper = chatPlayers.get(0);
        chopped.addPoints(-chatMoney);
        chopper.addPoints(chatMoney);
    }

    /**
     * Gets the type of hand given as a list of cards.
     * @param cards The cards to check.
     * @return The hand type.
     */
    public static HandType detectHandType(a_2<Card> cards) {
        a_2<Card> tmpcards = new a_2<>();
        // Works on a copy because isStraight sorts its argument. The caller's order is kept.
        tmpcards.d(cards);
        if (tmpcards.b == 1) {
            return HandType.RAC;
        }
        // The empty check must come before get(0). Five or more cards of one rank fall through to
        // the straight test and end as KHONGXACDINH.
        if (tmpcards.b == 0) {
            return HandType.KHONGXACDINH;
        }
        if (countRank(tmpcards.get(0).rank, cards) == tmpcards.b) {
            if (tmpcards.b == 2) {
                return HandType.DOI;
            }
            if (tmpcards.b == 3) {
                return HandType.XAM;
            }
            if (tmpcards.b == 4) {
                return HandType.TUQUY;
            }
        }
        if (isStraight(tmpcards)) {
            return HandType.SANH;
        }
        return HandType.KHONGXACDINH;
    }

    /**
     * Whether the given cards form a straight (three or more cards in consecutive order).
     * Sorts the given list.
     * @param cards The cards to check.
     * @return Whether a straight is found.
     */
    public static boolean isStraight(a_2<Card> cards) {
        // The passed list is sorted in place, which reorders the caller's cards.
        if (cards.b < 3) {
            return false;
        }
        // With exactly one K and one TWO, the straight also needs exactly one 3. For example,
        // Q-K-TWO is rejected here.
        if ((countRank(K, cards) == 1) && (countRank(TWO, cards) == 1) && (countRank(3, cards) != 1)) {
            return false;
        }
        int i;
        // A single TWO is ordered by lowOrder. With two or more TWOs, plain rank applies, so they
        // cannot form a run. Any repeated rank breaks the +1 step and fails.
        if (countRank(TWO, cards) == 1) {
            sortTwosLow(cards);
            for (i = 0; i < cards.b - 1; i++) {
                if ((((Card) cards.get(i)).lowOrder() + 1) != ((Card) cards.get(i + 1)).lowOrder()) {
                    return false;
                }
            }
            return true;
        }
        sortByOrder(cards, false);
        for (i = 0; i < cards.b - 1; i++) {
            if (cards.get(i).rank + 1 != cards.get(i + 1).rank) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the last card of a sorted copy of the given hand.
     * @param cards The cards to check.
     * @return the highest card.
     */
    public static Card highestCard(a_2<Card> cards) {
        // cards must not be empty. Works on a copy, so the caller's order is kept.
        a_2<Card> tmpcards = new a_2<>();
        tmpcards.d(cards);
        sortByOrder(tmpcards, false);
        return (Card) tmpcards.get(tmpcards.b - 1);
    }

    /**
     * Picks a card from the list with its y() method.
     * @param cards The cards to pick from.
     * @return The picked card.
     */
    public static Card lastCard(a_2<Card> cards) {
        return (Card) cards.y();
    }

    /**
     * Compares the two given hands and returns which one wins.
     * @param cards1 First hand to compare.
     * @param cards2 Second hand to compare.
     * @return 1 if the first hand wins, -1 if it loses, -10 if the hands can't be compared or are equal.
     */
    public static int comparePlays(a_2<Card> cards1, a_2<Card> cards2) {
        HandType type1 = detectHandType(cards1);
        HandType type2 = detectHandType(cards2);
        a_2<Card> card1 = new a_2<>();
        card1.d(cards1);
        a_2<Card> card2 = new a_2<>();
        card2.d(cards2);

        if (cards1.b != cards2.b) {
            // Hands of different sizes compare only when one is a lone TWO and the other is four
            // of a kind; the four of a kind wins either way, and any other size mismatch gives
            // -10.
            if ((countTwosIfAllTwos(cards1) != 1 && countTwosIfAllTwos(cards1) != 1) || type2 != HandType.TUQUY) {
                if ((countTwosIfAllTwos(cards2) != 1 && countTwosIfAllTwos(cards2) != 1) || type1 != HandType.TUQUY) {
                    return -10;
                }
                return 1;
            }
            return -1;
        }
        // Two straights compare only their top ranks, after counting a single TWO low. An equal
        // top rank returns -1, not -10.
        if (type1 == HandType.SANH && type2 == HandType.SANH) {
            sortForHand(card1);
            sortForHand(card2);
            // After sortForHand a single TWO is sorted first, so the last card is the top of the
            // run.
            if (card1.get(card1.b - 1).rank > card2.get(card2.b - 1).rank) {
                return 1;
            }
            return -1;
        }
        // Other equal-size hands compare the rank of their highest card only; suits never decide.
        // For example, two 7s against two 5s gives 1.
        Card card_1 = highestCard(cards1);
        Card card_2 = highestCard(cards2);
        int compareResult = card_1.rank - card_2.rank;
        if (compareResult > 0) {
            return 1;
        }
        if (compareResult < 0) {
            return -1;
        }
        return -10;
    }

    /**
     * Sorts the given cards in ascending order (according to the comparison operator).
     * @param cards The cards to sort.
     */
    public static void sortAscending(a_2<Card> cards) {
        if (cards == null) {
            return;
        }
        if (cards.b == 0) {
            return;
        }
        int i = 0;
        while (i < cards.b - 1) {
            int j = i + 1;
            while (j < cards.b) {
                Card card1 = (Card) cards.get(i);
                Card card2 = (Card) cards.get(j);
                if (Card.compare(card1, card2) > 0) {
                    swapCards(cards, card1, card2);
                }
                j++;
            }
            i++;
        }
    }

    /**
     * Sorts the given cards.
     *
     * @param cards       The cards to sort.
     * @param descending Whether to sort in descending instead of ascending order.
     */
    public static void sortByOrder(a_2<Card> cards, boolean descending) {
        if (cards == null) {
            return;
        }
        if (cards.b == 0) {
            return;
        }
        int i = 0;
        while (i < cards.b - 1) {
            int j = i + 1;
            while (j < cards.b) {
                Card card1 = (Card) cards.get(i);
                Card card2 = (Card) cards.get(j);
                if (descending) {
                    if (Card.compare(card1, card2) < 0) {
                        swapCards(cards, card1, card2);
                    }
                } else if (Card.compare(card1, card2) > 0) {
                    swapCards(cards, card1, card2);
                }
                j++;
            }
            i++;
        }
    }

    /**
     * Sorts the given cards in ascending order of {@link Card#compareLow}, which counts TWO as low.
     *
     * @param cards The cards to sort.
     */
    public static void sortTwosLow(a_2<Card> cards) {
        if (cards == null) {
            return;
        }
        if (cards.b == 0) {
            return;
        }
        int i = 0;
        while (i < cards.b - 1) {
            int j = i + 1;
            while (j < cards.b) {
                Card card1 = (Card) cards.get(i);
                Card card2 = (Card) cards.get(j);
                if (Card.compareLow(card1, card2) > 0) {
                    swapCards(cards, card1, card2);
                }
                j++;
            }
            i++;
        }
    }

    /**
     * Sorts the given cards, counting a single TWO as the lowest card.
     * @param cards The cards to sort.
     */
    public static void sortForHand(a_2<Card> cards) {
        // Only exactly one TWO is counted low. Two or more keep their high rank.
        if (countRank(TWO, cards) == 1) {
            sortTwosLow(cards);
        } else {
            sortAscending(cards);
        }
    }

    /**
     * Exchanges the positions of two cards.
     * @param cards A list of cards.
     * @param card1 Card 1.
     * @param card2 Card 2.
     */
    public static void swapCards(a_2<Card> cards, Card card1, Card card2) {
        int index1 = cards.v(card1, false);
        int index2 = cards.v(card2, false);
        cards.E(index1, card2);
        cards.E(index2, card1);
    }


    /** Whether all cards in the first list are present in the second list. */
    public static boolean containsAllCards(a_2<Card> cards1, a_2<Card> cards2) {
        // An empty first list gives true.
        for(Card card: cards1) {
            if(cards2.t(card, false) == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects cards with the given rank into the collected list.
     * @param cards All cards.
     * @param rank Card rank to collect.
     * @param collected List to collect into
     */
    public void collectRank(a_2<Card> cards, int rank, a_2<Card> collected) {
        for(int i = 0; i < cards.b; i++) {
            Card card = (Card) cards.get(i);
            // Cards already collected are skipped, so repeated calls add no duplicates.
            if(collected.t(card, false) == false && (card.rank == rank)) {
                collected.b(card);
            }
        }
    }

    /** Collects cards that are members of pairs. */
    public a_2<Card> findPairs(a_2<Card> cards) {
        a_2<Card> collected = new a_2<>();
        // Sorts the caller's list in descending order in place. Equal ranks then sit together, so
        // a running count per rank works.
        sortByOrder(cards, true);
        IndexedMap cardsWithRank = new IndexedMap<>();
        if (cards == null) {
            return new a_2<>();
        }
        if (cards.b == 0) {
            return new a_2<>();
        }
        cardsWithRank.put(cards.get(0).rank, 1);
        int lastRank = cards.get(0).rank;
        for (int i = 1; i < cards.b; i++) {
            if (collected.t(cards.get(i), false) == false) {
                if (((Card) cards.get(i)).rank != lastRank) {
                    cardsWithRank.put((((Card) cards.get(i)).rank), 1);
                    lastRank = ((Card) cards.get(i)).rank;
                } else {
                    cardsWithRank.put(lastRank, ((Integer) cardsWithRank.get(lastRank)).intValue() + 1);
                }
            }
        }
        for (int i = 0; i < cardsWithRank.size(); i++) {
            Map.Entry entry = cardsWithRank.entryAt(i);
            // Ranks seen only once are dropped. The i-- keeps the next entry from being skipped
            // after a removal.
            if ((((Integer) entry.getValue()).intValue() < 2)) {
                cardsWithRank.remove(entry.getKey());
                i--;
            }
        }

        while ((cardsWithRank.size() > 0)) {
            // Every card of a remaining rank is collected, so three 9s are returned whole, not as
            // a pair. Ranks come out in descending order.
            collectRank(cards, (Integer) cardsWithRank.entryAt(0).getKey(), collected);
            cardsWithRank.remove(cardsWithRank.entryAt(0).getKey());
        }
        return collected;
    }

    /** Collects cards that are members of straights. */
    public a_2<Card> findSequences(a_2<Card> cards) {
        // Sorts the caller's list ascending in place. A card already inside a run is not used as a
        // new start.
        sortAscending(cards);
        a_2<Card> collected = new a_2<>();
        int i = 0;
        while (i < cards.b) {
            Card card = (Card) cards.get(i);
            if (collected.t(card, false) == false) {
                a_2<Card> run = buildRun(cards, card, collected);
                if (run.b >= 3) {
                    sortByOrder(run, false);
                    collected.d(run);
                }
            }
            i++;
        }
        return collected;
    }

    /** Collects combos (sequences and pairs) from all the given cards, prioritizing pairs. */
    public a_2<Card> collectCombosPairsFirst(a_2<Card> cards) {
        // The given list is reduced to the leftover cards, which are appended last. The result is
        // pairs, then runs, then singles; the singles end ascending because findSequences sorted
        // them.
        a_2<Card> pairCardList = findPairs(cards);
        removeCommon(cards, pairCardList);
        a_2<Card> sequenceCards = findSequences(cards);
        pairCardList.d(sequenceCards);
        removeCommon(cards, sequenceCards);
        pairCardList.d(cards);
        return pairCardList;
    }

    /** Collects combos (sequences and pairs) from all the given cards, prioritizing sequences. */
    public a_2<Card> collectCombosSequencesFirst(a_2<Card> cards) {
        // Same as above with runs first. The leftovers end descending because findPairs sorted
        // them last.
        a_2<Card> sequenceCards = findSequences(cards);
        removeCommon(cards, sequenceCards);
        a_2<Card> pairCardList = findPairs(cards);
        sequenceCards.d(pairCardList);
        removeCommon(cards, pairCardList);
        sequenceCards.d(cards);
        return sequenceCards;
    }

    /** Removes from list1 every card that is also in list2. */
    public static void removeCommon(a_2<Card> list1, a_2<Card> list2) {
        if (list1 == null || list2 == null) return;
        for(int i = 0; i < list1.b; i++) {
            Card card = (Card) list1.get(i);
            // Steps back after a removal so the card that moved into slot i is checked too.
            if(list2.t(card, false) && list1.t(card, false)) {
                list1.C(card, false);
                i--;
            }
        }
    }


    /** Finds another card of the same rank to make up a pair with the given card. */
    public a_2<Card> findPairPartners(a_2<Card> cards, Card card) {
        int rank = card.rank;
        a_2<Card> partnerList = new a_2<>();
        partnerList.b(card);
        for (Card c : cards) {
            if (c == card) {
                continue;
            }
            // The list starts with the given card and is returned as soon as it holds two; null
            // means no partner. The triple and quad versions stop at three and four.
            if (c.rank == rank)
                partnerList.b(c);
            if(partnerList.b == 2)
                return partnerList;
        }
        return null;
    }

    /** Builds a run of consecutive ranks upward from the given card, skipping cards already collected. */
    public a_2<Card> buildRun(a_2<Card> cards, Card start, a_2<Card> collected) {
        a_2<Card> run = new a_2<>();
        run.b(start);
        Card currentCard = start;
        for(int i = 0; i < cards.b; i++) {
            // Only later cards of a different rank count. The run stops at the first such card
            // that is not exactly one rank up, or that is a TWO, so a TWO never joins a run. For
            // example, from 5 in 5,6,6,7,9 this gives 5,6,7.
            if(start != cards.get(i) && cards.get(i).rank != currentCard.rank && Card.compare(cards.get(i), currentCard) >= 0 && collected.t(cards.get(i), false) == false) {
                if (cards.get(i).rank - currentCard.rank != 1 || cards.get(i).rank == TWO) {
                    return run;
                }
                if (cards.get(i).rank - currentCard.rank == 1) {
                    run.b(cards.get(i));
                    currentCard = cards.get(i);
                }
            }
        }

        return run;
    }

    /** Finds cards that form a straight with the given card, higher than the given threshold. */
    public a_2<Card> findStraightFrom(a_2<Card> cards, Card card, a_2<Card> threshold) {
        Card nextCard;
        a_2<Card> cards1 = new a_2<>();
        cards1.d(cards);
        int rank = card.rank + 1;
        a_2<Card> straightCard = new a_2<>();
        straightCard.b(card);
        // Extends upward and stops below 15, so TWO never joins here. Then it extends downward,
        // and both directions stop at the threshold's size.
        while (findCardByRank(cards1, rank) != null && straightCard.b < threshold.b && rank < 15) {
            nextCard = findCardByRank(cards1, rank);
            straightCard.b(nextCard);
            rank++;
        }
        rank = card.rank - 1;
        while (findCardByRank(cards1, rank) != null && straightCard.b < threshold.b) {
            nextCard = findCardByRank(cards1, rank);
            straightCard.b(nextCard);
            rank--;
        }
        sortAscending(straightCard);
        // The plain result is kept only if it is full length, starts above the threshold's first
        // card as stored, and has no TWO. Otherwise it is rebuilt by lowOrder, and null is
        // returned unless isHigherStraight accepts it.
        if (straightCard.b < threshold.b
                || ((Card) straightCard.get(0)).rank <= threshold.get(0).rank || countRank(TWO, straightCard) != 0) {
            Card tmpcard;
            // Try again with TWO counted as the lowest card.
            cards1.clear();
            cards1.d(cards);
            int index = card.lowOrder() + 1;
            straightCard.clear();
            straightCard.b(card);
            while (findCardByIndex(cards1, index) != null && straightCard.b < threshold.b) {
                tmpcard = findCardByIndex(cards1, index);
                straightCard.b(tmpcard);
                index++;
            }
            index = card.lowOrder() - 1;
            while (findCardByIndex(cards1, index) != null && straightCard.b < threshold.b) {
                tmpcard = findCardByIndex(cards1, index);
                straightCard.b(tmpcard);
                index--;
            }
            sortTwosLow(straightCard);
            if (isHigherStraight(straightCard, threshold) == false) {
                return null;
            }
        }
        return straightCard;
    }

    /**
     * Finds a card of the given rank from the given list.
     * @param cards The list of cards.
     * @param rank The rank to search for.
     * @return The first card with the given rank, or {@code null} if none is found.
     */
    public Card findCardByRank(a_2<Card> cards, int rank) {
        for(Card card: cards) {
            if(card.rank == rank) {
                return card;
            }
        }
        return null;
    }

    /**
     * Finds a card with the given low order from the given list.
     * @param cards The list of cards.
     * @param index The index to search for.
     * @return The first card with the given index, or {@code null} if none is found.
     */
    public Card findCardByIndex(a_2<Card> cards, int index) {
        for(Card card: cards) {
            if(card.lowOrder() == index) {
                return card;
            }
        }
        return null;
    }

    /** Finds other cards of the same rank to make up a quad with the given card. */
    public a_2<Card> findQuadPartners(a_2<Card> cards, Card card) {
        int rank = card.rank;
        a_2<Card> partnerList = new a_2<>();
        partnerList.b(card);
        for (Card c : cards) {
            if (c == card) {
                continue;
            }
            if (c.rank == rank)
                partnerList.b(c);
            if(partnerList.b == 4)
                return partnerList;
        }
        return null;
    }

    /** Finds other cards of the same rank to make up a xam with the given card. */
    public a_2<Card> findTriplePartners(a_2<Card> cards, Card card) {
        int rank = card.rank;
        a_2<Card> partnerList = new a_2<>();
        partnerList.b(card);
        for (Card c : cards) {
            if (c == card) {
                continue;
            }
            if (c.rank == rank)
                partnerList.b(c);
            if(partnerList.b == 3)
                return partnerList;
        }
        return null;
    }

    /**
     * Whether the given straight is higher than the given threshold.
     * @param straight The straight cards to check.
     * @param threshold The threshold cards to check.
     * @return Whether the straight is higher than the threshold.
     */
    public static boolean isHigherStraight(a_2<Card> straight, a_2<Card> threshold) {
        a_2<Card> cards1 = new a_2<>();
        cards1.d(straight);
        a_2<Card> cards2 = new a_2<>();
        cards2.d(threshold);
        HandType playType = detectHandType(straight);
        HandType thresholdType = detectHandType(threshold);
        // Sizes must match and both hands must be straights. An equal top rank gives false.
        if (straight.b != threshold.b) {
            return false;
        }
        if (playType == HandType.SANH && thresholdType == HandType.SANH) {
            sortForHand(cards1);
            sortForHand(cards2);
            if (((Card) cards1.get(cards1.b - 1)).rank > ((Card) cards2.get(cards2.b - 1)).rank) {
                return true;
            }
        }
        return false;
    }

    /** Finds cards in the given player's hand that can be included in a play. */
    public a_2<Card> findPlayableSet(a_2<Card> cards, Card card)
    {
        a_2<Card> moves = new a_2<>(); // Valid moves
        // With nothing on the table, any single card is a valid lead.
        if(lastPlayedCards.b == 0) {
            moves.b(card);
            return moves;
        }
        highestCard(lastPlayedCards);
        switch(detectHandType(lastPlayedCards)){
            case DOI:
                a_2<Card> pairdeCard = findPairPartners(cards, card);
                if(pairdeCard != null)
                    moves.d(pairdeCard);
                break;
            case RAC:
                // A single non-TWO answer is the same card alone. Only a lone TWO is answered with
                // a four of a kind.
                if(lastPlayedCards.get(0).rank != TWO){
                    moves.b(card);
                    break;
                }
                a_2<Card> quadCards = findQuadPartners(cards, card);
                if(quadCards != null)
                    moves.d(quadCards);
                break;
            case SANH:
                a_2<Card> sameSequence = findStraightFrom(cards, card, lastPlayedCards);
                if(sameSequence != null)
                    moves.d(sameSequence);
                break;
            case XAM:
                a_2<Card> xamCards = findTriplePartners(cards, card);
                if(xamCards != null)
                    moves.d(xamCards);
                break;
            default:
                break;
        }
        // The result is never empty: when no combo is found, the lone card is returned. Callers
        // must still check it with comparePlays.
        if(moves.b == 0) {
            moves.b(card);
        }
        return moves;
    }

    /**
     * Returns whether a trick is finished (a single TWO or a four of a kind was played).
     * @param playedCards The valid combinations of cards played.
     * @return Whether the trick is finished.
     */
    public boolean isTrickFinished(a_2<Card> playedCards) {
        // An empty list gives false, because countTwosIfAllTwos returns 0 and its type is
        // KHONGXACDINH.
        return (countTwosIfAllTwos(playedCards) == 1 || detectHandType(playedCards) == HandType.TUQUY);
    }

    /**
     * Returns whether the given cards are higher than the current active trick.
     * @param cards The cards to check.
     * @return Whether the cards are higher.
     */
    public boolean canBeat(a_2<Card> cards) {
        if(lastPlayedCards.b == 0) {
            return true;
        }
        // Only a strict win counts. A tie or incomparable hands, -10, cannot beat.
        return (PrireMexTable.comparePlays(cards, lastPlayedCards) == 1);
    }

    /**
     * Picks one of the moves from the hand that beat the threshold.
     * @param hand Cards in hand
     * @param threshold Cards that would need to be beaten
     * @return The picked move, or {@code null} if no move beats the threshold
     */
    public a_2<Card> findBestMoves(a_2<Card> hand, a_2<Card> threshold) {
        a_2<Card> tmpHand = new a_2<>();
        tmpHand.d(hand);
        sortAscending(tmpHand);
        a_2<a_2<Card>> moves = new a_2<>();
        a_2<Card> bestMove = new a_2<>(); // move if nothing was played
        if(threshold.b == 0) {
            bestMove.b(lastCard(tmpHand));
            return bestMove;
        }
        // Candidate shapes come from lastPlayedCards, while threshold only filters them through
        // comparePlays. The same move can be collected once per card it contains.
        for(int i = 0; i < tmpHand.b; i++) {
            a_2<Card> cards = findPlayableSet(tmpHand, (Card) tmpHand.get(i));
            if(PrireMexTable.comparePlays(cards, threshold) == 1) {
                moves.b(cards);
            }
        }
        if(moves.b == 0) {
            // Returns null when no candidate beats the threshold, and an empty threshold returns a
            // single card.
            return null;
        }
        return (a_2<Card>) moves.y();
    }

    /**
     * Restores a previously saved game state, including player hands, scores, etc.
     */
    public void restoreState() {
        int[] iHanNgdChoi;
        int pos;

        int[] numPlayersList = Utilities.parseInts(GameState.instance.prefs.getString("ListPlayerCoVong"));
        // roundPlayers must be rebuilt before the loop below, which marks everyone else out of the
        // round.
        roundPlayers.clear();
        for (int i : numPlayersList) {
            roundPlayers.b(players.get(i));
        }
        for (Player player : players) {
            if (roundPlayers.t(player, false) == false) {
                player.notifyReset();
            }
        }

        // load list player exists.
        int[] save_PlayerControl = Utilities.parseInts(GameState.instance.prefs.getString("ListPlayerExists"));
        existingPlayers.clear();
        for (int i : save_PlayerControl) {
            existingPlayers.b(players.get(i));
        }

        // Player win
        int[] save_PlayerWin = Utilities.parseInts(GameState.instance.prefs.getString("ListPlayerWin"));
        // Appends without clearing, so this expects lists emptied by the constructor or reset.
        for (int i : save_PlayerWin) {
            winners.b(players.get(i));
        }

        turnIndex = GameState.instance.prefs.getInteger("TurnPlayer");
        lastTurnId = GameState.instance.prefs.getInteger("LastTurnId");

        // Load  ListCardDanh
        Utilities.parseCards(GameState.instance.prefs.getString("ListCardDanh"), playedCards);
        // load  ListCardVuaDanh
        Utilities.parseCards(GameState.instance.prefs.getString("ListCardVuaDanh"), lastPlayedCards);
        for (Card item : lastPlayedCards) {
            item.resetPosition();
            item.setPlayed(true);
        }
        players.get(0).resetTable();
        chatMoney = GameState.instance.prefs.getInteger("TienChat");
        firstRoundCount = GameState.instance.prefs.getInteger("DemVongDau");
        int iPut = GameState.instance.prefs.getInteger("PlayerBaoSam");
        if (iPut != -1) {
            baoSamPlayer = players.get(iPut);
        }
        if (hasOpenSeats()) {
            for (int i = 0; i < firstRoundCount; i++) {
                // seatIndex wraps the seats from Host. For example, Host 3 with i = 2 gives seat
                // 1.
                int number = seatIndex(GameState.instance.prefs.getInteger("Host") + i);
                players.get(number).notifySkip(false);
            }
            GameScreen.instance.setTopVisible(true);
        }
        // Applied after the loop above so the declared player's flag is not cleared.
        if (baoSamPlayer != null) {
            baoSamPlayer.notifySkip(true);
        }
        iHanNgdChoi = Utilities.parseInts(GameState.instance.prefs.getString("ListPlayerTurn"));
        for (int i = 0; i < iHanNgdChoi.length; i += 1) {
            turnPlayers.b(players.get(iHanNgdChoi[i]));
        }

        int typePos = GameState.instance.prefs.getInteger("LoaiWin");
        if (typePos != -1) {
            // The saved value is a WinType ordinal, so reordering or inserting enum constants
            // changes the meaning of resumed games.
            winType = WinType.values()[typePos];
        }
        pos = GameState.instance.prefs.getInteger("PlayerLose");
        if (pos != -1) {
            losePlayer = players.get(pos);
        }

        // list player win
        int[] intList = Utilities.parseInts(GameState.instance.prefs.getString("List_Player_Win"));
        for (int i : intList) {
            winList.b(players.get(i));
        }

        // Load danh sách người đang chat
        int[] arrPlayerChat = Utilities.parseInts(GameState.instance.prefs.getString("ListPlayerChat"));
        for (int i = 0; i < arrPlayerChat.length; i += 1) {
            chatPlayers.b((Player) players.get(arrPlayerChat[i]));
        }

        a_2<Card> listCardGroup = new a_2<>();
        int nguon = GameState.instance.prefs.getInteger("GoneCardsCount");
        for (int k = 0; k < nguon; k++) {
            Utilities.parseCards(GameState.instance.prefs.getString("GoneCards" + k), listCardGroup);
            addTrick(listCardGroup);
            // addTrick also records a turn player, which ListPlayerTurn has already restored, so
            // that entry is taken off again.
            turnPlayers.A(turnPlayers.b - 1);
        }

        for (Player playerBot : players) {
            playerBot.restoreState();
        }

        // Players are restored before the state becomes PLAYING, and nextTurn runs last, once
        // everything is loaded.
        this.state = State.PLAYING;

        for (Player player : players) {
            deck.z(player.holdCards, false);
        }
        deck.z(lastPlayedCards, false);
        GameScreen.instance.nextTurn();
    }

    /**
     * Saves the current game state, used to make the game resumable.
     */
    public void saveState() {
        String listCo = "";
        Iterator playerCoVong = roundPlayers.iterator();
        while (playerCoVong.hasNext()) {
            Player player = (Player) playerCoVong.next();
            // Seats are saved, and restoreState looks players up by them, so seat must keep
            // matching the player's index in players.
            listCo = listCo + "," + player.seat;
        }
        // Marks a saved game as resumable before any list is written.
        GameState.instance.prefs.putInteger("IsResume", 1);
        GameState.instance.prefs.putString("ListPlayerCoVong", listCo);
        // save ListPlayerExists
        listCo = "";
        Iterator it = existingPlayers.iterator();
        while (it.hasNext()) {
            Player player = (Player) it.next();
            listCo = listCo + "," + player.seat;
        }
        GameState.instance.prefs.putString("ListPlayerExists", listCo);
        // playerWin
        listCo = "";
        it = winners.iterator();
        while (it.hasNext()) {
            Player player = (Player) it.next();
            listCo = listCo + "," + player.seat;
        }
        GameState.instance.prefs.putString("ListPlayerWin", listCo);
        GameState.instance.prefs.putInteger("TurnPlayer", turnIndex);
        GameState.instance.prefs.putInteger("LastTurnId", lastTurnId);
        listCo = "";
        Iterator it9 = playedCards.iterator();
        while (it9.hasNext()) {
            Card i = (Card) it9.next();
            int so = i.rank;
            // Cards are saved as ",rank|suitOrdinal" with a leading comma, e.g. ",15|2".
            // Reordering the suit enum changes saved cards.
            int chat = i.suit.ordinal();
            listCo = listCo + "," + so + "|" + chat;
        }

        GameState.instance.prefs.putString("ListCardDanh", listCo);
        listCo = "";
        it = lastPlayedCards.iterator();
        while (it.hasNext()) {
            Card i = (Card) it.next();
            int so = i.rank;
            int chat = i.suit.ordinal();
            listCo = listCo + "," + so + "|" + chat;
        }

        GameState.instance.prefs.putString("ListCardVuaDanh", listCo);
        listCo = "";
        it = chatPlayers.iterator();
        while (it.hasNext()) {
            Player player = (Player) it.next();
            listCo = listCo + "," + player.seat;
        }

        GameState.instance.prefs.putString("ListPlayerChat", listCo);
        GameState.instance.prefs.putInteger("TienChat", chatMoney);
        GameState.instance.prefs.putInteger("DemVongDau", firstRoundCount);
        // -1 stands for no player and matches the != -1 checks in restoreState; LoaiWin and
        // PlayerLose use the same value.
        if (baoSamPlayer != null) {
            GameState.instance.prefs.putInteger("PlayerBaoSam", baoSamPlayer.seat);
        } else {
            GameState.instance.prefs.putInteger("PlayerBaoSam", -1);
        }
        // The count is written so restoreState knows how many GoneCards keys to read.
        GameState.instance.prefs.putInteger("GoneCardsCount", tricks.b);
        Iterator it99 = tricks.iterator();
        while (it99.hasNext()) {
            CardGroup cardGroup = (CardGroup) it99.next();
            // list per cards
            listCo = "";
            Iterator ite = cardGroup.cards.iterator();
            while (ite.hasNext()) {
                Card i = (Card) ite.next();
                int so = i.rank;
                int chat = i.suit.ordinal();
                listCo = listCo + "," + so + "|" + chat;
            }
            GameState.instance.prefs.putString("GoneCards" + tricks.v(cardGroup, false), listCo);

        }

        listCo = "";
        it = turnPlayers.iterator();
        while (it.hasNext()) {
            Player player = (Player) it.next();
            listCo = listCo + "," + player.seat;
        }
        GameState.instance.prefs.putString("ListPlayerTurn", listCo);
        if (winType != null) {
            GameState.instance.prefs.putInteger("LoaiWin", winType.ordinal());
        } else {
            GameState.instance.prefs.putInteger("LoaiWin", -1);
        }

        if (losePlayer != null) {
            GameState.instance.prefs.putInteger("PlayerLose", losePlayer.seat);
        } else {
            GameState.instance.prefs.putInteger("PlayerLose", -1);
        }
        listCo = "";
        it = winList.iterator();
        while (it.hasNext()) {
            Player player = (Player) it.next();
            listCo = listCo + "," + player.seat;
        }
        GameState.instance.prefs.putString("List_Player_Win", listCo);
        listCo = "";
        it = chatPlayers.iterator();
        while (it.hasNext()) {
            Player player = (Player) it.next();
            listCo = listCo + "," + player.seat;
        }
        GameState.instance.prefs.putString("ListPlayerChat", listCo);

        it = players.iterator();
        while (it.hasNext()) {
            Player player = (Player) it.next();
            player.saveState();
        }
    }

    public void notifyCallback() {
        if(callback != null) {
            callback.invoke();
        }
    }

    /**
     * Sets a callback to invoke when important events occur, like dealing cards out.
     * Replaces any previous callback.
     * @param callback The callback to invoke.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Resets the game to its initial state.
     */
    public void reset() {
        this.deck.clear();
        // The deck is refilled from Deck.instance's cards; callback and dealing keep their values.
        this.deck.d(Deck.instance.cards);
        this.deck.H();
        for(Player player : players) {
            player.reset();
        }
        this.state = State.START;
        this.bet = GameScreen.getScoreBet();
        this.existingPlayers.clear();
        this.existingPlayers.d(players);
        this.roundPlayers.clear();
        this.roundPlayers.d(this.existingPlayers);
        this.winners.clear();
        this.winList.clear();
        this.turnIndex = GameState.instance.prefs.getInteger("Host");
        this.playedCards.clear();
        this.lastPlayedCards.clear();
        this.firstRoundCount = 0;
        this.baoSamPlayer = null;

        this.tricks.clear();
        this.turnPlayers.clear();
        this.chatPlayers.clear();
        this.chatMoney = 0;
    }

    /** Removes all chat money status. */
    public void clearChatOrder() {
        chatPlayers.clear();
        chatMoney = 0;
    }

    public Player hostPlayer() {
        return (Player) this.players.get(0);
    }

    public boolean hasBaoSam() {
        return baoSamPlayer != null;
    }

    public boolean hasOpenSeats() {
        // True while fewer than players.b first-round turns have passed and nobody holds baoSam.
        return (firstRoundCount < players.b) && (baoSamPlayer == null);
    }

    /** Records a sorted copy of the given cards as a played group, together with the current player. */
    public void addTrick(a_2<Card> cards) {

        a_2<Card> valueCards = new a_2<>();
        valueCards.d(cards);
        sortAscending(valueCards);
        tricks.b(new CardGroup(valueCards));

        // Keeps turnPlayers index-aligned with tricks. Call it before turnIndex moves on, or the
        // wrong player is recorded.
        turnPlayers.b(currentPlayer());
    }

    /** Returns the player whose turn it currently is. */
    public Player currentPlayer() {
        // turnIndex must be a valid index into players.
        return (Player) this.players.get(turnIndex);
    }

    /**
     * Deals cards to all players, with a delay. Invokes a callback when done.
     */
    public void dealCards() {
        dealing = true;
        int cardIndex = deck.b;
        a_2<Card> dealt = new a_2<>();
        dealt.clear();
        deck.z(dealt, false);
        int deal = -1;
        // Each outer pass gives one card to every player. If the deck holds 52 cards and there are
        // four players, passes run while cardIndex > 12, which is 10 passes and 10 cards per seat.
        // The inner bound of 52 - 13 * players.b is 0 in that case.
        while(cardIndex > 52 - players.b * 10) {
            for(int offset = 0; offset < players.b && cardIndex > 52 - players.b * 13; offset++, cardIndex--) {
                deal++;
                final int offset2 = offset;
                final int order = deal;
                c0_2.d(new c0_2.a_2() {
                    @Override
                    public void run() {
                        // Clearing dealing makes every pending deal step and the final callback
                        // return without doing anything.
                        if(dealing == false) return;
                        // Dealing starts at the current turn player and goes round the table.
                        Player player = (Player) players.get((turnIndex + offset2) % players.b);
                        Card card;
                        if (player.seat == 0 && dealt.b > player.holdCards.b) card = dealt.get(player.holdCards.b);
                        else card = drawCard();
                        player.receiveCard(card);
                        card.onDealt();

                        // The sound plays only for cards 0, 6, 12, ..., not for every card.
                        if(order % 6 == 0) {
                            SoundController.instance.playDealSound();
                        }
                    }
                }, deal * 0.01f);
            }
        }
        c0_2.d(new c0_2.a_2() {
            @Override
            public void run() {
                if(dealing == false) return;
                notifyCallback();
            }
        }, 0.01f * deal + 1f);
    }

    public void applyChatMoney() {
        if(chatPlayers.b < 2) {
            return;
        }
        GameScreen screen = GameScreen.instance;
        screen.playEffect(screen.chatEffect);
        Player chopped = chatPlayers.get(1);
        Player chopper = chatPlayers.get(0);
        chopped.onResult(false, -chatMoney);
        chopper.onResult(true, chatMoney);
    }

    /**
     * Draws and removes a card from the deck.
     * @return The card which was taken, or {@code null} if the deck is empty.
     */
    public Card drawCard() {
        if(deck.b == 0) {
            return null;
        }
        Card card = (Card) deck.peek();
        deck.C(card, false);
        return card;
    }

    /**
     * After a play: if the last group finishes a trick and the current player isn't already first in the
     * chop chain, adds them to it and raises the chat money; otherwise settles and clears the chain.
     */
    public void advanceTurn() {

        // The last group in tricks must exist, so call this only after addTrick. A lone TWO or a
        // four of a kind puts the current player at the front of chatPlayers, unless they are
        // already there.
        if(isTrickFinished(tricks.get(tricks.b - 1).cards)
                && (chatPlayers.b <= 0 || chatPlayers.get(0) != currentPlayer())) {
            chatPlayers.w(0, currentPlayer());

            // chatStep is read after the insert, so the stake grows 0, then 20000, then 40000.
            // Three chained players give chatMoney 60000.
            chatMoney += chatStep();
            applyChatMoney();
        } else {
            // Any other play settles the chain before clearing it. With fewer than two entries, no
            // money moves.
            swapChatMoney();
            clearChatOrder();
        }
    }

    /**
     * Returns the chatting step for the chat amount.
     * @return 20000 for each chat player after the first, or 0 with fewer than two.
     */
    public int chatStep() {
        int numPlayers = chatPlayers.b;
        // Fewer than two chained players add nothing. Three give (3 - 1) * 20000 = 40000.
        if(numPlayers < 2) {
            return 0;
        }
        int step = (numPlayers - 1) * 20000;
        return step;
    }

    /** Returns a seat index in the valid range. */
    public static int seatIndex(int index) {
        // Assumes four seats and wraps only once downward. The result is valid for -4 and above,
        // so 5 gives 1 and -1 gives 3.
        if(index >= 4) {
            return index % 4;
        }
        if(index < 0) {
            return 4 + index;
        }
        return index;
    }

    /**
     * TWO has the largest rank value used here, so plain rank order puts it highest; lowOrder is
     * what counts it low.
     */
    private static final int TWO = 15;

    private static final int K = 13;
}
