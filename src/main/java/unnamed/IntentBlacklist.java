package unnamed;

import java.util.List;

/** The parsed "uri_intent_blacklist": URL patterns that pages may not open (see UrlRouter). */
public final class IntentBlacklist {
    public final List<GlobMatcher> entries;

    public IntentBlacklist(List<GlobMatcher> entries) {
        this.entries = entries;
    }
}
