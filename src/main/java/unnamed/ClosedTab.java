/*
 * Immutable title and URL of one closed tab, as kept by ClosedTabsStore.
 */
package unnamed;

public final class ClosedTab {

    public final String title;
    public final String url;

    public ClosedTab(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
