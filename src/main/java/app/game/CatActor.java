/*
 * An actor that wraps one card sprite and tracks whether it is revealed, whether taps count, and
 * which CatRow lane it belongs to. A CatRow assigns the lane with setLane and drives placement
 * through sizeTo and glideTo. glideTo keeps its action in pendingAction, so moveToLane and
 * moveToLaneRaised can pass it to sprite.d0 before queuing their own move. playReveal, setState
 * and reset swap the sprite's region between the theme's card back and the card face found through
 * Deck. Taps go through onTapped and notifyListener to a ResultListener, together with the static
 * debugMode flag.
 */
package app.game;

import assets.Assets;

import l3.a_2;

import app.priremex.round.Card;
import app.priremex.round.Deck;

import o3.l_2;

import p3.c0_2;

import app.priremex.ui.GameScreen;

import theme.CardTheme;

import u2.h_2;

public class CatActor extends l3.e_2 {
    /**
     * Static, so it is shared by every CatActor and passed unchanged as the second argument of
     * each onResult call.
     */
    public static boolean debugMode;
    public n3.d_2 sprite;
    public CatRow lane;
    public Direction direction;
    /**
     * Set only by glideTo. moveToLane and moveToLaneRaised pass it to sprite.d0 before queuing
     * their move, and reset leaves it as it is.
     */
    public a_2 pendingAction;
    public boolean revealed;
    public boolean interactive;
    public ResultListener listener;

    /**
     * The sprite must exist before registerTouchListener and reset, because both dereference it;
     * reset then applies the card back when the theme has one.
     */
    public CatActor() {
        sprite = new n3.d_2(Assets.getRegion(Assets.cardKey(0)));
        sprite.l0(1);
        D0(sprite);
        registerTouchListener();
        reset();
    }

    public void registerTouchListener() {
        sprite.m(new o3.d_2() {
            @Override
            public void l(l3.f_2 event, float x, float y) {
                onTapped();
            }
        });
    }

    public void notifyListener(boolean success) {
        // With no listener set, the result is dropped without any effect.
        if (listener != null) {
            listener.onResult(success, debugMode);
        }
    }

    public void moveToLane() {
        if (pendingAction != null) {
            sprite.d0(pendingAction);
        }

        // The x stays at sprite.K() and the duration is 0.2f. With lane.M() at 300 and catHeight
        // at 100, the target y is 300 - 50 = 250.
        sprite.k(m3.a_2.k(sprite.K(), lane.M() - lane.catHeight / 2, 0.2f));
        // CatRow.spreadFanned checks for UP, together with interactive, to decide whether to keep
        // the sprite's current y.
        direction = Direction.UP;
    }

    public void moveToLaneRaised() {
        if (pendingAction != null) {
            sprite.d0(pendingAction);
        }

        // Same as moveToLane but 60 higher. With lane.M() at 300 and catHeight at 100, the target
        // y is 250 + 60 = 310.
        float yOffset = 60f;
        sprite.k(m3.a_2.k(sprite.K(), lane.M() - lane.catHeight / 2 + yOffset, 0.2f));
        direction = Direction.UP;
    }

    /**
     * Taps only count while the actor is both interactive and revealed. reset clears both flags.
     */
    public void onTapped() {
        if (!interactive) return;
        if (!revealed) return;
        notifyListener(true);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void reset() {
        sprite.p();
        // Without a theme cardBack, the sprite keeps its current region and size; only the color,
        // flags and direction below are reset.
        if (CardTheme.instance.cardBack != null) {
            sprite.F0(new l_2(CardTheme.instance.cardBack));
            sprite.s0(CardTheme.instance.cardBack.c(), CardTheme.instance.cardBack.b());
            ui.UiHelper.scaleImage(sprite, 0.7f);
        }
        // Frame 0 reads CardTheme.instance.colors[0], so colors needs at least one entry.
        setFrame(0);
        // Clearing revealed lets playReveal run again, which otherwise returns at once after its
        // first call.
        revealed = false;
        interactive = false;
        direction = Direction.DOWN;
        sprite.l0(1);
        l0(1);
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void wobble() {
        C0();
        // Each offset is drawn uniformly from [-20, 20), so the point lands within 20 units of
        // lane.K() and lane.M() on each axis.
        float minX = -20, maxX = 20;
        float minY = -20, maxY = 20;

        // random offset
        float randomX = lane.K() + (float) (minX + Math.random() * (maxX - minX));
        float randomY = lane.M() + (float) (minY + Math.random() * (maxY - minY));
        i3.l_2 randomPoint = new i3.l_2(randomX, randomY);

        // random rotation
        float rotationAngle = 0 + (float) (Math.random() * (360 - 0));
        // The rotation angle falls in [0, 360). The rotation and the move to randomPoint are each
        // built with 0.5f and combined through m3.a_2.o.
        sprite.k(m3.a_2.o(m3.a_2.r(rotationAngle, 0.5f), m3.a_2.m(randomPoint.a, randomPoint.b, 1, 0.5f)));
    }

    /**
     * revealed is set before the null check, so a null card still blocks later reveals until
     * reset. The delay is order * 0.1f, for example 0.3 for order 3.
     */
    public void playReveal(final Card card, int order) {
        if (revealed) return;
        revealed = true;
        c0_2.d(new c0_2.a_2() {
            @Override
            public void run() {
                if (card == null) {
                    return;
                }

                // The face region is set only inside the innermost runnable, after both nested
                // m3.a_2.v steps.
                sprite.k(m3.a_2.x(m3.a_2.v(0f, 1f, 0.2f), m3.a_2.t(new Runnable() {
                    @Override
                    public void run() {
                        sprite.k(m3.a_2.o(m3.a_2.v(1f, 1f, 0.2f), m3.a_2.t(new Runnable() {
                            @Override
                            public void run() {
                                // When dealing is already false, the face is never set while
                                // revealed stays true, so the back remains until setState or
                                // reset.
                                if (!GameScreen.instance.game.dealing) {
                                    return;
                                }

                                l_2 target = new l_2(Assets.getRegion(Assets.cardKey(Deck.instance.indexOf(card))));
                                sprite.F0(target);
                            }
                        })));
                    }
                })));
            }
        }, order * 0.1f);
    }

    public void placeAt(h_2 textureRegion) {
        // Only the region is replaced here; the sprite's size is not set in this method.
        l_2 initialRegion = new l_2(textureRegion);
        sprite.F0(initialRegion);
    }

    public void moveTo(boolean raised) {
        if (raised) {
            moveToLaneRaised();
        } else {
            moveToLane();
        }
    }

    public void buildKey(Card card) {
        new StringBuilder()
                .append(card.rank)
                .append("_")
                .append(card.suit.toString())
        ;
    }

    public void setLane(CatRow lane) {
        this.lane = lane;
    }

    public void glideTo(float destinationX, float destinationY) {
        // Duration 0.4f. The action is stored so that a later moveToLane or moveToLaneRaised can
        // pass it to sprite.d0.
        pendingAction = m3.a_2.k(destinationX, destinationY, 0.4f);
        sprite.k(pendingAction);
    }

    public void setFrame(int frame) {
        // frame must be a valid index into CardTheme.instance.colors, or the array access throws
        // ArrayIndexOutOfBoundsException.
        sprite.i0(CardTheme.instance.colors[frame]);
    }

    public void sizeTo(float width, float height) {
        sprite.k(m3.a_2.z(width, height, 0.4f));
        sprite.l0(1);
    }

    /**
     * When visible is false, the card is ignored and the back is shown. When visible is true, the
     * card is looked up in Deck. revealed follows visible.
     */
    public void setState(boolean visible, Card card) {
        // Unlike playReveal, this can also set revealed to false, which allows a later playReveal.
        revealed = visible;
        l_2 region;
        if (visible == false)
            region = new l_2(CardTheme.instance.cardBack);
        else
            region = new l_2(Assets.getRegion(Assets.cardKey(Deck.instance.indexOf(card))));

        sprite.F0(region);
    }

    /**
     * onTapped always passes true for success; debugMode is the static flag.
     */
    public interface ResultListener {
        void onResult(boolean success, boolean debugMode);
    }

    /**
     * Set to UP by moveToLane and moveToLaneRaised, and to DOWN by reset.
     */
    public enum Direction {
        UP,
        DOWN
    }
}
