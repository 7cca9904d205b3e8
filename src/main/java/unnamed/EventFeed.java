/*
 * Downloads one sport's events and hands them out in small batches. fetch sends a GET through the
 * app request queue with three retries, parses the JSON array into EventBuckets, and calls
 * dispatchResults with the event count capped at 12, or with -1 on any failure. dispatchResults
 * resolves the waiting LoadWaiters and tells the state listener when the feed switches between
 * empty and non-empty. getEvents then removes up to six finished, six upcoming and six live
 * matches, so each call drains the buckets further.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

final class EventFeed {

    final Sport sport;
    EventBuckets events;
    boolean loading;
    /**
     * Waiters for the next result; dispatchResults swaps in a fresh set before resolving them.
     */
    HashSet<LoadWaiter> callbacks = new HashSet<>();
    private FeedLock lock;
    private boolean hasItems;
    private StateListener2 listener;
    private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    EventFeed(final Sport sport) {
        this.sport = sport;
        lock = new FeedLock();
    }

    /**
     * Removes and returns up to six matches from the bucket that mode selects; the returned list
     * is a copy, while the bucket itself shrinks.
     */
    private List<Match> takeEvents(int mode) {
        int maxSize;
        List<Match> ret = null, bucket;
        if (events == null) {
            ret = new ArrayList<>();
        } else {
            switch (mode) {
                case FetchMode.CURRENT:
                    maxSize = 6;
                    break;
                case FetchMode.LAST:
                    maxSize = 6;
                    break;
                case FetchMode.FIRST:
                    maxSize = 6;
                    break;
                default:
                    maxSize = 0;
                    break;
            }
            EventBuckets buckets = events;
            if (maxSize > 0) {
                switch (mode) {
                    case FetchMode.LAST:
                        bucket = buckets.finished;
                        break;
                    case FetchMode.FIRST:
                        bucket = buckets.upcoming;
                        break;
                    case FetchMode.CURRENT:
                        bucket = buckets.live;
                        break;
                    default:
                        bucket = null;
                        break;
                }
                maxSize = Math.min(maxSize, bucket.size());
                if (maxSize > 0) {
                    // LAST takes from the end of its bucket, the other modes from the start
                    if (mode == FetchMode.LAST) {
                        // With 10 finished matches the start index is 10 - 6 = 4, so indices 4 to
                        // 9 are copied and cleared, leaving 0 to 3 for a later call.
                        ret = new ArrayList<>(bucket.subList(bucket.size() - maxSize, bucket.size()));
                        bucket.subList(bucket.size() - maxSize, bucket.size()).clear();
                    } else {
                        ret = new ArrayList<>(bucket.subList(0, maxSize));
                        bucket.subList(0, maxSize).clear();
                    }
                } else {
                    ret = Collections.emptyList();
                }
            }
        }
        return ret;
    }

    private boolean hasEvents() {
        // The cap at 12 never changes the outcome: this is true whenever events holds at least one
        // match.
        return (events != null ? Math.min(12, events.count()) : 0) > 0;
    }

    final void fetch() {
        String requestUrl = (sport == Sport.CRICKET
                ? "https://sports-api.example/v2/events/cricket/relevant-detailed"
                : "https://sports-api.example/v2/events/football/by_month");
        // The sports server setting, when set (e.g. to a server on this machine), takes the place
        // of the address's scheme and host.
        String server = AppContext.getPreferences(PrefName.NEWSFEED).getString("sports_server.url", null);
        if (server != null) {
            // Only the path of the built URL is kept, appended to the configured value.
            requestUrl = server + Uri.parse(requestUrl).getPath();
        }
        HttpResponseCallback handler = new StringResponseHandler(new StringCallback2() {
            @Override
            public final void onSuccess(String data) {
                try {
                    // On a parse error, events keeps its previous value and the waiters get -1.
                    events = EventBuckets.parse(new JSONArray(data), sport);
                } catch (JSONException e) {
                    dispatchResults(-1);
                    return;
                }
                int size = events.count();
                // Waiters see at most 12, even when more events were parsed.
                dispatchResults(Math.min(size, 12));
            }

            @Override
            public final void onFailure() {
                dispatchResults(-1);
            }
        });
        EventRequest request = new EventRequest(new FeedRequest(requestUrl,
                "application/json", HttpMethod2.GET, handler), Math.max(1, 3));
        AppContext.getRequestQueue().add(request);
    }

    final void dispatchResults(int nbFetched) {
        loading = false;
        if (!callbacks.isEmpty()) {
            HashSet<LoadWaiter> currentCallbacks = callbacks;
            // Waiters added while these run go into the new set and wait for the next result.
            callbacks = new HashSet<>();
            boolean firstLoad = currentCallbacks.isEmpty();
            Iterator<LoadWaiter> it = currentCallbacks.iterator();
            while (it.hasNext()) {
                it.next().onResolved(nbFetched);
            }
            // Checked after the waiters have run; the listener hears only about a change between
            // having and not having events.
            if (hasItems != hasEvents()) {
                hasItems = hasEvents();
                if (listener != null) {
                    listener.onChanged(hasItems, firstLoad);
                }
            }
        }
    }

    /**
     * Finished matches come first, then upcoming, then live. Returned matches leave the buckets,
     * so repeated calls give different ones.
     */
    public final List<Match> getEvents() {
        if (events == null) {
            return Collections.emptyList();
        } else {
            List<Match> items = new ArrayList<>();
            items.addAll(takeEvents(FetchMode.LAST));
            items.addAll(takeEvents(FetchMode.FIRST));
            items.addAll(takeEvents(FetchMode.CURRENT));
            return items;
        }
    }
}
