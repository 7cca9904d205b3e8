package unnamed;

import android.net.Uri;

public final class SimpleNewsItem extends Article2 {
    public SimpleNewsItem(String id, long timestamp, PublisherInfo publisher, long dataUpdateTime,
                          TrackingInfo trackingInfo, FeedSource feedSource) {
        super("", id, "", null, Uri.EMPTY, OpenType2.NONE, Uri.EMPTY, Uri.EMPTY, null, timestamp, null, null, 0, 0, 0, 0, null, null,
              null, null, null, "", publisher, dataUpdateTime, trackingInfo, null, null, feedSource, 0, null);
    }

    @Override
    public final boolean equals(Object other) {
        // Identity is the id (held in the base type field), compared only with items of exactly this class.
        if (other == null || other.getClass() != SimpleNewsItem.class) {
            return false;
        }
        return this.type.equals(((SimpleNewsItem) other).type);
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }
}
