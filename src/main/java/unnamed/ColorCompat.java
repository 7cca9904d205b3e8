package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;

/**
 * Resource access that works on every platform level: the support library's ContextCompat plus
 * the text colour and tinted drawable look-ups the views use.
 */
public class ColorCompat extends ContextCompat {

    protected ColorCompat() {
    }

    /**
     * The colour state list of a text colour resource.
     */
    public static ColorStateList getTextColor(Context context, int id) {
        return AppCompatResources.getColorStateList(context, id);
    }

    /**
     * A drawable resource (vector or bitmap) loaded through the app-compat loader, which applies
     * the theme's tint.
     */
    public static Drawable getTintedDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }

    /**
     * A mutable copy of the drawable wrapped for tinting, so a tint set on it stays on this copy.
     */
    public static Drawable tintDrawable(Context context, int id) {
        Drawable drawable = getTintedDrawable(context, id);
        return drawable == null ? null : DrawableCompat.wrap(drawable.mutate());
    }
}
