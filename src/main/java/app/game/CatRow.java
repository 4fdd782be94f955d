/*
 * A row that owns a list of CatActor instances and lays them out around its own K() and M() point.
 * addCat appends to cats, sets the actor's lane and adds it to container; removeCat and clearCats
 * undo the list and container parts. Each layout method first calls sizeTo with the row's catWidth
 * and catHeight, then sends each actor through glideTo to a slot derived from its index in cats.
 * catWidth and catHeight come from the cardKey(0) region scaled by the constructor's mScale.
 */
package app.game;

import assets.Assets;

import i3.l_2;

import p3.a_2;
import p3.c0_2;

public class CatRow extends l3.e_2 {
    public l3.e_2 container;
    public a_2<CatActor> cats;
    public float catWidth, catHeight;

    public CatRow(float mScale, int index) {
        CatActor mCatActor = new CatActor();
        mCatActor.placeAt(Assets.getRegion(Assets.cardKey(0)));

        // With the region's c() at 100 and mScale 1.6f, catWidth is 160. Every layout below spaces
        // actors by multiples of these two values.
        catWidth = Assets.getRegion(Assets.cardKey(0)).c() * mScale;
        catHeight = Assets.getRegion(Assets.cardKey(0)).b() * mScale;
        cats = new a_2<>();
        mCatActor.sprite.s0(catWidth, catHeight);
        mCatActor.sprite.n0(K() - catWidth / 2, M() - catHeight / 2);
        // Every added CatActor goes into container, which snapContainer repositions.
        container = new l3.e_2();
        D0(container);
    }

    public void addCat(CatActor catActor) {
        // No duplicate check is made before appending.
        cats.b(catActor);
        catActor.setLane(this);

        container.D0(catActor);
    }

    public void clearCats() {
        // The actors' lane fields are not reset and still point at this row.
        container.H0();
        cats.clear();
    }

    public void arrangeCats() {
        for (CatActor cat : cats) {
            cat.sizeTo(catWidth, catHeight);
            cat.glideTo(K() - catWidth / 2, M() - catHeight / 2);
        }
    }

    public void removeCat(CatActor catActor) {
        cats.C(catActor, false);
        container.Q0(catActor);
    }

    public void spreadFanned(float part) {
        // For n = 4: center is 2 and parity is 1, so with part 0.5 and catWidth 100 the offsets
        // for i = 0..3 are -75, -25, 25, 75. For n = 3: center is 1 and parity is 0, giving -50,
        // 0, 50.
        int n = cats.b;
        int center = n / 2;
        int parity = ((n + 1) % 2); // 1 if even, 0 if odd

        for (CatActor cat : cats) {
            cat.sizeTo(catWidth, catHeight);
            // The slot comes from cats.v rather than a loop counter, and the same index is passed
            // to cat.y0.
            int i = cats.v(cat, false);
            cat.y0(i);
            float offset = (i - center) * catWidth * part + parity * part * catWidth / 2;

            float curY = M() - catHeight / 2;
            // A raised actor that is still interactive keeps its current sprite y, so only its x
            // moves.
            if (cat.direction == CatActor.Direction.UP && cat.interactive) {
                curY = cat.sprite.M();
            }
            cat.glideTo(K() - catWidth / 2 + offset, curY);
        }
    }

    public void dealWithDelay(float part) {
        int n = cats.b;
        int center = n / 2;
        int parity = ((n + 1) % 2); // 1 if even, 0 if odd

        for (CatActor cat : cats) {
            cat.sizeTo(catWidth, catHeight);
            int i = cats.v(cat, false);
            cat.y0(i);
            float offset = (i - center) * catWidth * part + parity * part * catWidth / 2;

            //Set cat offscreen
            cat.glideTo(K() - catWidth / 2 + offset, M() - catHeight / 2 - 400);
            // After 0.5f, each actor waits a further index * 0.2f, so three actors start their
            // final moves at about 0.5, 0.7 and 0.9. The index is read again when the outer delay
            // fires.
            c0_2.d(new c0_2.a_2() {
                @Override
                public void run() {
                    c0_2.d(new c0_2.a_2() {
                        @Override
                        public void run() {
                            // Uses the offset captured in the loop but reads K() and M() again
                            // when it runs, so the target follows the row's position at that time.
                            cat.sprite.k(m3.a_2.l(CatRow.this.K() - catWidth / 2 + offset, CatRow.this.M() - catHeight / 2, .5f, i3.e_2.g));
                        }
                    }, cats.v(cat, false) * .2f);
                }
            }, .5f);
        }
    }

    public void stackVertically(float part) {
        int n = cats.b;
        int center = n / 2;
        int parity = ((n + 1) % 2); // 1 if even, 0 if odd

        for (int i = 0; i < cats.b; i++) {
            CatActor cat = cats.get(i);
            cat.sizeTo(catWidth, catHeight);
            int index = cats.v(cat, false);
            cat.B0();
            // Same centering as spreadFanned, but along y using catHeight; x stays at the row
            // center.
            float offset = (index - center) * catHeight * part + parity * part * catHeight / 2;
            cat.glideTo(K() - catWidth / 2, M() - catHeight / 2 + offset);
        }
    }

    public void spreadFromLeft(float part) {
        for (CatActor cat : cats) {
            cat.sizeTo(catWidth, catHeight);
            int i = cats.v(cat, false);
            cat.y0(i);
            // Actor 0 sits at the row center, and each later actor is catWidth * part further
            // right.
            float offset = i * catWidth * part;
            cat.glideTo(K() - catWidth / 2 + offset, M() - catHeight / 2);
        }
    }

    public void spreadFromRight(float part) {
        for (CatActor cat : cats) {
            cat.sizeTo(catWidth, catHeight);

            int i = cats.v(cat, false);
            cat.y0(i);

            // The last actor gets offset 0. For n = 3, part 0.5 and catWidth 100, the offsets are
            // -100, -50, 0.
            float offset = ((i - cats.b + 1) * catWidth * part);
            cat.glideTo(K() - catWidth / 2 + offset, M() - catHeight / 2);
        }
    }

    public void snapContainer() {
        l_2 origin = A0(new l_2(0, 0));
        container.n0(origin.a, origin.b);
    }
}
