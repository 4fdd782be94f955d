// Stands in for libGDX's Interpolation (com.badlogic.gdx.math.Interpolation) under its obfuscated name.
package i3;

import com.badlogic.gdx.math.Interpolation;
import java.util.function.DoubleUnaryOperator;

/**
 * Only apply(progress); libGDX's Interpolation also has apply(start, end, progress).
 */
public abstract class e_2 {
    /** Decelerating (cubic out). */
    public static final Interpolation e = of(p -> 1 - Math.pow(1 - p, 3));
    /** Accelerating (square in). */
    public static final Interpolation f = of(p -> p * p);
    /** Decelerating (square out). */
    public static final Interpolation g = of(p -> 1 - (1 - p) * (1 - p));
    /** Smooth start and end. */
    public static final Interpolation h = of(p -> p * p * (3 - 2 * p));

    /** Maps progress 0..1 to the eased progress. */
    public abstract float apply(float progress);

    static Interpolation of(DoubleUnaryOperator curve) {
        return new Interpolation() {
            @Override
            public float apply(float progress) {
                return (float) curve.applyAsDouble(progress);
            }
        };
    }
}
