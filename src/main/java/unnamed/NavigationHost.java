package unnamed;

/**
 * Where tabs are shown (the browser fragment): it makes the page views of a tab in the chosen
 * engine, picks page modes for urls, opens and shows tabs, and shows what a tab asks for (dialogs,
 * sheets, popups, the file chooser, the error page) over them.
 */
public interface NavigationHost {
    PageMode getDefaultPageMode();

    PageMode adjustPageMode(String oldUrl, String nextUrl, PageMode updated);

    PageMode choosePageMode(String oldUrl, String nextUrl, OpenSource source);

    TabContentView createEngine(PageMode type, BrowsingMode tabMode);

    PageFactory getPageFactory(android.net.Uri uri);

    Tab openTab(BrowsingMode mode, Tab opener, boolean foreground, String url, OpenSource source, String referrer);

    void attachPage(Page page);

    /** Captures the error page while it slides out; the callback gets null when none is shown. */
    boolean hideErrorPage(ResultListener2 callback);

    boolean showContextMenu(TabImpl tab, ContextMenuTarget menu);

    void registerOpener(Tab tab, Tab next, boolean isNextObserver);

    void showPopup(TabImpl tab, Titled popup);

    void showDialog(Tab tab, DialogRequest2 request, boolean global);

    void showSheet(Tab tab, SheetHolder sheet);

    void rememberPageMode(String url, PageMode mode);

    void showGlobalDialog(DialogRequest2 request);

    void setFlagEnabled(boolean enabled);

    void showFileChooser(String[] acceptTypes, boolean capture, FileSelectionListener done);

    void closeTab(Tab tab);

    BrowsingMode getBrowsingMode();

    void dismissPopup();

    PageFactory getDefaultPageFactory();

    int getContentWidth();

    int getContentHeight();

    void showErrorPage();

    void dismissErrorPage();

    void showTab(Tab tab);

    /** The visible tab was paused (resumed): what shows it pauses (resumes) too. */
    void onTabPaused();

    void onTabResumed();

    /** The tab replaced its view with another (of another page mode). */
    void onViewReplaced(TabImpl tab);

    /** Takes a tab's permission request out of the queue of dialogs, or off the screen. */
    void dismissPermissionRequest(PermissionDialogRequest request);

    /** Opens a tab that the opener's page made (a new window) next to the opener. */
    void openTab(Tab opener, Tab tab, boolean foreground);

    /** A request of the tab's page to hand something to another app (a download): false when the host leaves it to the page's engine. */
    default boolean handleExternalRequest(TabImpl tab, ExternalRequest request) {
        return false;
    }

    /** What the tab shows changed (its view or its state): the chrome over it is updated. */
    void updateUi();
}
