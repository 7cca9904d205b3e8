package unnamed;

/**
 * The mark on the main menu button of the navigation bar: it shows while the fullscreen setting
 * is on (the navigation presenter's settings listener refreshes it when the setting changes).
 */
public final class MenuBadge {
    private MenuBadge() {
    }

    public static boolean shouldShow() {
        return AppInitializer.getSettings().getFullscreen() == FullscreenMode.ON;
    }
}
