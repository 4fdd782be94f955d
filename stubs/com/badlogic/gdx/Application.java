// Stands in for libGDX's com.badlogic.gdx.Application.
package com.badlogic.gdx;

public interface Application {
    void log(String tag, String message);

    void exit();

    /** exit */
    default void e() {
        exit();
    }

    l2.p_2 getPreferences(String name);
}
