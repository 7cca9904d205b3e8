package unnamed;

/**
 * When a row of the menu is shown: on every screen, or only on wide (sw58dp) screens.
 */
public final class ItemVisibility {
    public static final int ALWAYS = 1;
    public static final int WIDE_ONLY = 2;

    private ItemVisibility() {
    }
}
