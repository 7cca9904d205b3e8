package unnamed;

/**
 * A request to the browser to open a URL: set its fields, chain the with/set calls, and post what
 * build() returns on the EventBus; the browser activity opens it in the active tab or a new one.
 */
public class BrowserRequest {
    public String url;
    /** The URL as first given, where the loaded URL differs from it. */
    public String originalUrl;
    public OpenSource source;
    /** Same as source; set by callers that name it so. Wins over source when both are set. */
    public OpenSource openSource;
    /** Where the request came from (an OpenSource or a screen's tag). */
    public Object origin;
    /** Which browsing mode a new tab opens in. */
    public DefaultMode mode = DefaultMode.DEFAULT;
    public boolean newTab;
    public boolean background;
    public boolean active;
    public Tab parentTab;
    public boolean injectStartpage;
    public long sessionId;
    public String sessionTag;
    public boolean flag;
    /** The page that referred to the URL. */
    public String referrer;
    /** Where set, a tab already showing this URL is reused instead of opening a new one. */
    public String matchUrl;
    /** Told, once the request is handled, whether it opened a new tab. */
    public BooleanCallback callback;
    /** Pages (url, title) that a new tab gets as its history before the URL. */
    public KeyValueList history;
    /** The second version of the page (its reader-mode form), if it has one. */
    public Details extras;
    /** The reader-mode article that the page shows, if any. */
    public ReaderModeConfig flags;
    /** The id of the news article that the URL opens, if it is one. */
    public String articleId;
    /** A new tab takes the current tab as its parent when none is given. */
    public boolean useCurrentParent;

    public BrowserRequest(String url) {
        this.url = url;
    }

    public BrowserRequest setNewTab(boolean newTab) {
        this.newTab = newTab;
        return this;
    }

    public BrowserRequest withNewTab(boolean newTab) {
        return setNewTab(newTab);
    }

    public BrowserRequest setActive(boolean active) {
        this.active = active;
        return this;
    }

    public BrowserRequest injectStartpage() {
        this.injectStartpage = true;
        return this;
    }

    public BrowserRequest withSession(long sessionId, String sessionTag) {
        this.sessionId = sessionId;
        this.sessionTag = sessionTag;
        return this;
    }

    public BrowserRequest withFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    /** The source the request was made with: openSource where set, else source. */
    public OpenSource getSource() {
        return openSource != null ? openSource : source;
    }

    /** Whether the request opens a new tab: it asks for one, or there is no current tab. */
    public boolean opensNewTab(Tab current) {
        return newTab || current == null;
    }

    /** The browsing mode of the tab the request opens, given the current tab. */
    public BrowsingMode resolveBrowsingMode(Tab current) {
        if (mode == DefaultMode.PRIVATE) {
            return BrowsingMode.Private;
        }
        if (mode == DefaultMode.SAME_AS_LAST_ACTIVE && current != null) {
            return current.getBrowsingMode();
        }
        return BrowsingMode.Default;
    }

    public BrowserRequest build() {
        if (openSource != null) {
            source = openSource;
        }
        return this;
    }
}
