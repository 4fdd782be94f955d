// Stands in for libGDX's com.badlogic.gdx.scenes.scene2d.actions.SequenceAction: its actions run one after another.
package com.badlogic.gdx.scenes.scene2d.actions;

public class SequenceAction extends ParallelAction {
    private int index;

    @Override
    public boolean a(float delta) {
        if (index < actions.b && actions.get(index).a(delta)) index++;
        return index >= actions.b;
    }
}
