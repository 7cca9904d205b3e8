package unnamed;

/**
 * What the main menu's rows ask of the browser activity: settings, exit and a reload of the page.
 */
public final class MainMenuListener implements StateCallbacks {
    private final BrowserActivity activity;

    public MainMenuListener(BrowserActivity activity) {
        this.activity = activity;
    }

    /** The exit row. */
    @Override
    public final void onPause2() {
        activity.closeMenu();
        BrowserActivity.exitApp(activity);
    }

    /** The reload row of the light menu. */
    @Override
    public final void onStart2() {
        activity.closeMenu();
        Tab tab = activity.tabManager.getActiveTab();
        if (tab != null) {
            tab.reload();
        }
    }

    /** The settings row. */
    @Override
    public final void onWake() {
        activity.closeMenu();
        activity.openSettings();
    }
}
