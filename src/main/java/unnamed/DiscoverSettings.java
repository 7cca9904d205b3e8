/*
 * Immutable result of decoding the discover settings blob. The flags and options ints stay private
 * and are tested bit by bit through hasFlag and hasOption.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class DiscoverSettings {
    public final Set<String> categories;
    public final List<GlobMatcher> domains;
    public final CategoryEntry[] entries;
    public final String language;
    private final int flags;
    private final int options;

    /**
     * The empty default: no categories, language, entries or domains, and no bits set.
     */
    DiscoverSettings() {
        this(null, 0, null, null, 0, null);
    }

    DiscoverSettings(Set<String> categories, int flags, String language, CategoryEntry[] entries, int options, List<GlobMatcher> domains) {
        this.categories = categories != null ? Collections.unmodifiableSet(categories) : null;
        this.flags = flags;
        this.language = language;
        this.entries = entries;
        this.options = options;
        this.domains = domains;
    }

    /**
     * True if any bit of n is set, so hasFlag(0x88) holds when either bit 8 or bit 128 is present.
     */
    public final boolean hasFlag(int n) {
        boolean flagPresent = (this.flags & n) != 0;
        return flagPresent;
    }

    public final boolean hasOption(int option) {
        return (this.options & option) != 0;
    }
}
