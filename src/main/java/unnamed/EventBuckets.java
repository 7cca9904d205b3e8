/*
 * Splits a JSON array of events into finished, live and upcoming match lists for one sport. parse
 * hands each array element to Match.parse and sorts the returned matches into the three lists by
 * their started and live flags; count gives their combined size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventBuckets {
    List<Match> finished;
    List<Match> upcoming;
    List<Match> live;

    private EventBuckets(List<Match> finished, List<Match> live, List<Match> upcoming) {
        this.finished = finished;
        this.upcoming = upcoming;
        this.live = live;
    }

    public static EventBuckets parse(JSONArray eventsJson, Sport sport) throws JSONException {
        List<Match> upcoming = new ArrayList<>();
        List<Match> live = new ArrayList<>();
        List<Match> finished = new ArrayList<>();
        for (int i = 0; i < eventsJson.length(); i++) {
            JSONObject item = eventsJson.getJSONObject(i);
            List<Match> events = Match.parse(item, sport);
            // Elements that Match.parse rejects come back as null and add nothing.
            if (events != null) {
                for (Match event : events) {
                    if (event.started) {
                        if (event.live) {
                            live.add(event);
                        } else {
                            finished.add(event);
                        }
                    } else {
                        upcoming.add(event);
                    }
                }
                // Only the temporary list returned by Match.parse is emptied; its matches are
                // already in the buckets.
                events.clear();
            }
        }
        // Only football lists are sorted by day. The sort is stable, so same-day matches keep
        // their feed order, and cricket lists keep feed order entirely.
        if (sport == Sport.FOOTBALL) {
            Collections.sort(finished, new DateComparator());
            Collections.sort(live, new DateComparator());
            Collections.sort(upcoming, new DateComparator());
        }
        return new EventBuckets(finished, live, upcoming);
    }

    public final int count() {
        return upcoming.size() + finished.size() + live.size();
    }
}
