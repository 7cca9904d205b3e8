/*
 * Provides one shared TypeEvaluator that blends two packed ARGB integers, converting each color
 * channel to linear light before mixing and back again afterwards.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class GammaColorEvaluator implements TypeEvaluator {
  private static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

  public static GammaColorEvaluator getInstance() {
    return INSTANCE;
  }

  // Interpolates the color channels in linear space (gamma 2.2), alpha linearly.
  @Override
  public final Object evaluate(float progress, Object startValue, Object endValue) {
    // Both values must be non-null Integers; anything else fails here at the cast or the unboxing.
    int start = (Integer) startValue;
    int end = (Integer) endValue;
    float startAlpha = (start >>> 24) / 255f;
    float startRed = (float) Math.pow(((start >> 16) & 0xff) / 255f, 2.2);
    float startGreen = (float) Math.pow(((start >> 8) & 0xff) / 255f, 2.2);
    float startBlue = (float) Math.pow((start & 0xff) / 255f, 2.2);
    float endRed = (float) Math.pow(((end >> 16) & 0xff) / 255f, 2.2);
    float endGreen = (float) Math.pow(((end >> 8) & 0xff) / 255f, 2.2);
    float endBlue = (float) Math.pow((end & 0xff) / 255f, 2.2);
    // 0.4545… is 1/2.2, which undoes the 2.2 power. Example: black to white at progress 0.5 gives
    // a linear value of 0.5, and 0.5^(1/2.2) × 255 ≈ 186, not 128.
    float renderedRed = (float) Math.pow(startRed + (endRed - startRed) * progress, 0.45454545454545453) * 255f;
    float renderedGreen = (float) Math.pow(startGreen + (endGreen - startGreen) * progress, 0.45454545454545453) * 255f;
    float renderedBlue = (float) Math.pow(startBlue + (endBlue - startBlue) * progress, 0.45454545454545453) * 255f;
    float endAlpha = (end >>> 24) / 255f;
    int alphaInt = Math.round((startAlpha + (endAlpha - startAlpha) * progress) * 255f);
    // Each channel stays within 0–255 while progress is between 0 and 1, so the shifted bytes do
    // not overlap.
    return ((Math.round(renderedRed) << 16) |
            (Math.round(renderedGreen) << 8)) |
            ((Math.round(renderedBlue)) | (alphaInt << 24));
  }
}
