// Stands in for libGDX's com.badlogic.gdx.scenes.scene2d.Group; the children are kept in l3.e_2.
package com.badlogic.gdx.scenes.scene2d;

public class Group extends l3.e_2 {
}
