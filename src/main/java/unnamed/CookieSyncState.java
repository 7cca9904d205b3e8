package unnamed;

import java.util.List;

/**
 * The cookie sync configuration from the server: whether sync is on, whether session cookies may
 * go too, the allow, deny and exempt rules, and the domain patterns of the social sites. Null
 * fields stand for a configuration not received yet.
 */
public final class CookieSyncState {
    /**
     * Set while the browser runs on the default cookie set; nothing is synced then.
     */
    private static volatile boolean defaultMode;

    final Boolean syncEnabled;
    final Boolean cookiesAllowed;
    final List<CookieBundle> allowRules;
    final List<CookieBundle> denyRules;
    final List<CookieBundle> exemptRules;
    /** Domain patterns of the social sites whose pages may be fetched ahead. */
    public final List<GlobMatcher> patterns;

    CookieSyncState(Boolean syncEnabled, Boolean cookiesAllowed, List<CookieBundle> allowRules,
            List<CookieBundle> denyRules, List<CookieBundle> exemptRules, List<GlobMatcher> patterns) {
        this.syncEnabled = syncEnabled;
        this.cookiesAllowed = cookiesAllowed;
        this.allowRules = allowRules;
        this.denyRules = denyRules;
        this.exemptRules = exemptRules;
        this.patterns = patterns;
    }

    static void setDefaultMode(boolean enabled) {
        defaultMode = enabled;
    }

    /**
     * Sync runs when the server turned it on, its rules arrived, and the default cookie set is not
     * in use.
     */
    boolean isActive() {
        return Boolean.TRUE.equals(syncEnabled) && allowRules != null && !defaultMode;
    }
}
