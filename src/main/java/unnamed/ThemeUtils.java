/*
 * Resolves colours and the disabled alpha from a context's theme, and builds ColorStateLists from
 * the shared state sets. A ColorStateList picks the first entry whose state set matches the view's
 * state, and the empty set matches every state. Each builder therefore lists the specific states
 * first and the normal colour last.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.util.TypedValue;

public final class ThemeUtils {
    /**
     * One TypedValue per thread, reused across getDisabledAlpha calls.
     */
    private static final ThreadLocal<TypedValue> tempTypedValue = new ThreadLocal();
    /**
     * A negative attribute matches when that state is absent, so this set means not enabled.
     */
    static final int[] disabledStateSet = new int[]{-android.R.attr.state_enabled};
    static final int[] focusedStateSet = new int[]{android.R.attr.state_focused};
    static final int[] activatedStateSet = new int[]{android.R.attr.state_activated};
    static final int[] pressedStateSet = new int[]{android.R.attr.state_pressed};
    static final int[] checkedStateSet = new int[]{android.R.attr.state_checked};
    static final int[] selectedStateSet = new int[]{android.R.attr.state_selected};
    static final int[] unpressedUnfocusedSet = new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused};
    static final int[] emptyStateSet = new int[0];
    /**
     * Single-element attribute array that getThemeAttrColor and getThemeAttrColorStateList
     * overwrite on every call.
     */
    private static final int[] attrHolder = new int[1];

    public static float getDisabledAlpha(Context context) {
        TypedValue value = tempTypedValue.get();
        if (value == null) {
            value = new TypedValue();
            tempTypedValue.set(value);
        }
        // References are resolved too, so a theme entry that points at another resource yields the
        // final float.
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
        return value.getFloat();
    }

    public static int getThemeAttrColor(Context context, int attr) {
        int[] attrs = attrHolder;
        attrs[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, attrs);
        try {
            // An attribute the theme does not set yields 0, which is fully transparent black.
            int color = a.getColor(0, 0);
            return color;
        } finally {
            // Recycled in finally, so the array is released even when reading the colour throws.
            a.recycle();
        }
    }

    /** Tints the view's background with the theme's accent colour. */
    public static void tintView(android.view.View view) {
        android.support.v4.view.ViewCompat.setBackgroundTintList(view,
                ColorStateList.valueOf(getThemeAttrColor(view.getContext(), android.R.attr.colorAccent)));
    }

    static int getThemeAttrColorWithAlpha(Context context, int attr, float alpha) {
        int color = getThemeAttrColor(context, attr);
        // Scales the existing alpha rather than replacing it: alpha 255 with factor 0.3 gives
        // round(76.5) = 77.
        return ColorUtils.setAlphaComponent(color, Math.round(((float) Color.alpha(color)) * alpha));
    }

    public static ColorStateList createDisabledColorStateList(int normalColor, int disabledColor) {
        int[][] states = new int[2][];
        int[] colors = new int[2];
        states[0] = disabledStateSet;
        colors[0] = disabledColor;
        states[1] = emptyStateSet;
        colors[1] = normalColor;
        return new ColorStateList(states, colors);
    }

    public static ColorStateList createTouchedColorStateList(int normalColor, int touchedColor) {
        int[][] states = new int[3][];
        int[] colors = new int[3];
        states[0] = focusedStateSet;
        colors[0] = touchedColor;
        states[1] = pressedStateSet;
        colors[1] = touchedColor;
        states[2] = emptyStateSet;
        colors[2] = normalColor;
        return new ColorStateList(states, colors);
    }

    public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
        int[] attrs = attrHolder;
        attrs[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, attrs);

        ColorStateList list;
        try {
            // Null when the attribute is not set.
            list = a.getColorStateList(0);
        } finally {
            a.recycle();
        }
        return list;
    }

    public static int getDisabledThemeAttrColor(Context context, int attr) {
        ColorStateList csl = getThemeAttrColorStateList(context, attr);

        int color;
        // A stateful theme list supplies its own disabled colour, falling back to its default; a
        // plain colour is dimmed by the theme's disabledAlpha instead.
        if (csl != null && csl.isStateful()) {
            color = csl.getColorForState(disabledStateSet, csl.getDefaultColor());
        } else {
            color = getThemeAttrColorWithAlpha(context, attr, getDisabledAlpha(context));
        }

        return color;
    }

    public static ColorStateList createSelectedColorStateList(int normalColor, int selectedColor) {
        int[][] states = new int[2][];
        int[] colors = new int[2];
        states[0] = selectedStateSet;
        colors[0] = selectedColor;
        states[1] = emptyStateSet;
        colors[1] = normalColor;
        return new ColorStateList(states, colors);
    }
}
