/*
 * Filter that keeps PlacementValue items whose placement shares no space with the given list;
 * AdPreloader uses it to choose pending values to release.
 */
package unnamed;

import java.util.List;

final class NotExcludedFilter implements Filter {
    
    private final List types;

    NotExcludedFilter(List list) {
        this.types = list;
    }

    @Override
    public final boolean test(Object o) {
        return !AdPreloader.matchesTypes(((PlacementValue) o).placement, this.types);
    }
}
