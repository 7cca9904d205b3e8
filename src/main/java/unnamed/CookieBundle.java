package unnamed;

import java.util.List;

/**
 * One cookie sync rule: a domain pattern and the path patterns that it covers on that domain.
 */
final class CookieBundle {
    final GlobMatcher primaryCookie;
    final List<GlobMatcher> cookies;

    CookieBundle(GlobMatcher domain, List<GlobMatcher> paths) {
        this.primaryCookie = domain;
        this.cookies = paths;
    }
}
