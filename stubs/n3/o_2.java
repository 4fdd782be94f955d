// Stands in for libGDX's Table (com.badlogic.gdx.scenes.scene2d.ui.Table) under its obfuscated name: lays its cells out in rows.
package n3;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.utils.Align;
import p3.a_2;

public class o_2 extends Group {
    private final a_2<Cell> cells = new a_2<>();
    private final Cell defaults = new Cell(this, null, 0, null);
    private int row, align = Align.center;
    private boolean valid = true;

    /** add */
    public Cell a1(Actor actor) {
        Cell cell = new Cell(this, actor, row, defaults);
        cells.b(cell);
        addActor(actor);
        invalidate();
        return cell;
    }

    /** defaults */
    public Cell i1() {
        return defaults;
    }

    /** row: later cells go on a new row (once the current row has cells) */
    public void u1() {
        if (!cells.isEmpty() && cells.peek().row == row) row++;
    }

    /** align: where the cells sit within the table */
    public void d1(int align) {
        this.align = align;
        invalidate();
    }

    public void invalidate() {
        valid = false;
        // Lays out at once on every invalidate, where libGDX only marks the table and lays it out
        // when it is validated before drawing.
        layout();
    }

    @Override
    protected void sizeChanged() {
        invalidate();
    }

    @Override
    public void j(float delta) {
        if (!valid) layout();
        super.j(delta);
    }

    private float[] columns() {
        float[] widths = new float[cells.b];
        int column = 0;
        for (int i = 0; i < cells.b; i++) {
            Cell c = cells.get(i);
            column = i > 0 && cells.get(i - 1).row == c.row ? column + 1 : 0;
            widths[column] = Math.max(widths[column], c.prefWidth() + c.padLeft + c.padRight);
        }
        return widths;
    }

    private float[] rows() {
        float[] heights = new float[row + 1];
        for (Cell c : cells) heights[c.row] = Math.max(heights[c.row], c.prefHeight() + c.padTop + c.padBottom);
        return heights;
    }

    private static float sum(float[] values) {
        float sum = 0;
        for (float v : values) sum += v;
        return sum;
    }

    public float getPrefWidth() {
        return sum(columns());
    }

    public float getPrefHeight() {
        return sum(rows());
    }

    /** Sizes and places every cell's actor; expanded cells share the room the table has over its content. */
    public void layout() {
        float[] widths = columns(), heights = rows();
        float contentW = sum(widths), contentH = sum(heights);
        spread(widths, J() - contentW, true);
        spread(heights, z() - contentH, false);
        contentW = sum(widths);
        contentH = sum(heights);
        float left = (align & Align.left) != 0 ? 0 : (align & Align.right) != 0 ? J() - contentW : (J() - contentW) / 2;
        float top = (align & Align.top) != 0 ? z() : (align & Align.bottom) != 0 ? contentH : (z() + contentH) / 2;
        float x = left, y = top;
        for (int i = 0, column = 0; i < cells.b; i++) {
            Cell c = cells.get(i);
            if (i > 0 && cells.get(i - 1).row != c.row) {
                y -= heights[cells.get(i - 1).row];
                x = left;
                column = 0;
            } else if (i > 0) {
                column++;
            }
            float boxW = widths[column] - c.padLeft - c.padRight, boxH = heights[c.row] - c.padTop - c.padBottom;
            float w = c.fill ? boxW : Math.min(c.prefWidth(), boxW), h = c.fill ? boxH : Math.min(c.prefHeight(), boxH);
            c.actor.setSize(w, h);
            c.actor.setPosition(x + c.padLeft + (boxW - w) / 2, y - c.padTop - boxH + (boxH - h) / 2);
            x += widths[column];
        }
        valid = true;
    }

    private void spread(float[] sizes, float extra, boolean columns) {
        if (extra <= 0) return;
        boolean[] expanded = new boolean[sizes.length];
        int count = 0;
        for (int i = 0, column = 0; i < cells.b; i++) {
            Cell c = cells.get(i);
            column = i > 0 && cells.get(i - 1).row == c.row ? column + 1 : 0;
            int at = columns ? column : c.row;
            if (c.expand && !expanded[at]) {
                expanded[at] = true;
                count++;
            }
        }
        for (int i = 0; i < sizes.length; i++) if (expanded[i]) sizes[i] += extra / count;
    }
}
