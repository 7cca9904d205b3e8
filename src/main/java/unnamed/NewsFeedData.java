package unnamed;

import java.net.URL;
import java.util.Collection;
import java.util.List;

/**
 * The news feed's current setup as the push of news and the start page use it: the feed host and
 * its language, the device id, every category and the selected ones.
 */
public final class NewsFeedData {
    public final Collection<FeedType> allChannels;
    public final List<FeedType> channels;
    public final Language sourceInfo;
    public final String deviceId;
    public final int features;
    public final URL url;

    /**
     * Copies the fields of a category snapshot. The lists are shared with the source, not copied.
     */
    public NewsFeedData(CategoryData source) {
        this.url = source.endpoint.newsFeedUrl;
        this.sourceInfo = source.endpoint.language;
        this.deviceId = source.deviceId;
        this.features = source.features;
        this.channels = source.selected;
        this.allChannels = source.categories;
    }
}
