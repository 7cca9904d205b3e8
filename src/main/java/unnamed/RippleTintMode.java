package unnamed;

/**
 * The theme attribute that tints a button's ripple, picked by the brightness of the backdrop it
 * covers: the theme's dark press highlight over a light backdrop, its inverse foreground over a
 * dark one.
 */
public final class RippleTintMode {
    public static final int LIGHT = android.R.attr.colorControlHighlight;
    public static final int DARK = android.R.attr.colorForegroundInverse;

    private RippleTintMode() {
    }
}
