/*
 * A group of articles shown as one feed item. It is identified by uniqueKey, which is derived from
 * its articles and id when none is given.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public final class NewsGroup extends ContentItem {
    public final List<Article2> articles;
    public final String category;
    public final String description;
    public final Uri thumbnail;
    public String uniqueKey;
    public final TrackingInfo info;
    public final String sourceId;
    /** The group's heading, the first constructor argument (also its key). */
    public final String title;

    public NewsGroup(String id, String title, String uniqueKey, String description, String thumbnail, String category, FeedSource feedSource, List<Article2> articles, Uri thumbnailUrl, String category2, TrackingInfo trackingInfo) {
        super(id, thumbnail, category, feedSource);
        this.sourceId = title;
        this.title = id;
        this.articles = articles;
        // The derived key starts at 17, then for each article multiplies by 31 and adds its
        // articleId hash, and finally multiplies by 31 and adds the id hash. With no articles this
        // is 527 plus id.hashCode(); int overflow wraps.
        if (uniqueKey == null) {
            int hash = 17;
            for (Article2 article : articles) {
                hash = (31 * hash) + article.trackingInfo.articleId.hashCode();
            }
            uniqueKey = String.valueOf((hash * 31) + id.hashCode());
        }
        this.uniqueKey = uniqueKey;
        this.description = description;
        this.thumbnail = thumbnailUrl;
        this.category = category2;
        this.info = trackingInfo;
    }

    @Override
    public final boolean equals(Object other) {
        // Matches only exact NewsGroup instances with equal keys. uniqueKey is mutable, so
        // changing it while the group is held in a hash set breaks lookups.
        if (other == null || other.getClass() != NewsGroup.class) {
            return false;
        }
        return this.uniqueKey.equals(((NewsGroup) other).uniqueKey);
    }

    @Override
    public final int hashCode() {
        return this.uniqueKey.hashCode();
    }
}
