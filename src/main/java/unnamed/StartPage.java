package unnamed;

/**
 * The start page of the activity: its saved state (resumed and paused with the app) and the
 * controller of its pager of feed pages.
 */
public final class StartPage {
    public final PageState pageState;
    public StartPageController controller;

    public StartPage(PageState pageState) {
        this.pageState = pageState;
    }
}
