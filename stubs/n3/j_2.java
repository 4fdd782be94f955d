// Stands in for libGDX's ScrollPane (com.badlogic.gdx.scenes.scene2d.ui.ScrollPane) under its obfuscated name: shows its widget from the top.
package n3;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class j_2 extends Group {
    private final Actor widget;
    private boolean disabledX, disabledY;

    public j_2(Actor widget) {
        this.widget = widget;
        addActor(widget);
    }

    /** setScrollingDisabled */
    public void v1(boolean x, boolean y) {
        disabledX = x;
        disabledY = y;
        sizeChanged();
    }

    /** The widget spans the pane along an axis that does not scroll, and is at least as big as the pane. */
    @Override
    protected void sizeChanged() {
        if (widget == null) return;
        float w = widget instanceof o_2 ? ((o_2) widget).getPrefWidth() : widget.getWidth();
        float h = widget instanceof o_2 ? ((o_2) widget).getPrefHeight() : widget.getHeight();
        widget.setSize(disabledX ? J() : Math.max(J(), w), disabledY ? z() : Math.max(z(), h));
        // Pins the widget's top to the pane's top; nothing scrolls or clips it, unlike libGDX's
        // ScrollPane.
        widget.setPosition(0, z() - widget.getHeight());
    }
}
