// Stands in for libGDX's Group (com.badlogic.gdx.scenes.scene2d.Group) under its obfuscated name: children in draw order.
package l3;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import p3.a_2;

public class e_2 extends b_2 {
    private final a_2<Actor> children = new a_2<>();

    @Override
    public void j(float delta) {
        super.j(delta);
        for (Actor child : copy()) child.act(delta);
    }

    private a_2<Actor> copy() {
        a_2<Actor> copy = new a_2<>();
        copy.d(children);
        return copy;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Draws children at their own coordinates, without the transform or position offset that
        // libGDX's Group.draw applies.
        for (Actor child : copy()) {
            if (child.isVisible()) child.draw(batch, parentAlpha * getColor().d);
        }
    }

    public void addActor(Actor actor) {
        if (actor.getParent() != null) actor.getParent().removeActor(actor);
        children.b(actor);
        // No setStage call, unlike libGDX's addActor.
        actor.setParent(this);
    }

    public boolean removeActor(Actor actor) {
        if (!children.C(actor, true)) return false;
        actor.setParent(null);
        return true;
    }

    public void clearChildren() {
        for (Actor child : children) child.setParent(null);
        children.clear();
    }

    public a_2<Actor> getChildren() {
        return children;
    }

    public void D0(Actor actor) { addActor(actor); }
    public boolean Q0(Actor actor) { return removeActor(actor); }
    public void H0() { clearChildren(); }
    public b_2 N0(int index) { return (b_2) children.get(index); }

    /** getChildren, typed for callers that use the obfuscated Actor members on its items. */
    @SuppressWarnings("unchecked")
    public a_2<b_2> O0() {
        return (a_2<b_2>) (a_2<?>) children;
    }
}
