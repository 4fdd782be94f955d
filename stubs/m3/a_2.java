// Stands in for libGDX's Actions (com.badlogic.gdx.scenes.scene2d.actions.Actions) under its obfuscated name: the action factories.
package m3;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class a_2 {
    /** An action that moves some of the actor's values from where they are at its start to a target. */
    private static l3.a_2 tween(float duration, i3.e_2 interpolation, boolean relative, float[] target,
            Function<Actor, float[]> get, BiConsumer<Actor, float[]> set) {
        return new l3.a_2() {
            private float time;
            private float[] from, to;

            @Override
            public boolean a(float delta) {
                if (from == null) {
                    from = get.apply(actor);
                    to = target.clone();
                    if (relative) for (int i = 0; i < to.length; i++) to[i] += from[i];
                }
                time += delta;
                boolean complete = time >= duration;
                float p = complete ? 1 : time / duration;
                if (interpolation != null) p = interpolation.apply(p);
                float[] v = new float[to.length];
                for (int i = 0; i < v.length; i++) v[i] = from[i] + (to[i] - from[i]) * p;
                set.accept(actor, v);
                return complete;
            }
        };
    }

    /** moveToAligned */
    public static l3.a_2 m(float x, float y, int align, float duration) {
        return moveTo(x, y, align, duration, null);
    }

    private static l3.a_2 moveTo(float x, float y, int align, float duration, i3.e_2 interpolation) {
        return tween(duration, interpolation, false, new float[] {x, y},
                a -> new float[] {a.getX(align), a.getY(align)}, (a, v) -> a.setPosition(v[0], v[1], align));
    }

    /** moveTo */
    public static l3.a_2 k(float x, float y, float duration) {
        return l(x, y, duration, null);
    }

    /** moveTo */
    public static l3.a_2 l(float x, float y, float duration, i3.e_2 interpolation) {
        return moveTo(x, y, Align.bottom | Align.left, duration, interpolation);
    }

    /** moveBy */
    public static l3.a_2 j(float dx, float dy, float duration, i3.e_2 interpolation) {
        // Sets the position from where the actor stood at the first step plus a share of the
        // offset, so a move made alongside is undone: from (10, 20), moving by (30, 0) over 1
        // second sets x to 25 at 0.5 seconds even if something else moved it to 50 meanwhile.
        // libGDX's moveBy adds only each step's change instead.
        return tween(duration, interpolation, true, new float[] {dx, dy},
                a -> new float[] {a.getX(), a.getY()}, (a, v) -> a.setPosition(v[0], v[1]));
    }

    /** rotateTo */
    public static l3.a_2 r(float degrees, float duration) {
        return rotate(false, degrees, duration, null);
    }

    private static l3.a_2 rotate(boolean relative, float degrees, float duration, i3.e_2 interpolation) {
        return tween(duration, interpolation, relative, new float[] {degrees},
                a -> new float[] {a.getRotation()}, (a, v) -> a.setRotation(v[0]));
    }

    public static l3.a_2 rotateBy(float degrees, float duration, Interpolation interpolation) {
        // Likewise the rotation comes from the value at the first step, where libGDX's rotateBy
        // adds each step's change.
        return rotate(true, degrees, duration, interpolation);
    }

    /** scaleTo */
    public static l3.a_2 v(float x, float y, float duration) {
        return tween(duration, null, false, new float[] {x, y},
                a -> new float[] {a.getScaleX(), a.getScaleY()}, (a, s) -> a.setScale(s[0], s[1]));
    }

    /** sizeTo */
    public static l3.a_2 z(float width, float height, float duration) {
        return tween(duration, null, false, new float[] {width, height},
                a -> new float[] {a.getWidth(), a.getHeight()}, (a, s) -> a.setSize(s[0], s[1]));
    }

    public static l3.a_2 alpha(float alpha, float duration) {
        return tween(duration, null, false, new float[] {alpha},
                a -> new float[] {a.getColor().d}, (a, v) -> a.getColor().d = v[0]);
    }

    /** alpha, at once */
    public static l3.a_2 b(float alpha) {
        return alpha(alpha, 0);
    }

    /** fadeIn */
    public static l3.a_2 g(float duration) {
        return alpha(1, duration);
    }

    /** fadeOut */
    public static l3.a_2 h(float duration) {
        return alpha(0, duration);
    }

    /** delay */
    public static l3.a_2 e(float duration) {
        return tween(duration, null, false, new float[0], a -> new float[0], (a, v) -> { });
    }

    /** delay, then the action */
    public static l3.a_2 f(float duration, l3.a_2 action) {
        return x(e(duration), action);
    }

    /** run */
    public static l3.a_2 t(Runnable runnable) {
        return new l3.a_2() {
            @Override
            public boolean a(float delta) {
                runnable.run();
                return true;
            }
        };
    }

    private static l3.a_2 join(ParallelAction join, l3.a_2... actions) {
        for (l3.a_2 action : actions) join.addAction(action);
        return join;
    }

    /** parallel */
    public static l3.a_2 o(l3.a_2 a, l3.a_2 b) {
        return join(new ParallelAction(), a, b);
    }

    /** sequence */
    public static l3.a_2 x(l3.a_2 a, l3.a_2 b) {
        return join(new SequenceAction(), a, b);
    }

    /** sequence */
    public static l3.a_2 y(l3.a_2 a, l3.a_2 b, l3.a_2 c) {
        return join(new SequenceAction(), a, b, c);
    }
}
