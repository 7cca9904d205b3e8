package unnamed;

import android.content.res.ColorStateList;

/**
 * Colour state lists made in code: a colour for the disabled state, or a highlight colour for a
 * pressed, selected or activated control.
 */
public final class ColorStateLists {
    private static final int[][] HIGHLIGHT_STATES = {
            {android.R.attr.state_pressed},
            {android.R.attr.state_selected},
            {android.R.attr.state_activated},
            {}
    };

    private ColorStateLists() {
    }

    /** The colour, and the disabled colour while the control is disabled. */
    public static ColorStateList create(int color, int disabledColor) {
        return new ColorStateList(new int[][] {{-android.R.attr.state_enabled}, {}},
                new int[] {disabledColor, color});
    }

    /** The normal colour, and the highlight colour while pressed, selected or activated. */
    public static ColorStateList createTintList(int normalColor, int highlightColor) {
        return new ColorStateList(HIGHLIGHT_STATES,
                new int[] {highlightColor, highlightColor, highlightColor, normalColor});
    }

    /** Like createTintList, for text, with the highlight colour given first. */
    public static ColorStateList createTextColorList(int highlightColor, int normalColor) {
        return createTintList(normalColor, highlightColor);
    }
}
