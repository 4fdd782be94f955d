/*
 * Wraps a ParticleEffect in an actor so it runs with the stage: j passes delta to super.j and then
 * to the effect, and draw moves the effect to the actor's position before drawing it.
 */
package app.effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

/** An actor that runs and draws a particle effect at its position. */
public class VictoryEffect extends l3.b_2 {
    public final ParticleEffect effect;

    public VictoryEffect(ParticleEffect effect) {
        this.effect = effect;
    }

    public ParticleEffect getEffect() {
        return effect;
    }

    @Override
    public void j(float delta) {
        super.j(delta);
        effect.update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The position is set on every draw, so the effect follows the actor when it moves.
        effect.setPosition(getX(), getY());
        effect.draw(batch);
    }
}
