/*
 * Derives a normal and a selected row background from the row's existing background. A state list
 * stays as the normal one and a plain accent color is the selected one; a ripple gets a second
 * copy whose first layer is recolored to the accent; any other drawable serves as both.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

final class BackgroundDrawables {
    final Drawable normalDrawable;
    final Drawable selectedDrawable;

    public BackgroundDrawables(Drawable baseDrawable) {
        int accentColor = ThemeColors.getAccentColorAlpha();
        if (baseDrawable instanceof StateListDrawable) {
            normalDrawable = baseDrawable;
            selectedDrawable = new ColorDrawable(accentColor);
        } else if (RippleUtils.isRipple(baseDrawable)) {
            normalDrawable = baseDrawable;
            // newDrawable gives a separate instance, and mutate() on its first layer keeps the
            // recolor away from the normal drawable.
            selectedDrawable = baseDrawable.getConstantState().newDrawable();
            Drawable drawable = ((LayerDrawable) selectedDrawable).getDrawable(0).mutate();
            if (drawable instanceof ColorDrawable) {
                ((ColorDrawable) drawable).setColor(accentColor);
            }
        } else {
            normalDrawable = baseDrawable;
            selectedDrawable = baseDrawable;
        }
    }
}
