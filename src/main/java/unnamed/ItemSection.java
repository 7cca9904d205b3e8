/*
 * Request data for a feed section whose two item fields are read-only views over the caller's list
 * and collection, so later changes to those still show through.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ItemSection extends DeviceIdRequest {
    public final List<FeedType> items;
    public final Collection<FeedType> itemsView;

    public ItemSection(HostsConfig hosts, int status, String id, List<FeedType> items, Collection<FeedType> itemsView) {
        super(hosts, status, id);

        this.items = Collections.unmodifiableList(items);
        this.itemsView = Collections.unmodifiableCollection(itemsView);
    }
}
