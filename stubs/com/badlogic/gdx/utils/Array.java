// Stands in for libGDX's com.badlogic.gdx.utils.Array; the work is done in p3.a_2.
package com.badlogic.gdx.utils;

public class Array<T> extends p3.a_2<T> {
}
