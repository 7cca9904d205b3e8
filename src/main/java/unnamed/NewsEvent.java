/*
 * Holds the identifiers of one news item that each per-item event reports, filled from an
 * Article2's tracking info, from a ContentItem2, or from saved JSON. toJson writes them under
 * snake_case keys that the JSON constructor reads back, and the subclasses here call super first
 * and then add their own keys.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An analytics event related to a single news item.
 */
public class NewsEvent extends NewsFeedEvent {

    public final String requestId;
    public final String newsEntryId;
    public final String recommendType;
    public final String category;
    public final String newsType;
    public final String hotTopicId;
    public final String moreId;
    public final String relatedOriginalNewsEntryId;
    public final String infraFeedback;
    /**
     * FeedbackEvent and LikeEvent read their own origin from this same "origin" key and may
     * overwrite it in toJson.
     */
    public final String origin;

    /**
     * Copies every field from article.trackingInfo except newsType, which comes from article.type;
     * origin is the page source's label, or null when there is no page source.
     */
    NewsEvent(NewsFeedEventType type, Article2 article) {
        super(type);
        requestId = article.trackingInfo.requestId;
        newsEntryId = article.trackingInfo.articleId;
        recommendType = article.trackingInfo.recommendType;
        category = article.trackingInfo.category;
        newsType = article.type;
        hotTopicId = article.trackingInfo.hotTopicId;
        moreId = article.trackingInfo.moreId;
        relatedOriginalNewsEntryId = article.trackingInfo.relatedOriginalNewsEntryId;
        infraFeedback = article.trackingInfo.infraFeedback;
        origin = (article.trackingInfo.pageSource == null) ? null : article.trackingInfo.pageSource.label;
    }

    NewsEvent(final NewsFeedEventType type, final ContentItem2 contentItem) {
        super(type);
        // A content item carries its request id as the feedback note.
        requestId = contentItem.feedbackNote;
        newsEntryId = contentItem.getId();
        newsType = contentItem.getType();
        infraFeedback = contentItem.infraFeedback;
        origin = contentItem.title;

        // These five have no counterpart in a content item and are left null, so toJson omits
        // them.
        recommendType = null;
        category = null;
        hotTopicId = null;
        moreId = null;
        relatedOriginalNewsEntryId = null;
    }

    /**
     * request_id, news_entry_id and news_type are required and throw JSONException when missing,
     * so fromJson fails for that event; the rest use optString.
     */
    protected NewsEvent(final NewsFeedEventType type, final JSONObject data)
            throws JSONException {
        super(type, data);
        requestId = data.getString("request_id");
        newsEntryId = data.getString("news_entry_id");
        // optString yields an empty string, not null, for a missing key, so after a restore the
        // null checks in toJson pass and a missing category, for example, is written back as
        // "category": "".
        recommendType = data.optString("recommend_type");

        category = data.optString("category");
        newsType = data.getString("news_type");
        hotTopicId = data.optString("hot_topic_id");
        moreId = data.optString("more_id");
        relatedOriginalNewsEntryId = data.optString("related_original_news_entry_id");
        infraFeedback = data.optString("infra_feedback");
        origin = data.optString("origin");
    }

    @Override
    public void toJson(final JSONObject data) throws JSONException {
        super.toJson(data);

        // The three keys the JSON constructor requires are put without a null check.
        data.put("request_id", requestId);
        data.put("news_entry_id", newsEntryId);
        if (recommendType != null) {
            data.put("recommend_type", recommendType);
        }
        if (category != null) {
            data.put("category", category);
        }
        data.put("news_type", newsType);
        if (hotTopicId != null) {
            data.put("hot_topic_id", hotTopicId);
        }
        if (moreId != null) {
            data.put("more_id", moreId);
        }
        if (relatedOriginalNewsEntryId != null) {
            data.put("related_original_news_entry_id", relatedOriginalNewsEntryId);
        }
        if (infraFeedback != null) {
            data.put("infra_feedback", infraFeedback);
        }
        if (origin != null) {
            data.put("origin", origin);
        }
    }

    @Override
    public String toString() {
        // Builds a one-line debug string in the same key order as toJson, leaving out
        // infra_feedback.
        final StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" request_id=").append(requestId);
        sb.append(" news_entry_id=").append(newsEntryId);
        if (recommendType != null) {
            sb.append(" recommend_type=").append(recommendType);
        }
        if (category != null) {
            sb.append(" category=").append(category);
        }
        sb.append(" news_type=").append(newsType);
        if (hotTopicId != null) {
            sb.append(" hot_topic_id=").append(hotTopicId);
        }
        if (moreId != null) {
            sb.append(" more_id=").append(moreId);
        }
        if (relatedOriginalNewsEntryId != null) {
            sb.append(" related_original_news_entry_id=").append(relatedOriginalNewsEntryId);
        }
        if (origin != null) {
            sb.append(" origin=").append(origin);
        }
        return sb.toString();
    }
}
