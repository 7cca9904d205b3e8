package unnamed;

import java.net.URL;
import java.util.Collection;
import java.util.List;

public final class NewsFeedData {
    public final Collection<FeedType> allChannels;
    public final List<FeedType> channels;
    public final Language sourceInfo;
    public final String title;
    public final URL url;

    /**
     * Copies the fields of a config snapshot. The lists are shared with the source, not copied.
     */
    public NewsFeedData(FeedConfig source) {
        this.title = source.title;
        this.url = source.server.url;
        this.sourceInfo = source.server.language;
        this.channels = source.channels;
        this.allChannels = source.allChannels;
    }
}
