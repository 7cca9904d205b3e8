/*
 * Base event for publisher actions carrying request, publisher, origin, news entry and feedback
 * ids, copied from publisher info or read from JSON and written back by toJson.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class PublisherEvent extends NewsFeedEvent {
  public final String requestId;
  public final String publisherId;
  public final String origin;
  public final String newsEntryId;
  public final String infraFeedback;

  PublisherEvent(NewsFeedEventType type, PublisherInfo publisherInfo) {
    super(type);

    // publisherInfo.extra and extra.source must be non-null here or construction throws.
    this.requestId = publisherInfo.extra.requestId;
    this.publisherId = publisherInfo.publisherId;
    // Stores the source's label rather than the source, so it round-trips as plain text.
    this.origin = publisherInfo.extra.source.label;
    this.newsEntryId = publisherInfo.extra.newsEntryId;
    this.infraFeedback = publisherInfo.extra.infraFeedback;
  }

  /**
   * publisher_id and origin are required and throw when missing; the other three use optString and
   * become empty strings, not null, when absent.
   */
  protected PublisherEvent(NewsFeedEventType type, JSONObject json) throws JSONException {
    super(type, json);
    this.requestId = json.optString("request_id");
    this.publisherId = json.getString("publisher_id");
    this.origin = json.getString("origin");
    this.newsEntryId = json.optString("news_entry_id");
    this.infraFeedback = json.optString("infra_feedback");
  }

  @Override public void toJson(JSONObject json) throws JSONException {
    super.toJson(json);
    // Only null is skipped, so an empty id read back from JSON is written again as an empty
    // string.
    if (null != this.requestId) {
      json.put("request_id", this.requestId);
    }
    json.put("publisher_id", this.publisherId);
    json.put("origin", this.origin);
    if (null != this.newsEntryId) {
      json.put("news_entry_id", this.newsEntryId);
    }
    if (null != this.infraFeedback) {
      json.put("infra_feedback", this.infraFeedback);
    }
  }

  @Override public String toString() {
    StringBuilder result = new StringBuilder(super.toString());
    result.append(" request_id=").append(this.requestId);
    result.append(" publisher_id=").append(this.publisherId);
    result.append(" origin=").append(this.origin);
    result.append(" news_entry_id=").append(this.newsEntryId);
    result.append(" infra_feedback=").append(this.infraFeedback);
    return result.toString();
  }
}
