package unnamed;

/**
 * The corner the main menu grows from: the standard menu opens from the bottom toolbar, the light
 * one from the top toolbar; the corner is mirrored for right-to-left layouts.
 */
public final class PopupOrigin {
    public static final int STANDARD = AnchorCorner.BOTTOM_RIGHT;
    public static final int STANDARD_RTL = AnchorCorner.BOTTOM_LEFT;
    public static final int LIGHT = AnchorCorner.TOP_RIGHT;
    public static final int LIGHT_RTL = AnchorCorner.TOP_LEFT;

    private PopupOrigin() {
    }
}
