package unnamed;

import java.net.URL;

/**
 * The news servers for one edition: the feed host, the article-detail host and the account host,
 * where they came from, and the country and language they were chosen for (may be null).
 */
public final class HostsConfig {
    public final URL newsFeedUrl;
    public final URL articleDetailUrl;
    public final URL accountUrl;
    public final HostsSource source;
    public final Language language;

    public HostsConfig(URL newsFeedUrl, URL articleDetailUrl, URL accountUrl, HostsSource source, Language language) {
        this.newsFeedUrl = newsFeedUrl;
        this.articleDetailUrl = articleDetailUrl;
        this.accountUrl = accountUrl;
        this.source = source;
        this.language = language;
    }
}
