// Stands in for libGDX's com.badlogic.gdx.scenes.scene2d.actions.ParallelAction: its actions run together.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import l3.a_2;

public class ParallelAction extends a_2 {
    protected final p3.a_2<a_2> actions = new p3.a_2<>();
    private final p3.a_2<a_2> done = new p3.a_2<>();

    public void addAction(a_2 action) {
        actions.b(action);
        if (actor != null) action.setActor(actor);
    }

    @Override
    public void setActor(Actor actor) {
        super.setActor(actor);
        for (a_2 action : actions) action.setActor(actor);
    }

    /**
     * Unlike libGDX's ParallelAction, this does not finish early once the actor is removed.
     */
    @Override
    public boolean a(float delta) {
        for (a_2 action : actions) {
            if (!done.t(action, true) && action.a(delta)) done.b(action);
        }
        return done.b == actions.b;
    }
}
