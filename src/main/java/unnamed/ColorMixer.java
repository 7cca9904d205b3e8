package unnamed;

import android.graphics.Color;

/**
 * Colour arithmetic for tinted backgrounds.
 */
public final class ColorMixer {
    private ColorMixer() {
    }

    /**
     * The colour seen when {@code overlay} (with its alpha) is painted over an opaque
     * {@code base}; the result is opaque. E.g. black at alpha 77 darkens by about 30%.
     */
    public static int overlay(int base, int overlay) {
        float a = Color.alpha(overlay) / 255f;
        int r = Math.round(Color.red(overlay) * a + Color.red(base) * (1f - a));
        int g = Math.round(Color.green(overlay) * a + Color.green(base) * (1f - a));
        int b = Math.round(Color.blue(overlay) * a + Color.blue(base) * (1f - a));
        return Color.rgb(r, g, b);
    }
}
