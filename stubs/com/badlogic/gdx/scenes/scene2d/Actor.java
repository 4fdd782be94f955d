// Stands in for libGDX's com.badlogic.gdx.scenes.scene2d.Actor: geometry, colour, listeners and actions; draws nothing.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import i3.l_2;
import p3.a_2;

public class Actor {
    private float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
    private boolean visible = true;
    private Touchable touchable = Touchable.enabled;
    private final Color color = new Color(1, 1, 1, 1);
    private final a_2<EventListener> listeners = new a_2<>();
    private final a_2<l3.a_2> actions = new a_2<>();
    l3.e_2 parent;
    Stage stage;

    public void act(float delta) {
        for (l3.a_2 action : copy(actions)) {
            if (actions.t(action, true) && action.a(delta)) removeAction(action);
        }
    }

    private static <T> a_2<T> copy(a_2<T> items) {
        a_2<T> copy = new a_2<>();
        copy.d(items);
        return copy;
    }

    public void draw(Batch batch, float parentAlpha) {
    }

    public Stage getStage() {
        Actor top = this;
        while (top.parent != null) top = top.parent;
        return top.stage;
    }

    public l3.e_2 getParent() {
        return parent;
    }

    public void setParent(l3.e_2 parent) {
        this.parent = parent;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getX(int align) {
        return x + ((align & Align.right) != 0 ? width : (align & Align.left) != 0 ? 0 : width / 2);
    }

    public float getY(int align) {
        return y + ((align & Align.top) != 0 ? height : (align & Align.bottom) != 0 ? 0 : height / 2);
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Places the point of the actor named by align at x, y. */
    public void setPosition(float x, float y, int align) {
        setPosition(x - (getX(align) - this.x), y - (getY(align) - this.y));
    }

    public void moveBy(float dx, float dy) {
        setPosition(x + dx, y + dy);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setWidth(float width) {
        setSize(width, height);
    }

    public void setHeight(float height) {
        setSize(width, height);
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        // sizeChanged runs on every call here; libGDX calls it only when the width or height
        // actually changes.
        sizeChanged();
    }

    protected void sizeChanged() {
    }

    public void setOrigin(int align) {
        originX = getX(align) - x;
        originY = getY(align) - y;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScale(float scale) {
        setScale(scale, scale);
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTouchable(Touchable touchable) {
        this.touchable = touchable;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(t2.b_2 color) {
        this.color.set(color);
    }

    public boolean addListener(EventListener listener) {
        if (listeners.t(listener, true)) return false;
        listeners.b(listener);
        return true;
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void addAction(l3.a_2 action) {
        action.setActor(this);
        actions.b(action);
    }

    public void removeAction(l3.a_2 action) {
        // The action keeps its actor here and in clearActions; libGDX sets the action's actor to
        // null in both.
        actions.C(action, true);
    }

    public void clearActions() {
        actions.clear();
    }

    /** Moves the actor to the given place among its siblings (drawn later means in front). */
    public boolean setZIndex(int index) {
        if (parent == null) return false;
        a_2<Actor> siblings = parent.getChildren();
        int current = siblings.v(this, true);
        // A negative index is clamped to 0 here; libGDX throws IllegalArgumentException for it.
        index = Math.max(0, Math.min(index, siblings.b - 1));
        if (current == index) return false;
        siblings.A(current);
        siblings.w(index, this);
        return true;
    }

    public void toFront() {
        setZIndex(Integer.MAX_VALUE);
    }

    public void toBack() {
        setZIndex(0);
    }

    /** Turns a point of this actor into its parent's coordinates (scale and rotation about the origin). */
    public l_2 localToParentCoordinates(l_2 p) {
        double r = Math.toRadians(rotation);
        float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
        float tx = (p.a - originX) * scaleX, ty = (p.b - originY) * scaleY;
        return p.b(tx * cos - ty * sin + originX + x, tx * sin + ty * cos + originY + y);
    }

    public l_2 parentToLocalCoordinates(l_2 p) {
        double r = Math.toRadians(-rotation);
        float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
        float tx = p.a - x - originX, ty = p.b - y - originY;
        return p.b((tx * cos - ty * sin) / scaleX + originX, (tx * sin + ty * cos) / scaleY + originY);
    }

    public l_2 localToStageCoordinates(l_2 p) {
        for (Actor a = this; a != null; a = a.parent) a.localToParentCoordinates(p);
        return p;
    }

    public l_2 stageToLocalCoordinates(l_2 p) {
        if (parent != null) parent.stageToLocalCoordinates(p);
        return parentToLocalCoordinates(p);
    }

    /** Sends the event to this actor's listeners, then to its ancestors' (as libGDX bubbles it). */
    public boolean fire(l3.f_2 event) {
        event.target = this;
        for (Actor a = this; a != null; a = a.parent) {
            event.listenerActor = a;
            for (EventListener listener : copy(a.listeners)) {
                if (listener.handle(event)) event.handled = true;
            }
        }
        // Returns whether any listener handled the event, with no capture pass and no way to stop
        // it. libGDX's fire first notifies capture listeners from the root down, stops on a
        // stopped event and returns whether the event was cancelled.
        return event.handled;
    }

    /**
     * Taps this actor (touch down then up at its centre), as a finger would; nothing happens when it
     * or an ancestor is hidden, or it is not touchable. This is how runs and tests press buttons.
     */
    public boolean click() {
        for (Actor a = this; a != null; a = a.parent) {
            if (!a.visible || a.touchable == Touchable.disabled || a == this && a.touchable != Touchable.enabled) return false;
        }
        fire(new InputEvent(InputEvent.Type.touchDown, width / 2, height / 2));
        return fire(new InputEvent(InputEvent.Type.touchUp, width / 2, height / 2));
    }
}
