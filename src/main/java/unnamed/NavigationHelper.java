package unnamed;

/**
 * The browser activity's hold on page navigation while its session runs. The session restore code
 * pauses the controller when the activity pauses and, on the next start, resumes it and refreshes
 * the shown tab, so a page whose load the pause cut short is loaded again.
 */
public final class NavigationHelper {
    /** Paused until the session first starts. */
    public boolean paused = true;
    public final Controller controller;

    /** Notes, at the pause, the tab that was loading; resume clears the pause. */
    public static final class Controller {
        final TabManager2 tabManager;
        boolean running;
        /** The current tab when it was still loading at the pause, or null. */
        Tab interruptedTab;

        Controller(TabManager2 tabManager) {
            this.tabManager = tabManager;
        }

        public final void pause() {
            running = false;
            Tab tab = tabManager.currentTab();
            interruptedTab = tab != null && tab.isLoading() ? tab : null;
        }

        public final void resume() {
            running = true;
        }
    }

    public NavigationHelper() {
        this.controller = new Controller(AppContext.getTabManager());
    }

    /** Reloads the current tab when its load was under way at the pause and has stopped since. */
    public final void refresh() {
        Tab tab = controller.tabManager.currentTab();
        Tab interrupted = controller.interruptedTab;
        controller.interruptedTab = null;
        if (controller.running && tab != null && tab == interrupted && !tab.isLoading()) {
            tab.reload();
        }
    }
}
