// Stands in for libGDX's com.badlogic.gdx.scenes.scene2d.actions.Actions; the factories live in m3.a_2.
package com.badlogic.gdx.scenes.scene2d.actions;

public class Actions extends m3.a_2 {
    public static l3.a_2 sequence(l3.a_2 a, l3.a_2 b) {
        return x(a, b);
    }

    public static l3.a_2 run(Runnable runnable) {
        return t(runnable);
    }
}
