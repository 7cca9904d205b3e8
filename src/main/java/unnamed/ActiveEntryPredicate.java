/*
 * Shared filter that passes a map entry when its ArticleEntry value has the enabled flag set;
 * other value types throw ClassCastException.
 */
package unnamed;

import java.util.Map;

final class ActiveEntryPredicate implements Filter {
    static final Filter INSTANCE = new ActiveEntryPredicate();

    private ActiveEntryPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        return ((ArticleEntry) ((Map.Entry) obj).getValue()).enabled;
    }
}
