/*
 * Shared animation evaluator for RevealInfo, blending centre and radius by the animation fraction.
 */
package unnamed;

import android.animation.TypeEvaluator;

/**
 * Interpolates {@link RevealInfo} values, reusing a single result instance.
 */
public final class ColorEvaluator implements TypeEvaluator
{
    public static final TypeEvaluator<RevealInfo> EVALUATOR = new ColorEvaluator();

    /**
     * Each evaluate call overwrites and returns this one object, so a value kept past the next
     * call changes with it; since EVALUATOR is static, all its users share it.
     */
    private final RevealInfo result = new RevealInfo();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue)
    {
        RevealInfo start = (RevealInfo) startValue,
                end = (RevealInfo) endValue;
        result.set(Geometry.lerp(start.centerX, end.centerX, fraction),
                Geometry.lerp(start.centerY, end.centerY, fraction),
                Geometry.lerp(start.radius, end.radius, fraction));
        return result;
    }
}
