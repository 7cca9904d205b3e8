package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A rule for the pages of a site: whether they need the WebView engine (else the compressed
 * engine may show them). Rules are added for host names; a rule for a host covers its subdomains.
 */
public final class SiteRule {
    private static final List<SiteRule> rules = new ArrayList<>();

    public final String host;
    public final boolean requiresWebview;

    public SiteRule(String host, boolean requiresWebview) {
        this.host = host;
        this.requiresWebview = requiresWebview;
    }

    public static synchronized void add(SiteRule rule) {
        rules.add(rule);
    }

    /** The rule for the url's host, or null when no rule covers it. */
    public static synchronized SiteRule find(String url) {
        String host = UrlUtils.getHost(url);
        if (host == null || host.isEmpty()) {
            return null;
        }
        for (SiteRule rule : rules) {
            if (host.equals(rule.host) || host.endsWith("." + rule.host)) {
                return rule;
            }
        }
        return null;
    }
}
