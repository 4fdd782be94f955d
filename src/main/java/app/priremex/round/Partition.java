/*
 * A result holder: count is fixed at construction, and groups starts empty for the caller to fill.
 */
package app.priremex.round;

import p3.a_2;

/** A split of some cards into groups, with the number of cards left in none. */
public class Partition {
    public int count;
    public a_2<CardGroup> groups = new a_2<>();

    public Partition(int count) {
        this.count = count;
    }
}
