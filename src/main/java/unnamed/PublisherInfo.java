/*
 * A publisher profile, parsed from JSON or copied from another instance, with a mutable extra
 * object for source, url and feedback. Equality and hashing use the publisher id alone, so copies
 * with different extras compare equal.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PublisherInfo {
    /**
     * A mutable companion object. Copies and the page items write its source, url and infra feedback
     * after construction.
     */
    public final CommentInfo extra = new CommentInfo();
    public final long lastUpdateTime;
    public final String logoUrl;
    public final String name;
    public final int postCount;
    public final int subscriberCount;
    public final String publisherId;
    public final String description;
    public final String reason;

    public PublisherInfo(String id, String name, String logoUrl, String description, String reason,
                        long lastUpdateTime, int subscriberCount, int postCount, String infraFeedback) {
        this.publisherId = id;
        this.name = name;
        this.logoUrl = logoUrl;
        this.description = description;
        this.reason = reason;
        this.lastUpdateTime = lastUpdateTime;
        this.subscriberCount = subscriberCount;
        this.postCount = postCount;
        // A null infraFeedback leaves whatever default the new extra object holds.
        if (infraFeedback != null) {
            this.extra.infraFeedback = infraFeedback;
        }
    }

    /**
     * Builds a new instance with a fresh extra object. The tracking url and infra feedback are carried
     * over only when copyExtra is true, and only when they are non-null.
     */
    public static PublisherInfo copyWith(PublisherInfo other, boolean copyExtra) {
        // Passing null for infraFeedback leaves the copy's extra at its defaults until copyExtra
        // applies.
        PublisherInfo copy = new PublisherInfo(other.publisherId, other.name, other.logoUrl,
                other.description, other.reason, other.lastUpdateTime, other.subscriberCount,
                other.postCount, null);
        // The extra's source is not carried over in either case.
        if (copyExtra) {
            String trackingUrl = other.extra.url;
            if (trackingUrl != null) {
                copy.extra.url = trackingUrl;
            }
            String infraFeedback = other.extra.infraFeedback;
            if (infraFeedback != null) {
                copy.extra.infraFeedback = infraFeedback;
            }
        }
        return copy;
    }

    public static PublisherInfo fromJson(JSONObject json) throws JSONException {
        // getString throws for a missing key, and an empty id, name or logo throws as well, so a
        // returned object always has all three non-empty.
        String id = json.getString("publisher_id");
        if (TextUtils.isEmpty(id)) {
            throw new JSONException("no publisher id");
        }
        
        String name = json.getString("publisher_name");
        if (TextUtils.isEmpty(name)) {
            throw new JSONException("no publisher name");
        }
        
        String logoUrl = json.getString("publisher_logo");
        if (TextUtils.isEmpty(logoUrl)) {
            throw new JSONException("no logo url");
        }
        
        // Optional text fields that come back empty are stored as null, so callers should test for
        // null rather than empty.
        String description = json.optString("description");
        if (TextUtils.isEmpty(description)) {
            description = null;
        }
        
        String reason = json.optString("reason");
        if (TextUtils.isEmpty(reason)) {
            reason = null;
        }
        
        String infraFeedback = json.optString("infra_feedback");
        if (TextUtils.isEmpty(infraFeedback)) {
            infraFeedback = null;
        }
        
        // Missing or non-numeric counts and times become 0.
        long lastUpdateTime = json.optLong("lastupdate_time");
        int subscriberCount = json.optInt("subscribers");
        int postCount = json.optInt("posts");
        
        return new PublisherInfo(id, name, logoUrl, description, reason,
                lastUpdateTime, subscriberCount, postCount, infraFeedback);
    }

    @Override
    public final boolean equals(Object other) {
        // publisherId must be non-null, which fromJson guarantees. Other fields, including extra,
        // are ignored.
        return other instanceof PublisherInfo && ((PublisherInfo) other).publisherId.equals(this.publisherId);
    }

    @Override
    public final int hashCode() {
        return this.publisherId.hashCode();
    }

    @Override
    public final String toString() {
        // Appends the source label, or the text "null" when no source is set, with no separator.
        // For example, id "p1" with no source gives "p1null".
        return this.publisherId + (this.extra.source != null ? this.extra.source.label : null);
    }
}
