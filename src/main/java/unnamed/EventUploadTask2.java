/*
 * Snapshots a tracker's event queues, id sets, experiment parameters and article cache into one
 * JSON payload in the constructor, writes it to storage on a background thread, then resets the
 * tracker's flush counter. Because each event is serialized at construction, changes the tracker
 * makes afterwards are not in this payload. If more flush requests than the threshold were counted
 * by completion time, another flush is scheduled.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EventUploadTask2 extends AsyncTask<Void, Void, Void> {
  final NewsFeedTracker tracker;

  private final JSONObject payload;
  private final int threshold;

  EventUploadTask2(NewsFeedTracker tracker, int threshold) {
    super();

    this.tracker = tracker;
    this.threshold = threshold;

    JSONObject payload = new JSONObject();
    // A JSONException is swallowed, so the payload keeps whatever keys were added before the
    // failure.
    try {
      payload.put("version", 9);
      payload.put("events", toJsonArray(tracker.eventQueue));
      payload.put("video_events", toJsonArray(tracker.feedbackQueue));
      payload.put("clip_events", toJsonArray(tracker.sessionQueue));
      payload.put("social_events", toJsonArray(tracker.viewQueue));

      payload.put("report_click", toJsonArray(tracker.clickedIds));
      payload.put("report_imp", toJsonArray(tracker.requestedIds));
      payload.put("ack_imp", toJsonArray(tracker.dismissedIds));
      payload.put("report_stay", toJsonArray(tracker.impressionIds));
      payload.put("report_share", toJsonArray(tracker.visibleIds));

      JSONObject experiments = new JSONObject(tracker.extraParams);
      payload.put("experiments", experiments);

      payload.put("report_dislike", toJsonArray(tracker.sharedIds));
      payload.put("report_feedback", toJsonArray(tracker.reportedIds));

      payload.put("request_data", toArticlesJson(tracker.feedCache));

      payload.put("browser_tap_to_full", toJsonArray(tracker.expandedIds));
      payload.put("omnibar_reader_mode", toJsonArray(tracker.feedbackIds));
      payload.put("article_page_see_all", toJsonArray(tracker.readIds));
    } catch (JSONException unexpected) {
    }

    this.payload = payload;
  }

  /**
   * Each event writes its own fields into a fresh object, in the queue's iteration order.
   */
  private static JSONArray toJsonArray(Iterable<NewsFeedEvent> items)
      throws JSONException {
    JSONArray result = new JSONArray();

    JSONObject json;
    for (NewsFeedEvent item : items) {
      json = new JSONObject();
      item.toJson(json);
      result.put(json);
    }

    return result;
  }

  /**
   * Fills the array from the last index downward, reversing the set's iteration order; e.g.
   * iterating a, b, c puts a at 2, b at 1 and c at 0, giving [c, b, a].
   */
  private static JSONArray toJsonArray(Set<String> ids) throws JSONException {
    JSONArray result = new JSONArray();

    int size = ids.size();

    for (String itemId : ids) {
      result.put(--size, itemId);
    }

    return result;
  }

  /**
   * Only enabled entries are written, keyed by article id, and at most 400 of them: the loop stops
   * right after the 400th written entry.
   */
  private static JSONObject toArticlesJson(ArticleCache feedCache) throws JSONException {
    JSONObject request = new JSONObject();
    JSONObject result = new JSONObject();
    JSONObject articleJson;

    int count = 0;

    for (Map.Entry<String, ArticleEntry> article : feedCache.articles.entrySet()) {
      ArticleEntry entry = article.getValue();
      if (!entry.enabled) {
        continue;
      }

      articleJson = new JSONObject();
      articleJson.put("type", entry.type);
      articleJson.put("request_id", entry.requestId);

      result.put(article.getKey(), articleJson);

      if (++count >= 400) {
        break;
      }
    }

    request.put("articles", result);

    return request;
  }

  @Override protected final Void doInBackground(Void... args) {
    FileUtils2.saveJson(this.payload, "newsfeedback");

    return null;
  }

  @Override protected final void onPostExecute(Void result) {
    // The count is compared before resetFlushRequests runs, because the comparison needs the value
    // from before the reset.
    boolean scheduleAfterRelease = this.tracker.flushRequests > this.threshold;

    NewsFeedTracker.resetFlushRequests(this.tracker);
    if (scheduleAfterRelease) {
      this.tracker.scheduleFlush();
    }
  }
}
