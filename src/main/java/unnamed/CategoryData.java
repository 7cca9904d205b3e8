package unnamed;

import java.util.List;

/**
 * The news categories of one news server: the server's hosts, the category features and device
 * id they were loaded with, all categories the server supports and those the user selected.
 */
public final class CategoryData {
    public final HostsConfig endpoint;
    public final int features;
    public final String deviceId;
    public final List<FeedType> categories;
    public final List<FeedType> selected;

    public CategoryData(HostsConfig endpoint, int features, String deviceId, List<FeedType> categories, List<FeedType> selected) {
        this.endpoint = endpoint;
        this.features = features;
        this.deviceId = deviceId;
        this.categories = categories;
        this.selected = selected;
    }
}
