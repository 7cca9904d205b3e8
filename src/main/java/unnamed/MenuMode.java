package unnamed;

/**
 * The item set of the main menu for an app layout (the value of SettingsManager.getAppLayout()):
 * the phone layout shows the STANDARD menu, the tablet layout, whose toolbar already holds the
 * page buttons, the LIGHT one.
 */
public final class MenuMode {
    public static final int STANDARD = AppLayout.PHONE;
    public static final int LIGHT = AppLayout.TABLET;

    private MenuMode() {
    }

    public static int[] getValues() {
        return AppLayout.values();
    }
}
