// Stands in for libGDX's com.badlogic.gdx.math.Interpolation; the curves live in i3.e_2.
package com.badlogic.gdx.math;

public abstract class Interpolation extends i3.e_2 {
}
