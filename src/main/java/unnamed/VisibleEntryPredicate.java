/*
 * Shared filter that passes a map entry when its ArticleEntry value is enabled; other value types
 * throw ClassCastException.
 */
package unnamed;

import java.util.Map;

final class VisibleEntryPredicate implements Filter {
    static final Filter INSTANCE = new VisibleEntryPredicate();

    private VisibleEntryPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        return ((ArticleEntry) ((Map.Entry) obj).getValue()).enabled;
    }
}
