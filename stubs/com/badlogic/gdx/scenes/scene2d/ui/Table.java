// Stands in for libGDX's com.badlogic.gdx.scenes.scene2d.ui.Table; the layout is in n3.o_2.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Table extends n3.o_2 {
    public Cell add(Actor actor) {
        return a1(actor);
    }

    public Cell defaults() {
        return i1();
    }

    /**
     * Returns nothing, where libGDX's Table.row() returns a Cell.
     */
    public void row() {
        u1();
    }
}
