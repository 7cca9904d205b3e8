/*
 * Carries a list of discover categories and a data source; ReasonsLoader posts it on the EventBus.
 */
package unnamed;

import java.util.List;

public final class ReasonsUpdate {
    public final List<DiscoverCategory> categories;
    public final DataSource source;

    public ReasonsUpdate(List<DiscoverCategory> categories, DataSource source) {
        this.categories = categories;
        this.source = source;
    }
}
