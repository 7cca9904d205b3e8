package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Colour arithmetic for theme colours: alpha, overlays, and the pressed shade of a button.
 */
public final class ColorTools {
    private ColorTools() {
    }

    /**
     * The colour with its alpha replaced (0 transparent to 255 opaque).
     */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | ((alpha & 0xff) << 24);
    }

    /**
     * The colour seen when the translucent overlay is drawn over the opaque base.
     */
    public static int overlay(int base, int overlay) {
        return ColorUtils.compositeColors(overlay, base);
    }

    /**
     * A translucent shade for the pressed state: dark over light colours, light over dark ones.
     */
    public static int pressedOverlayColor(Context context, int color) {
        boolean light = ColorUtils.calculateLuminance(color | 0xff000000) > 0.5;
        return light ? Color.argb(41, 0, 0, 0) : Color.argb(51, 255, 255, 255);
    }

    /**
     * Tints the view's background with the colour.
     */
    public static void applyButtonTint(View view, int color) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
    }
}
