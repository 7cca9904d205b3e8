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

    public BrowserRequest build() {
        if (openSource != null) {
            source = openSource;
        }
        return this;
    }
}
