// Stands in for libGDX's Actor under its obfuscated name (l3.b_2): each member forwards to the real-named one.
package l3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import i3.l_2;

public class b_2 extends Actor {
    /** act: overridable under this name; the engine's act(delta) comes here. */
    public void j(float delta) {
        super.act(delta);
    }

    @Override
    public void act(float delta) {
        j(delta);
    }

    public void o0(float x, float y, int align) { setPosition(x, y, align); }
    public void n0(float x, float y) { setPosition(x, y); }
    public float K() { return getX(); }
    public float M() { return getY(); }
    public float L(int align) { return getX(align); }
    public float N(int align) { return getY(align); }
    public float J() { return getWidth(); }
    public float z() { return getHeight(); }
    public void s0(float width, float height) { setSize(width, height); }
    public void w0(float width) { setWidth(width); }
    public void k0(float height) { setHeight(height); }
    public void x0(float x) { setX(x); }
    public void q0(float scale) { setScale(scale); }
    public void l0(int align) { setOrigin(align); }
    public void v0(boolean visible) { setVisible(visible); }
    public boolean T() { return isVisible(); }
    public void i0(t2.b_2 color) { setColor(color); }
    public Color x() { return getColor(); }
    public boolean m(EventListener listener) { return addListener(listener); }
    public void k(a_2 action) { addAction(action); }
    public void d0(a_2 action) { removeAction(action); }
    public void p() { clearActions(); }
    public void q() { clearListeners(); }
    public boolean y0(int index) { return setZIndex(index); }
    public void B0() { toBack(); }
    public void C0() { toFront(); }
    public l_2 X(l_2 local) { return localToStageCoordinates(local); }
    public l_2 A0(l_2 stage) { return stageToLocalCoordinates(stage); }
    public void Y(float dx, float dy) { moveBy(dx, dy); }
}
