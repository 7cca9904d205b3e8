/*
 * A feed entry that wraps a channel post. Equality and hashing follow the channel's id, so two
 * entries for one channel match even when their own ids or timestamps differ.
 */
package unnamed;

public final class ChannelNewsItem extends LoadableNewsItem {
    public final Post channel;
    public final String channelId;
    public final String channelSlug;

    public ChannelNewsItem(String id, long timestamp, Post channel, String channelId, String channelSlug, TrackingInfo trackingInfo, FeedSource feedSource) {
        super(id, timestamp, trackingInfo, feedSource);
        this.channel = channel;
        this.channelId = channelId;
        this.channelSlug = channelSlug;
        // Writes the tracking info's related entry id onto the passed post, which changes that
        // shared object. trackingInfo must be non-null.
        this.channel.setFeedbackNote(trackingInfo.relatedOriginalNewsEntryId);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != ChannelNewsItem.class) {
            return false;
        }
        return this.channel.id.equals(((ChannelNewsItem) other).channel.id);
    }

    @Override
    public final int hashCode() {
        return this.channel.id.hashCode();
    }
}
