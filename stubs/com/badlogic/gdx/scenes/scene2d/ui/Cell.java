// Stands in for libGDX's com.badlogic.gdx.scenes.scene2d.ui.Cell: one table slot's size, padding, expand and fill.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Cell {
    public final n3.o_2 table;
    public final Actor actor;
    public final int row;
    public final float baseWidth, baseHeight;
    public float width = Float.NaN, height = Float.NaN, padTop, padLeft, padBottom, padRight;
    public boolean expand, fill;

    public Cell(n3.o_2 table, Actor actor, int row, Cell defaults) {
        this.table = table;
        this.actor = actor;
        this.row = row;
        // The size is read once, when the cell is made; libGDX reads a plain actor's width and
        // height at each layout.
        baseWidth = actor == null ? 0 : actor.getWidth();
        baseHeight = actor == null ? 0 : actor.getHeight();
        if (defaults != null) {
            width = defaults.width;
            height = defaults.height;
            i(defaults.padTop, defaults.padLeft, defaults.padBottom, defaults.padRight);
            expand = defaults.expand;
            fill = defaults.fill;
        }
    }

    private Cell changed() {
        table.invalidate();
        return this;
    }

    /** width */
    public Cell o(float width) {
        this.width = width;
        return changed();
    }

    /** height */
    public Cell e(float height) {
        this.height = height;
        return changed();
    }

    /** pad on every side */
    public Cell h(float pad) {
        return i(pad, pad, pad, pad);
    }

    /** pad top, left, bottom, right */
    public Cell i(float top, float left, float bottom, float right) {
        padTop = top;
        padLeft = left;
        padBottom = bottom;
        padRight = right;
        return changed();
    }

    /** expand */
    public Cell c() {
        expand = true;
        return changed();
    }

    /** fill */
    public Cell d() {
        fill = true;
        return changed();
    }

    /** The actor's width before padding: the one set on the cell, else the actor's preferred one. */
    public float prefWidth() {
        if (!Float.isNaN(width)) return width;
        if (actor instanceof n3.g_2) return ((n3.g_2) actor).getPrefWidth();
        if (actor instanceof n3.o_2) return ((n3.o_2) actor).getPrefWidth();
        return baseWidth;
    }

    public float prefHeight() {
        if (!Float.isNaN(height)) return height;
        if (actor instanceof n3.g_2) return ((n3.g_2) actor).getPrefHeight();
        if (actor instanceof n3.o_2) return ((n3.o_2) actor).getPrefHeight();
        return baseHeight;
    }
}
