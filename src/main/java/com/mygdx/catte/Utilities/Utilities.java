/*
 * Turns numbers into display text and reads back the comma lists a saved round is written in. The
 * two formatters work on the absolute value and put any minus sign back in front. The two parsers
 * split on commas and skip empty parts, so a leading comma is harmless. parseCards returns the
 * deck's existing Card objects, so Deck.instance must be built before a saved round is read.
 */
package com.mygdx.catte.Utilities;

import app.priremex.round.Card;
import app.priremex.round.Deck;
import p3.a_2;

/** Text for numbers and money, and the lists the saved round is written in. */
public class Utilities {
    /** Thousands grouped with dots: 1234567 gives "1.234.567", -3000 gives "-3.000". */
    public static String formatNumber(long number) {
        String digits = Long.toString(Math.abs(number));
        StringBuilder text = new StringBuilder(number < 0 ? "-" : "");
        for (int i = 0; i < digits.length(); i++) {
            // A dot goes before each digit that starts a group of three counted from the right:
            // for "1234567" (length 7), dots go before i = 1 and i = 4.
            if (i > 0 && (digits.length() - i) % 3 == 0) text.append('.');
            text.append(digits.charAt(i));
        }
        return text.toString();
    }

    /** Money in short: 500 gives "500", 20000 "20K", 1500000 "1.5M", 2000000000 "2B". */
    public static String formatMoney(long money) {
        long magnitude = Math.abs(money);
        if (magnitude < 1000) return Long.toString(money);
        String[] units = {"K", "M", "B"};
        // Picks the largest unit the magnitude reaches, so 1500000 gives unit 1 (M) and 999999
        // stays in K.
        int unit = magnitude >= 1000000000L ? 2 : magnitude >= 1000000L ? 1 : 0;
        long unitValue = (long) Math.pow(1000, unit + 1);
        // The first decimal is truncated, not rounded: for 1500000, 500000 * 10 / 1000000 gives 5
        // and "1.5M"; for 1990, 990 * 10 / 1000 gives 9 and "1.9K".
        long tenths = magnitude % unitValue * 10 / unitValue;
        return (money < 0 ? "-" : "") + magnitude / unitValue + (tenths > 0 ? "." + tenths : "") + units[unit];
    }

    /** ",0,2,3" gives {0, 2, 3}; "" gives none. */
    public static int[] parseInts(String text) {
        a_2<Integer> numbers = new a_2<>();
        for (String part : text.split(",")) {
            // A part that is not a number after trimming makes Integer.parseInt throw
            // NumberFormatException.
            if (!part.isEmpty()) numbers.b(Integer.parseInt(part.trim()));
        }
        int[] result = new int[numbers.b];
        for (int i = 0; i < result.length; i++) result[i] = numbers.get(i);
        return result;
    }

    /**
     * Puts the cards written as ",rank|suitOrdinal" into the list, in order, replacing what it
     * held: restoreState reads every saved trick into one list. The cards are those of
     * Deck.instance, never new ones, so the screen's listeners stay on them.
     */
    public static void parseCards(String text, a_2<Card> cards) {
        // Cleared first, so the list ends up holding only the parsed cards.
        cards.clear();
        for (String part : text.split(",")) {
            if (part.isEmpty()) continue;
            String[] rankSuit = part.split("\\|");
            int rank = Integer.parseInt(rankSuit[0].trim());
            int suit = Integer.parseInt(rankSuit[1].trim());
            // Each part scans the whole deck and adds every card that matches both rank and suit
            // ordinal; a part matching no card adds nothing.
            for (Card card : Deck.instance.cards) {
                if (card.rank == rank && card.suit.ordinal() == suit) cards.b(card);
            }
        }
    }
}
