/*
 * Publisher impression event that also records whether the publisher was followed, as "following"
 * or "unfollow".
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PublisherImpressionEvent extends PublisherEvent {
  public final String followingState;

  public PublisherImpressionEvent(PublisherInfo publisherInfo) {
    super(NewsFeedEventType.PUBLISHER_IMPRESSION, publisherInfo);
    this.followingState = (publisherInfo.extra.followed ? "following" : "unfollow");
  }

  protected PublisherImpressionEvent(JSONObject json) throws JSONException {
    super(NewsFeedEventType.PUBLISHER_IMPRESSION, json);
    // optString yields an empty string for a missing key, so followingState is never null here and
    // toJson writes it back empty.
    this.followingState = json.optString("following");
  }

  @Override public final void toJson(JSONObject json) throws JSONException {
    super.toJson(json);

    if (null != this.followingState) {
      json.put("following", this.followingState);
    }
  }

  @Override public final String toString() {
    StringBuilder result = new StringBuilder(super.toString());

    result.append(" followingState=").append(this.followingState);

    return result.toString();
  }
}
