package unnamed;

/**
 * The browser activity's hold on page navigation while its session runs. The session restore code
 * pauses the controller when the activity pauses and, on the next start, resumes it and refreshes
 * the shown tab, so the page that was left is brought up to date.
 */
public final class NavigationHelper {
    /** Paused until the session first starts. */
    public boolean paused = true;
    public final Controller controller;

    /** Pauses and resumes the navigation of the tabs that the tab manager holds. */
    public static final class Controller {
        final TabManager2 tabManager;
        boolean running;

        Controller(TabManager2 tabManager) {
            this.tabManager = tabManager;
        }

        public final void pause() {
            running = false;
        }

        public final void resume() {
            running = true;
        }
    }

    public NavigationHelper() {
        this.controller = new Controller(AppContext.getTabManager());
    }

    /** Reloads the current tab when a load of it was under way across the pause. */
    public final void refresh() {
        Tab tab = controller.tabManager.currentTab();
        if (tab != null && controller.running && tab.isLoading()) {
            tab.reload();
        }
    }
}
