/*
 * Models a card and the state the screen shows for it. Each setter stores what it changes, if
 * anything, and then calls the matching listener when one is set; every call checks for null, so a
 * card with no listeners still works. id gives a total order in which the TWO ranks highest, while
 * compareLow puts the TWO lowest for runs.
 */
package app.priremex.round;

/**
 * One of the 52 cards. Rank runs 3..15: 11 J, 12 Q, 13 K, 14 A, 15 the TWO. The setters change
 * the card's state and tell the screen through the listeners GameScreen sets.
 */
public class Card {
    /** The ordinal is saved with the card (",rank|ordinal"), so the order must stay. 0-1 are one colour, 2-3 the other. */
    public enum Suit { SPADES, CLUBS, DIAMONDS, HEARTS }

    /**
     * The highest rank value, so rank * 4 + suit ordinal stays between 12 and 63.
     */
    public static final int TWO = 15;

    public final int rank;
    public final Suit suit;
    /** rank * 4 + suit ordinal: the key the rules use to tell cards apart. */
    public final int id;
    public Player owner;
    public int index;
    public boolean played;
    public boolean locked;

    public OwnerListener ownerListener;
    public FaceListener faceListener;
    public WobbleListener wobbleListener;
    public InteractiveListener interactiveListener;
    public StateListener stateListener;
    public PlayedListener playedListener;
    public DiscardListener discardListener;
    public IdleListener idleListener;
    public SamListener samListener;
    public RemoveListener removeListener;

    public Card(int rank, Suit suit) {
        this.rank = rank;
        this.suit = suit;
        // Example: 3 of SPADES is 3 * 4 + 0 = 12 and the TWO of HEARTS is 15 * 4 + 3 = 63; the
        // suit adds less than 4, so no two of the 52 cards share an id.
        id = rank * 4 + suit.ordinal();
    }

    /** The rank, but a TWO counts as 2 so that it can start a run (2-3-4). */
    public int lowOrder() {
        return rank == TWO ? 2 : rank;
    }

    /** Orders by rank with the TWO highest, then by suit, so equal ranks sit together. */
    public static int compare(Card a, Card b) {
        // Comparing ids is the same as comparing rank and then suit: 10 of HEARTS (43) sorts below
        // J of SPADES (44).
        return Integer.compare(a.id, b.id);
    }

    /** As compare, but by lowOrder: a TWO comes first. */
    public static int compareLow(Card a, Card b) {
        int order = Integer.compare(a.lowOrder(), b.lowOrder());
        // Example: the TWO of CLUBS has low order 2 and comes before the 3 of SPADES; two TWOs
        // fall back to suit ordinal, SPADES first.
        return order != 0 ? order : Integer.compare(a.suit.ordinal(), b.suit.ordinal());
    }

    /** The card joins the given player's row. */
    public void setOwner(Player owner, int row) {
        this.owner = owner;
        // The row goes only to the listener; the card itself keeps just the owner.
        if (ownerListener != null) ownerListener.onOwnerChanged(owner, row);
    }

    /** The card's place in its holder's hand; the screen turns it face up after index * 0.1 s. */
    public void setIndex(int index) {
        this.index = index;
        // The listener receives the index itself, so it can derive the delay from it.
        if (faceListener != null) faceListener.onFaceChanged(index);
    }

    /** The card lands on its holder's side as it is dealt. */
    public void onDealt() {
        if (wobbleListener != null) wobbleListener.onWobble();
    }

    public void setSelectable(boolean selectable) {
        if (interactiveListener != null) interactiveListener.onInteractiveChanged(selectable);
    }

    /** A selected card is raised in the hand. */
    public void setSelected(boolean selected) {
        if (samListener != null) samListener.onSam(selected);
    }

    /** Shows the face (true) or the back (false). */
    public void setRevealed(boolean revealed) {
        if (stateListener != null) stateListener.onStateChanged(revealed);
    }

    public void markPlayed() {
        setPlayed(true);
    }

    /** A played card goes face up onto the table. */
    public void setPlayed(boolean played) {
        this.played = played;
        // Clearing played only resets the flag: no listener runs and the face stays as it is.
        if (!played) return;
        // The face is revealed before the played listener runs, so the state listener always hears
        // of it first.
        setRevealed(true);
        if (playedListener != null) playedListener.onPlayed();
    }

    /** The card leaves the table for the pile. */
    public void beginDiscard() {
        if (discardListener != null) discardListener.onDiscard();
    }

    public void endDiscard() {
        if (idleListener != null) idleListener.onIdle();
    }

    /** The card is off the table again, as before it was played. */
    public void resetPosition() {
        // Same effect as setPlayed(false): only the flag changes and no listener is told.
        played = false;
    }

    public void setLocked(boolean locked) {
        // locked is only stored; no listener is told.
        this.locked = locked;
    }

    public void setOwnerListener(OwnerListener l) { ownerListener = l; }
    public void setFaceListener(FaceListener l) { faceListener = l; }
    public void setWobbleListener(WobbleListener l) { wobbleListener = l; }
    public void setInteractiveListener(InteractiveListener l) { interactiveListener = l; }
    public void setStateListener(StateListener l) { stateListener = l; }
    public void setExtraListener(ExtraListener l) { }
    public void setPlayedListener(PlayedListener l) { playedListener = l; }
    public void setDiscardListener(DiscardListener l) { discardListener = l; }
    public void setIdleListener(IdleListener l) { idleListener = l; }
    public void setSamListener(SamListener l) { samListener = l; }
    public void setRemoveListener(RemoveListener l) { removeListener = l; }

    /**
     * pile receives the row given to setOwner.
     */
    public interface OwnerListener { void onOwnerChanged(Player owner, int pile); }
    /**
     * faceUpState receives the index given to setIndex.
     */
    public interface FaceListener { void onFaceChanged(int faceUpState); }
    public interface WobbleListener { void onWobble(); }
    public interface InteractiveListener { void onInteractiveChanged(boolean on); }
    public interface StateListener { void onStateChanged(boolean on); }
    public interface ExtraListener { }
    public interface PlayedListener { void onPlayed(); }
    public interface DiscardListener { void onDiscard(); }
    public interface IdleListener { void onIdle(); }
    public interface SamListener { void onSam(boolean isSam); }
    public interface RemoveListener { void onRemove(boolean isLate); }
}
