package unnamed;

/**
 * Posted when a tab's page has a new title, with the page's URL.
 */
public class PageTitleEvent extends TabEvent {
    public final String url;
    public final String title;

    public PageTitleEvent(Tab tab, String url, String title) {
        super(tab);
        this.url = url;
        this.title = title;
    }
}
