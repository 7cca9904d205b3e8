/*
 * Filter that keeps placement configs listing at least one space from the given list.
 */
package unnamed;

import java.util.List;

final class ExcludedTypesPredicate implements Filter {
    private final List types;

    ExcludedTypesPredicate(List list) {
        this.types = list;
    }

    @Override
    public final boolean test(Object o) {
        return AdPreloader.matchesTypes((PlacementConfig) o, this.types);
    }
}
