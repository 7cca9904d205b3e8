/*
 * Filter that passes map entries whose Integer value is above zero; an argument that is not a map
 * entry fails its cast.
 */
package unnamed;

import java.util.Map;

final class PositiveCountPredicate implements Filter {
    static final Filter instance = new PositiveCountPredicate();

    private PositiveCountPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        return ((Integer) ((Map.Entry) obj).getValue()).intValue() > 0;
    }
}
