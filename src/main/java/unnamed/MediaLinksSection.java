/*
 * Parsed media links section: a title, a list of glob matchers, and a private bit field tested by
 * hasFlag. The no-argument form sets flags to 4 with a null title and null links.
 */
package unnamed;

import java.util.List;

public final class MediaLinksSection {
    private final int flags;
    public final String title;
    public final List<GlobMatcher> links;

    private MediaLinksSection() {
        this(4, null, null);
    }

    MediaLinksSection(byte ignored) {
        this();
    }

    public MediaLinksSection(int f, String t, List<GlobMatcher> l) {
        flags = f;
        title = t;
        links = l;
    }

    public final boolean hasFlag(int flag) {
        // Any overlapping bit counts; with flags 4, hasFlag(4) is true and hasFlag(1) is false.
        return (flags & flag) != 0;
    }
}
