/*
 * A CategorizedSuggestions plus the stored category order, the enabled set and the source of that
 * set.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class RawSuggestions extends CategorizedSuggestions {
    public final Collection<DiscoverCategory> visibleItems;
    public final List<DiscoverCategory> items;
    public final DataSource mode;

    public RawSuggestions(CategorizedSuggestions suggestions, List<DiscoverCategory> list,
                          Collection<DiscoverCategory> collection, DataSource mode) {
        super(suggestions);
        // A null list falls back to the base categories. collection must be non-null because
        // unmodifiableCollection rejects null.
        items = list == null ? suggestions.categories : Collections.unmodifiableList(list);
        visibleItems = Collections.unmodifiableCollection(collection);
        this.mode = mode;
    }
}
