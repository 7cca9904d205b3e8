/*
 * Restores the tracker's saved reporting state from the "newsfeedback" JSON file. doInBackground
 * reads the file off the main thread, and onPostExecute merges queued events, id sets, experiment
 * parameters and article entries into the tracker's own collections, reading only the sections its
 * stored version covers. Afterwards, whether or not anything was restored, the tracker is marked
 * ready, the stores waiting in deferredFeeds are replayed through onFeedItemsShown, and a send
 * begins if a session is open.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** An {@link AsyncTask} that restores the saved news feed reporting state. */
final class EventUploadTask extends AsyncTask<Void, Void, JSONObject> {

    final NewsFeedTracker tracker;

    EventUploadTask(final NewsFeedTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Adds each array element to the set as a string; an id already present is kept once, as the
     * Set contract gives.
     */
    private static void addStrings(final JSONArray jsonArray, final Set<String> strings)
            throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            strings.add(jsonArray.getString(i));
        }
    }

    /**
     * Elements whose event_type matches no handled type come back null from fromJson and are
     * skipped, while a malformed element throws and ends the remaining restore steps.
     */
    private static void addEvents(final JSONArray jsonArray,
                                  final BoundedList<NewsFeedEvent> list)
            throws JSONException {
        list.ensureCapacity(list.items.size() + jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            final NewsFeedEvent event = NewsFeedEvent.fromJson(jsonArray.getJSONObject(i));
            if (event != null) {
                list.addLimited(event);
            }
        }
    }

    /**
     * Recreates entries from the "articles" object keyed by article id, each with its type and
     * request_id; ids already in the cache keep their current entry, and new ones are flagged
     * restored with two fields null.
     */
    private static void addArticles(final JSONObject jsonObject,
                                    final ArticleCache articles) throws JSONException {
        JSONObject articlesData = jsonObject.getJSONObject("articles");
        Iterator<String> iter = articlesData.keys();
        while (iter.hasNext()) {
            String articleId = iter.next();
            JSONObject articleData = articlesData.getJSONObject(articleId);
            String type = articleData.getString("type");
            String requestId = articleData.getString("request_id");
            if (!articles.entries.containsKey(articleId)) {
                ArticleEntry entry = new ArticleEntry(type, requestId, null, null);
                entry.restored = true;
                articles.entries.put(articleId, entry);
            }
        }
    }

    @Override
    protected final JSONObject doInBackground(final Void... params) {
        return FileUtils2.readJson("newsfeedback");
    }

    @Override
    protected final void onPostExecute(final JSONObject result) {
        if (result != null) {
            // A JSONException at any step, including a key missing for the stated version, skips
            // every later step but keeps what earlier steps already added.
            try {
                // Each version adds keys to those below it, so a version 5 file restores events,
                // the five id sets of versions 1 and 2, video events, experiments and the two
                // version 5 sets, but not request_data; version 0 or below restores nothing.
                final int version = result.getInt("version");
                if (version > 0) {
                    addEvents(result.getJSONArray("events"), tracker.eventQueue);
                    addStrings(result.getJSONArray("report_click"), tracker.clickedIds);
                    addStrings(result.getJSONArray("report_imp"), tracker.requestedIds);
                    addStrings(result.getJSONArray("ack_imp"), tracker.dismissedIds);
                }
                if (version >= 2) {
                    addStrings(result.getJSONArray("report_stay"), tracker.impressionIds);
                    addStrings(result.getJSONArray("report_share"), tracker.visibleIds);
                }
                if (version >= 3) {
                    addEvents(result.getJSONArray("video_events"), tracker.feedbackQueue);
                }
                if (version >= 4) {
                    // Saved experiment parameters are used only when the tracker has none yet, so
                    // parameters already set in this run win.
                    if (tracker.extraParams.isEmpty()) {
                        final JSONObject expParamsJSON = result.getJSONObject("experiments");
                        final Iterator<String> keys = expParamsJSON.keys();
                        final Map<String, String> extraParamsMap = new HashMap<String, String>();
                        while (keys.hasNext()) {
                            final String key = keys.next();
                            extraParamsMap.put(key, expParamsJSON.getString(key));
                        }

                        tracker.extraParams = extraParamsMap;
                    }
                }
                if (version >= 5) {
                    addStrings(result.getJSONArray("report_dislike"), tracker.sharedIds);
                    addStrings(result.getJSONArray("report_feedback"), tracker.reportedIds);
                }
                if (version >= 6) {
                    // restore articles if needed
                    addArticles(result.getJSONObject("request_data"), tracker.feedCache);
                }
                if (version >= 7) {
                    addStrings(result.getJSONArray("browser_tap_to_full"), tracker.expandedIds);
                    addStrings(result.getJSONArray("omnibar_reader_mode"), tracker.feedbackIds);
                    addStrings(result.getJSONArray("article_page_see_all"), tracker.readIds);
                }
                if (version >= 8) {
                    addEvents(result.getJSONArray("clip_events"), tracker.sessionQueue);
                }
                if (version >= 9) {
                    addEvents(result.getJSONArray("social_events"), tracker.viewQueue);
                }
            } catch (JSONException e) {
            }
        }
        // Set even when the file was missing, unreadable or stopped partway, and before the
        // deferred stores are replayed.
        tracker.ready = true;
        // Each waiting store's items are handed over as an unmodifiable view, and the list is
        // emptied once all have been replayed.
        for (final ArticleStore store : tracker.deferredFeeds) {
            tracker.onFeedItemsShown(Collections.unmodifiableList(store.items()));
        }
        tracker.deferredFeeds.clear();
        if (tracker.currentSession != null) {
            tracker.eventsSender.send(false);
        }

    }
}
