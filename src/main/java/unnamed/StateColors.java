package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;

/**
 * The colours of a theme attribute (a colour or a colour state list) in the app's current theme.
 */
public final class StateColors {
    private StateColors() {
    }

    /** The colours of the attribute; transparent when the theme does not define it. */
    public static ColorStateList getStateColor(int attr) {
        Context context = AppContext.getContext();
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return ColorStateList.valueOf(0);
        }
        if (value.resourceId != 0) {
            ColorStateList colors = ColorCompat.getColorStateList(context, value.resourceId);
            if (colors != null) {
                return colors;
            }
        }
        return ColorStateList.valueOf(value.data);
    }
}
